/*
 * Maps Android layout resource ids and root-view tags to the binding classes of this package, for
 * the androidx data-binding runtime. A layout id is first turned into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. That number picks a switch case, and the root view's tag must then
 * equal the one string that case accepts before its binding class is built. getLayoutId runs the
 * other way, from a tag string to a layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString names bindable property ids through InnerBrLookup. All tables are private
 * and static, filled once by class initialisers and only read afterwards, while
 * collectDependencies returns mappers from other packages.
 */
package com.obdevik.ark;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ark.databinding.ActivityBookMainBindingImpl;
import com.obdevik.ark.databinding.ActivityBookMainEnglishBindingImpl;
import com.obdevik.ark.databinding.ActivityBookPdfBindingImpl;
import com.obdevik.ark.databinding.ActivityEnterTaskBindingImpl;
import com.obdevik.ark.databinding.ActivityGuidanceLearningBindingImpl;
import com.obdevik.ark.databinding.ActivityStageTestBindingImpl;
import com.obdevik.ark.databinding.ActivityStudyClassGroupBindingImpl;
import com.obdevik.ark.databinding.ActivityStudyNoteBindingImpl;
import com.obdevik.ark.databinding.DialogBookGuideBindingImpl;
import com.obdevik.ark.databinding.DialogBookNoteBindingImpl;
import com.obdevik.ark.databinding.DialogBookNoteListBindingImpl;
import com.obdevik.ark.databinding.DialogBookPaperAnswerBindingImpl;
import com.obdevik.ark.databinding.DialogBookPaperListBindingImpl;
import com.obdevik.ark.databinding.DialogBookQuestionAnswerBindingImpl;
import com.obdevik.ark.databinding.DialogBookVideoListBindingImpl;
import com.obdevik.ark.databinding.FragmentStudyBindingImpl;
import com.obdevik.ark.databinding.FragmentStudyNoteListBindingImpl;
import com.obdevik.ark.databinding.FragmentTrainingCampCourseBindingImpl;
import com.obdevik.ark.databinding.PopupActionMenuBindingImpl;
import com.obdevik.ark.databinding.ViewBookContentLabelBindingImpl;
import com.obdevik.ark.databinding.ViewBookContinueLearningFloatBindingImpl;
import com.obdevik.ark.databinding.ViewBookEnglishTitle1BindingImpl;
import com.obdevik.ark.databinding.ViewBookEnglishTitle3BindingImpl;
import com.obdevik.ark.databinding.ViewBookEnglishWordBindingImpl;
import com.obdevik.ark.databinding.ViewBookExamBindingImpl;
import com.obdevik.ark.databinding.ViewBookFramworkBindingImpl;
import com.obdevik.ark.databinding.ViewBookHighlightBindingImpl;
import com.obdevik.ark.databinding.ViewBookImageBindingImpl;
import com.obdevik.ark.databinding.ViewBookMainBottomBindingImpl;
import com.obdevik.ark.databinding.ViewBookPageBindingImpl;
import com.obdevik.ark.databinding.ViewBookPaperAnswerBindingImpl;
import com.obdevik.ark.databinding.ViewBookQuestionAnswerBindingImpl;
import com.obdevik.ark.databinding.ViewBookTestQuestionsBindingImpl;
import com.obdevik.ark.databinding.ViewBookVideoFloatBindingImpl;
import com.obdevik.ark.databinding.ViewEnglishAudioPlayBindingImpl;
import com.obdevik.ark.databinding.ViewLastStudyGuidanceLearningBindingImpl;
import com.obdevik.ark.databinding.ViewStartOfSheetBindingImpl;
import com.obdevik.ark.databinding.ViewTopGuidanceLearningBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in four places that must stay in step: a LAYOUT_ constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. A layout missing from the lookup yields null from getDataBinder, and a case
 * whose tag string differs from the root view's tag throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 38 without gaps, and none may be 0, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder reads any value above 0 as a layout handled
   * here.
   */
  private static final int LAYOUT_ACTIVITYBOOKMAIN = 1;

  private static final int LAYOUT_ACTIVITYBOOKMAINENGLISH = 2;

  private static final int LAYOUT_ACTIVITYBOOKPDF = 3;

  private static final int LAYOUT_ACTIVITYENTERTASK = 4;

  private static final int LAYOUT_ACTIVITYGUIDANCELEARNING = 5;

  private static final int LAYOUT_ACTIVITYSTAGETEST = 6;

  private static final int LAYOUT_ACTIVITYSTUDYCLASSGROUP = 7;

  private static final int LAYOUT_ACTIVITYSTUDYNOTE = 8;

  private static final int LAYOUT_DIALOGBOOKGUIDE = 9;

  private static final int LAYOUT_DIALOGBOOKNOTE = 10;

  private static final int LAYOUT_DIALOGBOOKNOTELIST = 11;

  private static final int LAYOUT_DIALOGBOOKPAPERANSWER = 12;

  private static final int LAYOUT_DIALOGBOOKPAPERLIST = 13;

  private static final int LAYOUT_DIALOGBOOKQUESTIONANSWER = 14;

  private static final int LAYOUT_DIALOGBOOKVIDEOLIST = 15;

  private static final int LAYOUT_FRAGMENTSTUDY = 16;

  private static final int LAYOUT_FRAGMENTSTUDYNOTELIST = 17;

  private static final int LAYOUT_FRAGMENTTRAININGCAMPCOURSE = 18;

  private static final int LAYOUT_POPUPACTIONMENU = 19;

  private static final int LAYOUT_VIEWBOOKCONTENTLABEL = 20;

  private static final int LAYOUT_VIEWBOOKCONTINUELEARNINGFLOAT = 21;

  private static final int LAYOUT_VIEWBOOKENGLISHTITLE1 = 22;

  private static final int LAYOUT_VIEWBOOKENGLISHTITLE3 = 23;

  private static final int LAYOUT_VIEWBOOKENGLISHWORD = 24;

  private static final int LAYOUT_VIEWBOOKEXAM = 25;

  private static final int LAYOUT_VIEWBOOKFRAMWORK = 26;

  private static final int LAYOUT_VIEWBOOKHIGHLIGHT = 27;

  private static final int LAYOUT_VIEWBOOKIMAGE = 28;

  private static final int LAYOUT_VIEWBOOKMAINBOTTOM = 29;

  private static final int LAYOUT_VIEWBOOKPAGE = 30;

  private static final int LAYOUT_VIEWBOOKPAPERANSWER = 31;

  private static final int LAYOUT_VIEWBOOKQUESTIONANSWER = 32;

  private static final int LAYOUT_VIEWBOOKTESTQUESTIONS = 33;

  private static final int LAYOUT_VIEWBOOKVIDEOFLOAT = 34;

  private static final int LAYOUT_VIEWENGLISHAUDIOPLAY = 35;

  private static final int LAYOUT_VIEWLASTSTUDYGUIDANCELEARNING = 36;

  private static final int LAYOUT_VIEWSTARTOFSHEET = 37;

  /**
   * The highest local number, which is also the count of layouts; INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup are both sized for this many entries.
   */
  private static final int LAYOUT_VIEWTOPGUIDANCELEARNING = 38;

  /**
   * Keyed by R.layout resource id and valued by the LAYOUT_ constants; the initial capacity of 38
   * equals the number of entries put below, so the array does not have to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // Runs once when the class is initialised, before any getDataBinder call can read the table; a
    // repeated resource id would overwrite the earlier local number, and each R.layout value here
    // appears only once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_main, LAYOUT_ACTIVITYBOOKMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_main_english, LAYOUT_ACTIVITYBOOKMAINENGLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_pdf, LAYOUT_ACTIVITYBOOKPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enter_task, LAYOUT_ACTIVITYENTERTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guidance_learning, LAYOUT_ACTIVITYGUIDANCELEARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stage_test, LAYOUT_ACTIVITYSTAGETEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_study_class_group, LAYOUT_ACTIVITYSTUDYCLASSGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_study_note, LAYOUT_ACTIVITYSTUDYNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_book_guide, LAYOUT_DIALOGBOOKGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_book_note, LAYOUT_DIALOGBOOKNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_book_note_list, LAYOUT_DIALOGBOOKNOTELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_book_paper_answer, LAYOUT_DIALOGBOOKPAPERANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_book_paper_list, LAYOUT_DIALOGBOOKPAPERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_book_question_answer, LAYOUT_DIALOGBOOKQUESTIONANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_book_video_list, LAYOUT_DIALOGBOOKVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_study, LAYOUT_FRAGMENTSTUDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_study_note_list, LAYOUT_FRAGMENTSTUDYNOTELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_training_camp_course, LAYOUT_FRAGMENTTRAININGCAMPCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_action_menu, LAYOUT_POPUPACTIONMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_book_content_label, LAYOUT_VIEWBOOKCONTENTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_book_continue_learning_float, LAYOUT_VIEWBOOKCONTINUELEARNINGFLOAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_book_english_title1, LAYOUT_VIEWBOOKENGLISHTITLE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_book_english_title3, LAYOUT_VIEWBOOKENGLISHTITLE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_book_english_word, LAYOUT_VIEWBOOKENGLISHWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_book_exam, LAYOUT_VIEWBOOKEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_book_framwork, LAYOUT_VIEWBOOKFRAMWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_book_highlight, LAYOUT_VIEWBOOKHIGHLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_book_image, LAYOUT_VIEWBOOKIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_book_main_bottom, LAYOUT_VIEWBOOKMAINBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_book_page, LAYOUT_VIEWBOOKPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_book_paper_answer, LAYOUT_VIEWBOOKPAPERANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_book_question_answer, LAYOUT_VIEWBOOKQUESTIONANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_book_test_questions, LAYOUT_VIEWBOOKTESTQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_book_video_float, LAYOUT_VIEWBOOKVIDEOFLOAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_english_audio_play, LAYOUT_VIEWENGLISHAUDIOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_last_study_guidance_learning, LAYOUT_VIEWLASTSTUDYGUIDANCELEARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_start_of_sheet, LAYOUT_VIEWSTARTOFSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_top_guidance_learning, LAYOUT_VIEWTOPGUIDANCELEARNING);
  }

  /**
   * Returns null when layoutId is not one of this package's layouts, so the caller can try another
   * mapper; for a known layout it either returns a new binding built from component and view or
   * throws. Example: layoutId R.layout.view_book_page gives local number 30, case
   * LAYOUT_VIEWBOOKPAGE checks that the tag equals "layout/view_book_page_0", and a new
   * ViewBookPageBindingImpl for that view is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId is absent from the sparse array and comes back as 0, which the next test
    // treats as not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is what ties the view to the expected layout, so it is read once here
      // before any case is chosen.
      final Object tag = view.getTag();
      // A missing tag is rejected for every known layout with a RuntimeException before the
      // switch, so no case ever compares against null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has a case for every local number from 1 to 38, and INTERNAL_LAYOUT_ID_LOOKUP
      // stores only those values, so a positive local number always reaches a case and the return
      // after the switch is reached only for unknown layouts.
      switch(localizedLayoutId) {
        // Cases follow the order of the LAYOUT_ constants; each accepts exactly one tag and
        // constructs the binding class of its layout with the same component and view.
        case  LAYOUT_ACTIVITYBOOKMAIN: {
          // Calling equals on the literal means a tag that is not a String, or a String with any
          // other text, simply fails the test without a ClassCastException and ends in the throw
          // below.
          if ("layout/activity_book_main_0".equals(tag)) {
            return new ActivityBookMainBindingImpl(component, view);
          }
          // The message names the expected layout and the received tag, so a view whose tag
          // belongs to a different layout surfaces here instead of as a binding of the wrong type.
          throw new IllegalArgumentException("The tag for activity_book_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKMAINENGLISH: {
          if ("layout/activity_book_main_english_0".equals(tag)) {
            return new ActivityBookMainEnglishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_main_english is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKPDF: {
          if ("layout/activity_book_pdf_0".equals(tag)) {
            return new ActivityBookPdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENTERTASK: {
          if ("layout/activity_enter_task_0".equals(tag)) {
            return new ActivityEnterTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enter_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDANCELEARNING: {
          if ("layout/activity_guidance_learning_0".equals(tag)) {
            return new ActivityGuidanceLearningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guidance_learning is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTAGETEST: {
          if ("layout/activity_stage_test_0".equals(tag)) {
            return new ActivityStageTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stage_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDYCLASSGROUP: {
          if ("layout/activity_study_class_group_0".equals(tag)) {
            return new ActivityStudyClassGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_class_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDYNOTE: {
          if ("layout/activity_study_note_0".equals(tag)) {
            return new ActivityStudyNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_note is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOOKGUIDE: {
          if ("layout/dialog_book_guide_0".equals(tag)) {
            return new DialogBookGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_book_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOOKNOTE: {
          if ("layout/dialog_book_note_0".equals(tag)) {
            return new DialogBookNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_book_note is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOOKNOTELIST: {
          if ("layout/dialog_book_note_list_0".equals(tag)) {
            return new DialogBookNoteListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_book_note_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOOKPAPERANSWER: {
          if ("layout/dialog_book_paper_answer_0".equals(tag)) {
            return new DialogBookPaperAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_book_paper_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOOKPAPERLIST: {
          if ("layout/dialog_book_paper_list_0".equals(tag)) {
            return new DialogBookPaperListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_book_paper_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOOKQUESTIONANSWER: {
          if ("layout/dialog_book_question_answer_0".equals(tag)) {
            return new DialogBookQuestionAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_book_question_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOOKVIDEOLIST: {
          if ("layout/dialog_book_video_list_0".equals(tag)) {
            return new DialogBookVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_book_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTUDY: {
          if ("layout/fragment_study_0".equals(tag)) {
            return new FragmentStudyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_study is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTUDYNOTELIST: {
          if ("layout/fragment_study_note_list_0".equals(tag)) {
            return new FragmentStudyNoteListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_study_note_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRAININGCAMPCOURSE: {
          if ("layout/fragment_training_camp_course_0".equals(tag)) {
            return new FragmentTrainingCampCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_training_camp_course is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPACTIONMENU: {
          if ("layout/popup_action_menu_0".equals(tag)) {
            return new PopupActionMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_action_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOOKCONTENTLABEL: {
          if ("layout/view_book_content_label_0".equals(tag)) {
            return new ViewBookContentLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_book_content_label is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOOKCONTINUELEARNINGFLOAT: {
          if ("layout/view_book_continue_learning_float_0".equals(tag)) {
            return new ViewBookContinueLearningFloatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_book_continue_learning_float is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOOKENGLISHTITLE1: {
          if ("layout/view_book_english_title1_0".equals(tag)) {
            return new ViewBookEnglishTitle1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_book_english_title1 is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOOKENGLISHTITLE3: {
          if ("layout/view_book_english_title3_0".equals(tag)) {
            return new ViewBookEnglishTitle3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_book_english_title3 is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOOKENGLISHWORD: {
          if ("layout/view_book_english_word_0".equals(tag)) {
            return new ViewBookEnglishWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_book_english_word is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOOKEXAM: {
          if ("layout/view_book_exam_0".equals(tag)) {
            return new ViewBookExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_book_exam is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOOKFRAMWORK: {
          if ("layout/view_book_framwork_0".equals(tag)) {
            return new ViewBookFramworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_book_framwork is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOOKHIGHLIGHT: {
          if ("layout/view_book_highlight_0".equals(tag)) {
            return new ViewBookHighlightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_book_highlight is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOOKIMAGE: {
          if ("layout/view_book_image_0".equals(tag)) {
            return new ViewBookImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_book_image is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOOKMAINBOTTOM: {
          if ("layout/view_book_main_bottom_0".equals(tag)) {
            return new ViewBookMainBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_book_main_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOOKPAGE: {
          if ("layout/view_book_page_0".equals(tag)) {
            return new ViewBookPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_book_page is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOOKPAPERANSWER: {
          if ("layout/view_book_paper_answer_0".equals(tag)) {
            return new ViewBookPaperAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_book_paper_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOOKQUESTIONANSWER: {
          if ("layout/view_book_question_answer_0".equals(tag)) {
            return new ViewBookQuestionAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_book_question_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOOKTESTQUESTIONS: {
          if ("layout/view_book_test_questions_0".equals(tag)) {
            return new ViewBookTestQuestionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_book_test_questions is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOOKVIDEOFLOAT: {
          if ("layout/view_book_video_float_0".equals(tag)) {
            return new ViewBookVideoFloatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_book_video_float is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWENGLISHAUDIOPLAY: {
          if ("layout/view_english_audio_play_0".equals(tag)) {
            return new ViewEnglishAudioPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_english_audio_play is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLASTSTUDYGUIDANCELEARNING: {
          if ("layout/view_last_study_guidance_learning_0".equals(tag)) {
            return new ViewLastStudyGuidanceLearningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_last_study_guidance_learning is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTARTOFSHEET: {
          if ("layout/view_start_of_sheet_0".equals(tag)) {
            return new ViewStartOfSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_start_of_sheet is invalid. Received: " + tag);
        }
        // Last case; a layout added after it needs the next local number, 39, plus matching
        // entries in both lookup tables.
        case  LAYOUT_VIEWTOPGUIDANCELEARNING: {
          if ("layout/view_top_guidance_learning_0".equals(tag)) {
            return new ViewTopGuidanceLearningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_top_guidance_learning is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId mapped to 0; for every known layout the switch has already
    // returned or thrown.
    return null;
  }

  /**
   * Variant for layouts whose root is several views. It returns null for a null or empty array,
   * and for any layoutId, known or not, once the tag check passes; its only other outcome is the
   * RuntimeException when a known layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot throw a NullPointerException or
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method; an unknown id gives 0 and skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case builds a binding in this method, so every path that does not throw ends with null.
    return null;
  }

  /**
   * Turns a root tag back into its layout resource id, the reverse of the tag test in
   * getDataBinder. Example: "layout/fragment_study_0" yields R.layout.fragment_study, while null
   * or any string not in the table yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would also return null for a null key; the early return gives the same 0 without
    // touching InnerLayoutIdLookup, whose class is initialised only on its first real access.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary keeps a missing key from being unboxed, which would throw a
    // NullPointerException; 0 is the unknown value here, matching what INTERNAL_LAYOUT_ID_LOOKUP
    // returns for unknown ids.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a bindable property id, or null for an id not in InnerBrLookup: 1 gives
   * "viewModel", 0 gives "_all", and 2 gives null because SparseArray.get returns null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists mappers of libraries and other packages this one depends on, so layouts and ids outside
   * this package can be resolved through them; every call creates a new list with new mapper
   * instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The base-adapters mapper of the androidx data-binding library comes first; the next four
    // belong to other packages of this program.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obdevik.catalog.DataBinderMapperImpl());
    result.add(new com.obdevik.ccvideo.DataBinderMapperImpl());
    result.add(new com.obdevik.iqh_common_module.DataBinderMapperImpl());
    result.add(new com.ixnotix.commonui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of bindable property ids, indexed by id; as a nested class it is initialised
   * only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two entries put in the initialiser.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is named "_all" and id 1 "viewModel"; any other id has no entry and is looked up as
      // null.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Reverse table for getLayoutId, from tag string to resource id; its keys are the same 38
   * strings the getDataBinder cases compare against, so a tag accepted there maps back to the same
   * layout here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested 38 up to a capacity of 64, which with the default 0.75 load
     * factor gives a resize threshold of 48, so the 38 entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // Each key is "layout/" plus the layout name plus "_0", and must be exactly the string the
      // matching getDataBinder case accepts; otherwise getLayoutId and getDataBinder would
      // disagree about which tag belongs to a layout.
      sKeys.put("layout/activity_book_main_0", R.layout.activity_book_main);
      sKeys.put("layout/activity_book_main_english_0", R.layout.activity_book_main_english);
      sKeys.put("layout/activity_book_pdf_0", R.layout.activity_book_pdf);
      sKeys.put("layout/activity_enter_task_0", R.layout.activity_enter_task);
      sKeys.put("layout/activity_guidance_learning_0", R.layout.activity_guidance_learning);
      sKeys.put("layout/activity_stage_test_0", R.layout.activity_stage_test);
      sKeys.put("layout/activity_study_class_group_0", R.layout.activity_study_class_group);
      sKeys.put("layout/activity_study_note_0", R.layout.activity_study_note);
      sKeys.put("layout/dialog_book_guide_0", R.layout.dialog_book_guide);
      sKeys.put("layout/dialog_book_note_0", R.layout.dialog_book_note);
      sKeys.put("layout/dialog_book_note_list_0", R.layout.dialog_book_note_list);
      sKeys.put("layout/dialog_book_paper_answer_0", R.layout.dialog_book_paper_answer);
      sKeys.put("layout/dialog_book_paper_list_0", R.layout.dialog_book_paper_list);
      sKeys.put("layout/dialog_book_question_answer_0", R.layout.dialog_book_question_answer);
      sKeys.put("layout/dialog_book_video_list_0", R.layout.dialog_book_video_list);
      sKeys.put("layout/fragment_study_0", R.layout.fragment_study);
      sKeys.put("layout/fragment_study_note_list_0", R.layout.fragment_study_note_list);
      sKeys.put("layout/fragment_training_camp_course_0", R.layout.fragment_training_camp_course);
      sKeys.put("layout/popup_action_menu_0", R.layout.popup_action_menu);
      sKeys.put("layout/view_book_content_label_0", R.layout.view_book_content_label);
      sKeys.put("layout/view_book_continue_learning_float_0", R.layout.view_book_continue_learning_float);
      sKeys.put("layout/view_book_english_title1_0", R.layout.view_book_english_title1);
      sKeys.put("layout/view_book_english_title3_0", R.layout.view_book_english_title3);
      sKeys.put("layout/view_book_english_word_0", R.layout.view_book_english_word);
      sKeys.put("layout/view_book_exam_0", R.layout.view_book_exam);
      sKeys.put("layout/view_book_framwork_0", R.layout.view_book_framwork);
      sKeys.put("layout/view_book_highlight_0", R.layout.view_book_highlight);
      sKeys.put("layout/view_book_image_0", R.layout.view_book_image);
      sKeys.put("layout/view_book_main_bottom_0", R.layout.view_book_main_bottom);
      sKeys.put("layout/view_book_page_0", R.layout.view_book_page);
      sKeys.put("layout/view_book_paper_answer_0", R.layout.view_book_paper_answer);
      sKeys.put("layout/view_book_question_answer_0", R.layout.view_book_question_answer);
      sKeys.put("layout/view_book_test_questions_0", R.layout.view_book_test_questions);
      sKeys.put("layout/view_book_video_float_0", R.layout.view_book_video_float);
      sKeys.put("layout/view_english_audio_play_0", R.layout.view_english_audio_play);
      sKeys.put("layout/view_last_study_guidance_learning_0", R.layout.view_last_study_guidance_learning);
      sKeys.put("layout/view_start_of_sheet_0", R.layout.view_start_of_sheet);
      // Last of the 38 entries; this count, the size of INTERNAL_LAYOUT_ID_LOOKUP and the number
      // of switch cases must all change together when layouts are added or removed.
      sKeys.put("layout/view_top_guidance_learning_0", R.layout.view_top_guidance_learning);
    }
  }
}
