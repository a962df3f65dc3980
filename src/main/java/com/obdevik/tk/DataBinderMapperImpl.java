/*
 * Turns this module's layout resource ids and root-view tags into the matching binding objects,
 * and answers the reverse and helper lookups the data binding library asks a mapper for. A layout
 * id first passes through INTERNAL_LAYOUT_ID_LOOKUP, which gives a small local number from 1 to
 * 43. getDataBinder switches on that number, checks that the root view's tag names the expected
 * layout, and only then constructs the binding. getLayoutId goes the other way, from a tag string
 * back to the resource id, through InnerLayoutIdLookup, and convertBrIdToString reads
 * InnerBrLookup. The static tables are filled once in static initializers and are only read after
 * that, so calls need no particular order.
 */
package com.obdevik.tk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdevik.tk.databinding.ActivityArkTkAddBindingImpl;
import com.obdevik.tk.databinding.ActivityArkTkAnswerReportBindingImpl;
import com.obdevik.tk.databinding.ActivityIntelligentPaperMathBindingImpl;
import com.obdevik.tk.databinding.ActivityKnowledgeBindingImpl;
import com.obdevik.tk.databinding.ActivityKnowledgeNextTypeBindingImpl;
import com.obdevik.tk.databinding.ActivityMockListListBindingImpl;
import com.obdevik.tk.databinding.ActivityReadSpecialBindingImpl;
import com.obdevik.tk.databinding.ActivityRealQuestionListBindingImpl;
import com.obdevik.tk.databinding.ActivityRealQuestionStartBindingImpl;
import com.obdevik.tk.databinding.ActivityRecordQuestionListBindingImpl;
import com.obdevik.tk.databinding.ActivityTkCollectListBindingImpl;
import com.obdevik.tk.databinding.ActivityTkErrorListBindingImpl;
import com.obdevik.tk.databinding.ActivityTkMakeErrorQuestionBindingImpl;
import com.obdevik.tk.databinding.ActivityTkMakeQuestionAnalysisBindingImpl;
import com.obdevik.tk.databinding.ActivityTkMakeQuestionBindingImpl;
import com.obdevik.tk.databinding.ActivityTkQuestionBankAddAndEditNoteBindingImpl;
import com.obdevik.tk.databinding.ActivityTkQuestionBankNoteBindingImpl;
import com.obdevik.tk.databinding.ActivityTkQuestionBankRankingListBindingImpl;
import com.obdevik.tk.databinding.ActivityTkSingleQuestionBindingImpl;
import com.obdevik.tk.databinding.FragmentArkRealQuestionBindingImpl;
import com.obdevik.tk.databinding.FragmentArkTkChoiceBindingImpl;
import com.obdevik.tk.databinding.FragmentArkTkCollectBindingImpl;
import com.obdevik.tk.databinding.FragmentArkTkCompositionBindingImpl;
import com.obdevik.tk.databinding.FragmentArkTkErrorBindingImpl;
import com.obdevik.tk.databinding.FragmentArkTkFillBlankBindingImpl;
import com.obdevik.tk.databinding.FragmentArkTkIntelligentPaperMathKnowledgeBindingImpl;
import com.obdevik.tk.databinding.FragmentArkTkListeningBindingImpl;
import com.obdevik.tk.databinding.FragmentArkTkLongAndDifficultBindingImpl;
import com.obdevik.tk.databinding.FragmentArkTkMainBindingImpl;
import com.obdevik.tk.databinding.FragmentArkTkMakeQuestionStartBindingImpl;
import com.obdevik.tk.databinding.FragmentArkTkMaterialBindingImpl;
import com.obdevik.tk.databinding.FragmentArkTkPracticeOfWritingSentencePatternsQuestionBindingImpl;
import com.obdevik.tk.databinding.FragmentArkTkQuestionAnalysisBindingImpl;
import com.obdevik.tk.databinding.FragmentArkTkRecordExerciseBindingImpl;
import com.obdevik.tk.databinding.FragmentArkTkRecordMockExamBindingImpl;
import com.obdevik.tk.databinding.FragmentArkTkRecordTestPaperBindingImpl;
import com.obdevik.tk.databinding.FragmentArkTkSubjectBindingImpl;
import com.obdevik.tk.databinding.FragmentArkTkTabQuestionBindingImpl;
import com.obdevik.tk.databinding.FragmentArkTkTranslationBindingImpl;
import com.obdevik.tk.databinding.FragmentArkTkWordListBindingImpl;
import com.obdevik.tk.databinding.FragmentReadSpecialListBindingImpl;
import com.obdevik.tk.databinding.ViewArkTkQuestionAnalysisPositionBindingImpl;
import com.obdevik.tk.databinding.ViewArkTkQuestionChangeCollectBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance behaves the same and every method reads only the
 * static tables below. To add a layout, four places must agree: a new local constant, its put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case in the single-view getDataBinder, and the tag entry in
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 and rise by one with no gaps. Zero is never used because
   * SparseIntArray.get returns 0 for a missing key, so 0 has to keep meaning "not one of this
   * module's layouts".
   */
  private static final int LAYOUT_ACTIVITYARKTKADD = 1;

  /**
   * Activity layouts take the numbers 1 to 19, in the same order as their puts in the static block
   * and their cases in the switch.
   */
  private static final int LAYOUT_ACTIVITYARKTKANSWERREPORT = 2;

  private static final int LAYOUT_ACTIVITYINTELLIGENTPAPERMATH = 3;

  private static final int LAYOUT_ACTIVITYKNOWLEDGE = 4;

  private static final int LAYOUT_ACTIVITYKNOWLEDGENEXTTYPE = 5;

  private static final int LAYOUT_ACTIVITYMOCKLISTLIST = 6;

  private static final int LAYOUT_ACTIVITYREADSPECIAL = 7;

  private static final int LAYOUT_ACTIVITYREALQUESTIONLIST = 8;

  private static final int LAYOUT_ACTIVITYREALQUESTIONSTART = 9;

  private static final int LAYOUT_ACTIVITYRECORDQUESTIONLIST = 10;

  private static final int LAYOUT_ACTIVITYTKCOLLECTLIST = 11;

  private static final int LAYOUT_ACTIVITYTKERRORLIST = 12;

  private static final int LAYOUT_ACTIVITYTKMAKEERRORQUESTION = 13;

  private static final int LAYOUT_ACTIVITYTKMAKEQUESTION = 14;

  private static final int LAYOUT_ACTIVITYTKMAKEQUESTIONANALYSIS = 15;

  private static final int LAYOUT_ACTIVITYTKQUESTIONBANKADDANDEDITNOTE = 16;

  private static final int LAYOUT_ACTIVITYTKQUESTIONBANKNOTE = 17;

  private static final int LAYOUT_ACTIVITYTKQUESTIONBANKRANKINGLIST = 18;

  private static final int LAYOUT_ACTIVITYTKSINGLEQUESTION = 19;

  /**
   * Fragment layouts follow the activities and take 20 to 41.
   */
  private static final int LAYOUT_FRAGMENTARKREALQUESTION = 20;

  private static final int LAYOUT_FRAGMENTARKTKCHOICE = 21;

  private static final int LAYOUT_FRAGMENTARKTKCOLLECT = 22;

  private static final int LAYOUT_FRAGMENTARKTKCOMPOSITION = 23;

  private static final int LAYOUT_FRAGMENTARKTKERROR = 24;

  private static final int LAYOUT_FRAGMENTARKTKFILLBLANK = 25;

  private static final int LAYOUT_FRAGMENTARKTKINTELLIGENTPAPERMATHKNOWLEDGE = 26;

  private static final int LAYOUT_FRAGMENTARKTKLISTENING = 27;

  private static final int LAYOUT_FRAGMENTARKTKLONGANDDIFFICULT = 28;

  private static final int LAYOUT_FRAGMENTARKTKMAIN = 29;

  private static final int LAYOUT_FRAGMENTARKTKMAKEQUESTIONSTART = 30;

  private static final int LAYOUT_FRAGMENTARKTKMATERIAL = 31;

  private static final int LAYOUT_FRAGMENTARKTKPRACTICEOFWRITINGSENTENCEPATTERNSQUESTION = 32;

  private static final int LAYOUT_FRAGMENTARKTKQUESTIONANALYSIS = 33;

  private static final int LAYOUT_FRAGMENTARKTKRECORDEXERCISE = 34;

  private static final int LAYOUT_FRAGMENTARKTKRECORDMOCKEXAM = 35;

  private static final int LAYOUT_FRAGMENTARKTKRECORDTESTPAPER = 36;

  private static final int LAYOUT_FRAGMENTARKTKSUBJECT = 37;

  private static final int LAYOUT_FRAGMENTARKTKTABQUESTION = 38;

  private static final int LAYOUT_FRAGMENTARKTKTRANSLATION = 39;

  private static final int LAYOUT_FRAGMENTARKTKWORDLIST = 40;

  private static final int LAYOUT_FRAGMENTREADSPECIALLIST = 41;

  /**
   * The two view layouts come last, at 42 and 43.
   */
  private static final int LAYOUT_VIEWARKTKQUESTIONANALYSISPOSITION = 42;

  /**
   * 43 is the highest number, and it equals the table capacity below, the number of puts and the
   * number of switch cases.
   */
  private static final int LAYOUT_VIEWARKTKQUESTIONCHANGECOLLECT = 43;

  /**
   * Keyed by the R.layout resource id, with the local constant as the value. The capacity of 43
   * gives one slot per layout, so filling the table in the static block never has to grow it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  static {
    // Runs once when the class is initialized, before any method can read the table. For example,
    // R.layout.activity_ark_tk_add is stored with the value 1, so a later get of that id returns 1
    // and the switch takes its first case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ark_tk_add, LAYOUT_ACTIVITYARKTKADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ark_tk_answer_report, LAYOUT_ACTIVITYARKTKANSWERREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intelligent_paper_math, LAYOUT_ACTIVITYINTELLIGENTPAPERMATH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_knowledge, LAYOUT_ACTIVITYKNOWLEDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_knowledge_next_type, LAYOUT_ACTIVITYKNOWLEDGENEXTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mock_list_list, LAYOUT_ACTIVITYMOCKLISTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_read_special, LAYOUT_ACTIVITYREADSPECIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_question_list, LAYOUT_ACTIVITYREALQUESTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_question_start, LAYOUT_ACTIVITYREALQUESTIONSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record_question_list, LAYOUT_ACTIVITYRECORDQUESTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tk_collect_list, LAYOUT_ACTIVITYTKCOLLECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tk_error_list, LAYOUT_ACTIVITYTKERRORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tk_make_error_question, LAYOUT_ACTIVITYTKMAKEERRORQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tk_make_question, LAYOUT_ACTIVITYTKMAKEQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tk_make_question_analysis, LAYOUT_ACTIVITYTKMAKEQUESTIONANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tk_question_bank_add_and_edit_note, LAYOUT_ACTIVITYTKQUESTIONBANKADDANDEDITNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tk_question_bank_note, LAYOUT_ACTIVITYTKQUESTIONBANKNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tk_question_bank_ranking_list, LAYOUT_ACTIVITYTKQUESTIONBANKRANKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tk_single_question, LAYOUT_ACTIVITYTKSINGLEQUESTION);
    // Fragment layouts are mapped to 20 through 41, in the same order as their constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ark_real_question, LAYOUT_FRAGMENTARKREALQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ark_tk_choice, LAYOUT_FRAGMENTARKTKCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ark_tk_collect, LAYOUT_FRAGMENTARKTKCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ark_tk_composition, LAYOUT_FRAGMENTARKTKCOMPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ark_tk_error, LAYOUT_FRAGMENTARKTKERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ark_tk_fill_blank, LAYOUT_FRAGMENTARKTKFILLBLANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ark_tk_intelligent_paper_math_knowledge, LAYOUT_FRAGMENTARKTKINTELLIGENTPAPERMATHKNOWLEDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ark_tk_listening, LAYOUT_FRAGMENTARKTKLISTENING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ark_tk_long_and_difficult, LAYOUT_FRAGMENTARKTKLONGANDDIFFICULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ark_tk_main, LAYOUT_FRAGMENTARKTKMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ark_tk_make_question_start, LAYOUT_FRAGMENTARKTKMAKEQUESTIONSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ark_tk_material, LAYOUT_FRAGMENTARKTKMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ark_tk_practice_of_writing_sentence_patterns_question, LAYOUT_FRAGMENTARKTKPRACTICEOFWRITINGSENTENCEPATTERNSQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ark_tk_question_analysis, LAYOUT_FRAGMENTARKTKQUESTIONANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ark_tk_record_exercise, LAYOUT_FRAGMENTARKTKRECORDEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ark_tk_record_mock_exam, LAYOUT_FRAGMENTARKTKRECORDMOCKEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ark_tk_record_test_paper, LAYOUT_FRAGMENTARKTKRECORDTESTPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ark_tk_subject, LAYOUT_FRAGMENTARKTKSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ark_tk_tab_question, LAYOUT_FRAGMENTARKTKTABQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ark_tk_translation, LAYOUT_FRAGMENTARKTKTRANSLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ark_tk_word_list, LAYOUT_FRAGMENTARKTKWORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_read_special_list, LAYOUT_FRAGMENTREADSPECIALLIST);
    // The last two entries map the view layouts to 42 and 43, which completes the 43 entries that
    // the switch expects.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ark_tk_question_analysis_position, LAYOUT_VIEWARKTKQUESTIONANALYSISPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ark_tk_question_change_collect, LAYOUT_VIEWARKTKQUESTIONCHANGECOLLECT);
  }

  /**
   * Builds the binding for a single root view. It converts layoutId to the local number, requires
   * a non-null tag on the view, and then matches the tag against the one string accepted for that
   * layout. A match constructs the binding with the given component. A wrong tag throws
   * IllegalArgumentException. A layoutId that is not in the table returns null without touching
   * the view, so the caller can look elsewhere, such as in the mappers from collectDependencies.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key returns 0. For example, R.layout.fragment_ark_tk_main gives 29, while a layout
    // id owned by another module gives 0 and skips straight to the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this module's, so views from
      // other modules' layouts are never inspected here.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be checked, so it fails with a
      // RuntimeException instead of returning a binding built on the wrong view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value that can reach this switch comes from the lookup table and lies between 1 and
      // 43, and each of those has a case. Each case either returns or throws, so control never
      // falls through to the next case and never leaves the switch normally.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYARKTKADD: {
          // equals is called on the string literal, so a tag that is not a String simply fails the
          // comparison instead of causing a cast error. The literal is the whole tag expected on
          // this layout's root view, and it must stay identical to the matching key in
          // InnerLayoutIdLookup.
          if ("layout/activity_ark_tk_add_0".equals(tag)) {
            return new ActivityArkTkAddBindingImpl(component, view);
          }
          // This path is reached when the layout id is known but the root view carries another
          // tag, for example a view taken from a different layout. The message includes the
          // received tag through its toString form, which makes the mismatch visible.
          throw new IllegalArgumentException("The tag for activity_ark_tk_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARKTKANSWERREPORT: {
          if ("layout/activity_ark_tk_answer_report_0".equals(tag)) {
            return new ActivityArkTkAnswerReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ark_tk_answer_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTELLIGENTPAPERMATH: {
          if ("layout/activity_intelligent_paper_math_0".equals(tag)) {
            return new ActivityIntelligentPaperMathBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intelligent_paper_math is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKNOWLEDGE: {
          if ("layout/activity_knowledge_0".equals(tag)) {
            return new ActivityKnowledgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_knowledge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKNOWLEDGENEXTTYPE: {
          if ("layout/activity_knowledge_next_type_0".equals(tag)) {
            return new ActivityKnowledgeNextTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_knowledge_next_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOCKLISTLIST: {
          if ("layout/activity_mock_list_list_0".equals(tag)) {
            return new ActivityMockListListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mock_list_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADSPECIAL: {
          if ("layout/activity_read_special_0".equals(tag)) {
            return new ActivityReadSpecialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_read_special is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALQUESTIONLIST: {
          if ("layout/activity_real_question_list_0".equals(tag)) {
            return new ActivityRealQuestionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_question_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALQUESTIONSTART: {
          if ("layout/activity_real_question_start_0".equals(tag)) {
            return new ActivityRealQuestionStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_question_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDQUESTIONLIST: {
          if ("layout/activity_record_question_list_0".equals(tag)) {
            return new ActivityRecordQuestionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_question_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTKCOLLECTLIST: {
          if ("layout/activity_tk_collect_list_0".equals(tag)) {
            return new ActivityTkCollectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tk_collect_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTKERRORLIST: {
          if ("layout/activity_tk_error_list_0".equals(tag)) {
            return new ActivityTkErrorListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tk_error_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTKMAKEERRORQUESTION: {
          if ("layout/activity_tk_make_error_question_0".equals(tag)) {
            return new ActivityTkMakeErrorQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tk_make_error_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTKMAKEQUESTION: {
          if ("layout/activity_tk_make_question_0".equals(tag)) {
            return new ActivityTkMakeQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tk_make_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTKMAKEQUESTIONANALYSIS: {
          if ("layout/activity_tk_make_question_analysis_0".equals(tag)) {
            return new ActivityTkMakeQuestionAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tk_make_question_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTKQUESTIONBANKADDANDEDITNOTE: {
          if ("layout/activity_tk_question_bank_add_and_edit_note_0".equals(tag)) {
            return new ActivityTkQuestionBankAddAndEditNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tk_question_bank_add_and_edit_note is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTKQUESTIONBANKNOTE: {
          if ("layout/activity_tk_question_bank_note_0".equals(tag)) {
            return new ActivityTkQuestionBankNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tk_question_bank_note is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTKQUESTIONBANKRANKINGLIST: {
          if ("layout/activity_tk_question_bank_ranking_list_0".equals(tag)) {
            return new ActivityTkQuestionBankRankingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tk_question_bank_ranking_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTKSINGLEQUESTION: {
          if ("layout/activity_tk_single_question_0".equals(tag)) {
            return new ActivityTkSingleQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tk_single_question is invalid. Received: " + tag);
        }
        // The fragment cases follow the same pattern: an exact tag match constructs the fragment
        // binding, and anything else throws with the layout name and the tag received.
        case  LAYOUT_FRAGMENTARKREALQUESTION: {
          if ("layout/fragment_ark_real_question_0".equals(tag)) {
            return new FragmentArkRealQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ark_real_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARKTKCHOICE: {
          if ("layout/fragment_ark_tk_choice_0".equals(tag)) {
            return new FragmentArkTkChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ark_tk_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARKTKCOLLECT: {
          if ("layout/fragment_ark_tk_collect_0".equals(tag)) {
            return new FragmentArkTkCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ark_tk_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARKTKCOMPOSITION: {
          if ("layout/fragment_ark_tk_composition_0".equals(tag)) {
            return new FragmentArkTkCompositionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ark_tk_composition is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARKTKERROR: {
          if ("layout/fragment_ark_tk_error_0".equals(tag)) {
            return new FragmentArkTkErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ark_tk_error is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARKTKFILLBLANK: {
          if ("layout/fragment_ark_tk_fill_blank_0".equals(tag)) {
            return new FragmentArkTkFillBlankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ark_tk_fill_blank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARKTKINTELLIGENTPAPERMATHKNOWLEDGE: {
          if ("layout/fragment_ark_tk_intelligent_paper_math_knowledge_0".equals(tag)) {
            return new FragmentArkTkIntelligentPaperMathKnowledgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ark_tk_intelligent_paper_math_knowledge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARKTKLISTENING: {
          if ("layout/fragment_ark_tk_listening_0".equals(tag)) {
            return new FragmentArkTkListeningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ark_tk_listening is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARKTKLONGANDDIFFICULT: {
          if ("layout/fragment_ark_tk_long_and_difficult_0".equals(tag)) {
            return new FragmentArkTkLongAndDifficultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ark_tk_long_and_difficult is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARKTKMAIN: {
          if ("layout/fragment_ark_tk_main_0".equals(tag)) {
            return new FragmentArkTkMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ark_tk_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARKTKMAKEQUESTIONSTART: {
          if ("layout/fragment_ark_tk_make_question_start_0".equals(tag)) {
            return new FragmentArkTkMakeQuestionStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ark_tk_make_question_start is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARKTKMATERIAL: {
          if ("layout/fragment_ark_tk_material_0".equals(tag)) {
            return new FragmentArkTkMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ark_tk_material is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARKTKPRACTICEOFWRITINGSENTENCEPATTERNSQUESTION: {
          if ("layout/fragment_ark_tk_practice_of_writing_sentence_patterns_question_0".equals(tag)) {
            return new FragmentArkTkPracticeOfWritingSentencePatternsQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ark_tk_practice_of_writing_sentence_patterns_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARKTKQUESTIONANALYSIS: {
          if ("layout/fragment_ark_tk_question_analysis_0".equals(tag)) {
            return new FragmentArkTkQuestionAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ark_tk_question_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARKTKRECORDEXERCISE: {
          if ("layout/fragment_ark_tk_record_exercise_0".equals(tag)) {
            return new FragmentArkTkRecordExerciseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ark_tk_record_exercise is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARKTKRECORDMOCKEXAM: {
          if ("layout/fragment_ark_tk_record_mock_exam_0".equals(tag)) {
            return new FragmentArkTkRecordMockExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ark_tk_record_mock_exam is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARKTKRECORDTESTPAPER: {
          if ("layout/fragment_ark_tk_record_test_paper_0".equals(tag)) {
            return new FragmentArkTkRecordTestPaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ark_tk_record_test_paper is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARKTKSUBJECT: {
          if ("layout/fragment_ark_tk_subject_0".equals(tag)) {
            return new FragmentArkTkSubjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ark_tk_subject is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARKTKTABQUESTION: {
          if ("layout/fragment_ark_tk_tab_question_0".equals(tag)) {
            return new FragmentArkTkTabQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ark_tk_tab_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARKTKTRANSLATION: {
          if ("layout/fragment_ark_tk_translation_0".equals(tag)) {
            return new FragmentArkTkTranslationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ark_tk_translation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARKTKWORDLIST: {
          if ("layout/fragment_ark_tk_word_list_0".equals(tag)) {
            return new FragmentArkTkWordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ark_tk_word_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREADSPECIALLIST: {
          if ("layout/fragment_read_special_list_0".equals(tag)) {
            return new FragmentReadSpecialListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_read_special_list is invalid. Received: " + tag);
        }
        // The two view-layout cases are the last in the switch and use the same tag check as the
        // activity and fragment cases.
        case  LAYOUT_VIEWARKTKQUESTIONANALYSISPOSITION: {
          if ("layout/view_ark_tk_question_analysis_position_0".equals(tag)) {
            return new ViewArkTkQuestionAnalysisPositionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ark_tk_question_analysis_position is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWARKTKQUESTIONCHANGECOLLECT: {
          if ("layout/view_ark_tk_question_change_collect_0".equals(tag)) {
            return new ViewArkTkQuestionChangeCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ark_tk_question_change_collect is invalid. Received: " + tag);
        }
      }
    }
    // Only layout ids that are missing from INTERNAL_LAYOUT_ID_LOOKUP reach this line, because
    // every case inside the switch returns or throws.
    return null;
  }

  /**
   * Handles a layout inflated into several root views. It checks the first view's tag for known
   * layouts, but it contains no constructor call, so it returns null whenever it does not throw.
   * Null or empty arrays return null at once.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard must come before views[0] is read. Without it, a null array would throw
    // NullPointerException and an empty array would throw ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and only for its presence; the other views in the
      // array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root-view tag back into its R.layout id. For example, "layout/activity_knowledge_0"
   * returns R.layout.activity_knowledge. A null tag or any string that is not a key returns 0, the
   * same "unknown" value the local numbers avoid.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts null as a key, so this explicit check is what makes a null tag return 0
    // instead of looking up a null key.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup here triggers its static initializer, so that map is
    // built only when a tag lookup is first needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The value is checked for null before it is unboxed. Returning tmpVal directly on a miss
    // would unbox null and throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric binding variable id to its name through InnerBrLookup. With the entries below,
   * 0 gives "_all", 1 gives "viewModel", and any other id, such as 2, gives null because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding new instances of the five other mappers in the order
   * they are added. The initial capacity of 5 matches those five adds, so the list never grows
   * while it is filled. Callers get their own list and can change it without affecting later
   * calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // This mapper, from the data binding library's base adapters package, is added first, ahead of
    // the four module mappers that follow.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obdevik.catalog.DataBinderMapperImpl());
    result.add(new com.obdevik.ccvideo.DataBinderMapperImpl());
    result.add(new com.obdevik.iqh_common_module.DataBinderMapperImpl());
    result.add(new com.ixnotix.commonui.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder, so its table is built when sKeys is first read, which happens on the first
   * convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 2 matches the two entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Keys 0 and 1 are the only ids this mapper can name. Any other id falls through to null in
      // convertBrIdToString.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * The reverse of the tag checks in getDataBinder. Its keys are the same tag strings, and its
   * values are R.layout resource ids, not the local numbers 1 to 43. That means a result of
   * getLayoutId can be passed as the layoutId argument of getDataBinder. Like InnerBrLookup, it is
   * built on first use of sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap asked for capacity 43 rounds up to 64 buckets, and with the default load factor of
     * 0.75 it resizes only above 48 entries, so the 43 puts below never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(43);

    static {
      // Each key must match, character for character, the literal that the corresponding switch
      // case compares against. Otherwise getLayoutId and getDataBinder would disagree about which
      // tag belongs to a layout.
      sKeys.put("layout/activity_ark_tk_add_0", R.layout.activity_ark_tk_add);
      sKeys.put("layout/activity_ark_tk_answer_report_0", R.layout.activity_ark_tk_answer_report);
      sKeys.put("layout/activity_intelligent_paper_math_0", R.layout.activity_intelligent_paper_math);
      sKeys.put("layout/activity_knowledge_0", R.layout.activity_knowledge);
      sKeys.put("layout/activity_knowledge_next_type_0", R.layout.activity_knowledge_next_type);
      sKeys.put("layout/activity_mock_list_list_0", R.layout.activity_mock_list_list);
      sKeys.put("layout/activity_read_special_0", R.layout.activity_read_special);
      sKeys.put("layout/activity_real_question_list_0", R.layout.activity_real_question_list);
      sKeys.put("layout/activity_real_question_start_0", R.layout.activity_real_question_start);
      sKeys.put("layout/activity_record_question_list_0", R.layout.activity_record_question_list);
      sKeys.put("layout/activity_tk_collect_list_0", R.layout.activity_tk_collect_list);
      sKeys.put("layout/activity_tk_error_list_0", R.layout.activity_tk_error_list);
      sKeys.put("layout/activity_tk_make_error_question_0", R.layout.activity_tk_make_error_question);
      sKeys.put("layout/activity_tk_make_question_0", R.layout.activity_tk_make_question);
      sKeys.put("layout/activity_tk_make_question_analysis_0", R.layout.activity_tk_make_question_analysis);
      sKeys.put("layout/activity_tk_question_bank_add_and_edit_note_0", R.layout.activity_tk_question_bank_add_and_edit_note);
      sKeys.put("layout/activity_tk_question_bank_note_0", R.layout.activity_tk_question_bank_note);
      sKeys.put("layout/activity_tk_question_bank_ranking_list_0", R.layout.activity_tk_question_bank_ranking_list);
      sKeys.put("layout/activity_tk_single_question_0", R.layout.activity_tk_single_question);
      sKeys.put("layout/fragment_ark_real_question_0", R.layout.fragment_ark_real_question);
      sKeys.put("layout/fragment_ark_tk_choice_0", R.layout.fragment_ark_tk_choice);
      sKeys.put("layout/fragment_ark_tk_collect_0", R.layout.fragment_ark_tk_collect);
      sKeys.put("layout/fragment_ark_tk_composition_0", R.layout.fragment_ark_tk_composition);
      sKeys.put("layout/fragment_ark_tk_error_0", R.layout.fragment_ark_tk_error);
      sKeys.put("layout/fragment_ark_tk_fill_blank_0", R.layout.fragment_ark_tk_fill_blank);
      sKeys.put("layout/fragment_ark_tk_intelligent_paper_math_knowledge_0", R.layout.fragment_ark_tk_intelligent_paper_math_knowledge);
      sKeys.put("layout/fragment_ark_tk_listening_0", R.layout.fragment_ark_tk_listening);
      sKeys.put("layout/fragment_ark_tk_long_and_difficult_0", R.layout.fragment_ark_tk_long_and_difficult);
      sKeys.put("layout/fragment_ark_tk_main_0", R.layout.fragment_ark_tk_main);
      sKeys.put("layout/fragment_ark_tk_make_question_start_0", R.layout.fragment_ark_tk_make_question_start);
      sKeys.put("layout/fragment_ark_tk_material_0", R.layout.fragment_ark_tk_material);
      sKeys.put("layout/fragment_ark_tk_practice_of_writing_sentence_patterns_question_0", R.layout.fragment_ark_tk_practice_of_writing_sentence_patterns_question);
      sKeys.put("layout/fragment_ark_tk_question_analysis_0", R.layout.fragment_ark_tk_question_analysis);
      sKeys.put("layout/fragment_ark_tk_record_exercise_0", R.layout.fragment_ark_tk_record_exercise);
      sKeys.put("layout/fragment_ark_tk_record_mock_exam_0", R.layout.fragment_ark_tk_record_mock_exam);
      sKeys.put("layout/fragment_ark_tk_record_test_paper_0", R.layout.fragment_ark_tk_record_test_paper);
      sKeys.put("layout/fragment_ark_tk_subject_0", R.layout.fragment_ark_tk_subject);
      sKeys.put("layout/fragment_ark_tk_tab_question_0", R.layout.fragment_ark_tk_tab_question);
      sKeys.put("layout/fragment_ark_tk_translation_0", R.layout.fragment_ark_tk_translation);
      sKeys.put("layout/fragment_ark_tk_word_list_0", R.layout.fragment_ark_tk_word_list);
      sKeys.put("layout/fragment_read_special_list_0", R.layout.fragment_read_special_list);
      sKeys.put("layout/view_ark_tk_question_analysis_position_0", R.layout.view_ark_tk_question_analysis_position);
      // This is the last of the 43 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP, so
      // every layout that getDataBinder accepts can also be found from its tag.
      sKeys.put("layout/view_ark_tk_question_change_collect_0", R.layout.view_ark_tk_question_change_collect);
    }
  }
}
