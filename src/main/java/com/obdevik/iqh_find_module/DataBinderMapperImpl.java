/*
 * Resolves data bindings for this module's thirteen layouts. A layout resource id is first turned
 * into a local index from 1 to 13 through INTERNAL_LAYOUT_ID_LOOKUP. The view's tag must then
 * equal the one string expected for that layout before the matching binding class is built. Two
 * static holder tables cover the reverse lookups: tag to resource id, and bindable id to name.
 * collectDependencies returns the other mappers. The local indices, both tables and the switch
 * cases must change together when a layout is added or removed.
 */
package com.obdevik.iqh_find_module;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_find_module.databinding.ActivityArkAddQuestionBindingImpl;
import com.obdevik.iqh_find_module.databinding.ActivityArkMyQaListBindingImpl;
import com.obdevik.iqh_find_module.databinding.ActivityArkQaFeedBackBindingImpl;
import com.obdevik.iqh_find_module.databinding.ActivityArkQuestionDetaillBindingImpl;
import com.obdevik.iqh_find_module.databinding.ActivityArkSelectQaListBindingImpl;
import com.obdevik.iqh_find_module.databinding.ActivityFindMoreOpenClassBindingImpl;
import com.obdevik.iqh_find_module.databinding.FragmentArkFindBindingImpl;
import com.obdevik.iqh_find_module.databinding.FragmentArkQaBindingImpl;
import com.obdevik.iqh_find_module.databinding.FragmentMyAnswerDetailBindingImpl;
import com.obdevik.iqh_find_module.databinding.FragmentMyQuestionAskAgainBindingImpl;
import com.obdevik.iqh_find_module.databinding.FragmentMyQuestionDetailBindingImpl;
import com.obdevik.iqh_find_module.databinding.FragmentMyQuestionEvaluateBindingImpl;
import com.obdevik.iqh_find_module.databinding.FragmentQuestionCommentListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * stand for a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYARKADDQUESTION = 1;

  private static final int LAYOUT_ACTIVITYARKMYQALIST = 2;

  private static final int LAYOUT_ACTIVITYARKQAFEEDBACK = 3;

  private static final int LAYOUT_ACTIVITYARKQUESTIONDETAILL = 4;

  private static final int LAYOUT_ACTIVITYARKSELECTQALIST = 5;

  private static final int LAYOUT_ACTIVITYFINDMOREOPENCLASS = 6;

  private static final int LAYOUT_FRAGMENTARKFIND = 7;

  private static final int LAYOUT_FRAGMENTARKQA = 8;

  private static final int LAYOUT_FRAGMENTMYANSWERDETAIL = 9;

  private static final int LAYOUT_FRAGMENTMYQUESTIONASKAGAIN = 10;

  private static final int LAYOUT_FRAGMENTMYQUESTIONDETAIL = 11;

  private static final int LAYOUT_FRAGMENTMYQUESTIONEVALUATE = 12;

  private static final int LAYOUT_FRAGMENTQUESTIONCOMMENTLIST = 13;

  /**
   * Capacity 13 fits the thirteen entries put below; it is a starting size, not a limit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Each layout resource id is paired with its local index, and that pairing decides which
    // switch case handles the layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ark_add_question, LAYOUT_ACTIVITYARKADDQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ark_my_qa_list, LAYOUT_ACTIVITYARKMYQALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ark_qa_feed_back, LAYOUT_ACTIVITYARKQAFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ark_question_detaill, LAYOUT_ACTIVITYARKQUESTIONDETAILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ark_select_qa_list, LAYOUT_ACTIVITYARKSELECTQALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_more_open_class, LAYOUT_ACTIVITYFINDMOREOPENCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ark_find, LAYOUT_FRAGMENTARKFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ark_qa, LAYOUT_FRAGMENTARKQA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_answer_detail, LAYOUT_FRAGMENTMYANSWERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_question_ask_again, LAYOUT_FRAGMENTMYQUESTIONASKAGAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_question_detail, LAYOUT_FRAGMENTMYQUESTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_question_evaluate, LAYOUT_FRAGMENTMYQUESTIONEVALUATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_question_comment_list, LAYOUT_FRAGMENTQUESTIONCOMMENTLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.fragment_ark_qa gives 8, while any resource id not put above gives 0
    // and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, and for them a missing tag is an error rather than
      // a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, and any other tag for a known layout throws
      // rather than being bound to a class it may not fit.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYARKADDQUESTION: {
          // With the literal on the left, equals accepts any tag object, and a tag that is not a
          // String simply fails the match and reaches the throw.
          if ("layout/activity_ark_add_question_0".equals(tag)) {
            return new ActivityArkAddQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ark_add_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARKMYQALIST: {
          if ("layout/activity_ark_my_qa_list_0".equals(tag)) {
            return new ActivityArkMyQaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ark_my_qa_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARKQAFEEDBACK: {
          if ("layout/activity_ark_qa_feed_back_0".equals(tag)) {
            return new ActivityArkQaFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ark_qa_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARKQUESTIONDETAILL: {
          if ("layout/activity_ark_question_detaill_0".equals(tag)) {
            return new ActivityArkQuestionDetaillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ark_question_detaill is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARKSELECTQALIST: {
          if ("layout/activity_ark_select_qa_list_0".equals(tag)) {
            return new ActivityArkSelectQaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ark_select_qa_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDMOREOPENCLASS: {
          if ("layout/activity_find_more_open_class_0".equals(tag)) {
            return new ActivityFindMoreOpenClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_more_open_class is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARKFIND: {
          if ("layout/fragment_ark_find_0".equals(tag)) {
            return new FragmentArkFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ark_find is invalid. Received: " + tag);
        }
        // Trace: the fragment_ark_qa layout maps to 8, tag "layout/fragment_ark_qa_0" yields a
        // FragmentArkQaBindingImpl, and tag "layout/fragment_ark_qa_1" throws
        // IllegalArgumentException.
        case  LAYOUT_FRAGMENTARKQA: {
          if ("layout/fragment_ark_qa_0".equals(tag)) {
            return new FragmentArkQaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ark_qa is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYANSWERDETAIL: {
          if ("layout/fragment_my_answer_detail_0".equals(tag)) {
            return new FragmentMyAnswerDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_answer_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYQUESTIONASKAGAIN: {
          if ("layout/fragment_my_question_ask_again_0".equals(tag)) {
            return new FragmentMyQuestionAskAgainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_question_ask_again is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYQUESTIONDETAIL: {
          if ("layout/fragment_my_question_detail_0".equals(tag)) {
            return new FragmentMyQuestionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_question_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYQUESTIONEVALUATE: {
          if ("layout/fragment_my_question_evaluate_0".equals(tag)) {
            return new FragmentMyQuestionEvaluateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_question_evaluate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUESTIONCOMMENTLIST: {
          if ("layout/fragment_question_comment_list_0".equals(tag)) {
            return new FragmentQuestionCommentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_question_comment_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, signalling that this
    // mapper does not handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same local-index test as the single-view overload, but only the first view's tag is
    // checked.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw returns null, so this overload builds no binding for any
    // layout in this module.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_ark_find_0" yields R.layout.fragment_ark_find, while an unknown
    // tag gets a null Integer, which becomes 0 instead of being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 or 1, since the SparseArray is read without a default;
    // for example 1 gives "viewModel".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on every call, with the base adapters mapper and four module mappers added
    // in a fixed order; capacity 5 matches those five adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obdevik.catalog.DataBinderMapperImpl());
    result.add(new com.obdevik.ccvideo.DataBinderMapperImpl());
    result.add(new com.obdevik.iqh_common_module.DataBinderMapperImpl());
    result.add(new com.ixnotix.commonui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: Java initializes it on first use, so this table is filled on the first
   * convertBrIdToString call and not when the mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Keys 0 and 1 match the values of BR._all and BR.viewModel, so the id-to-name lookup stays
      // consistent with BR.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Also a lazily initialized holder, first filled by getLayoutId. Its keys are the same tag
   * strings the getDataBinder switch accepts, so each tag leads back to the layout id that builds
   * its binding.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      // Values use the fully qualified module R class, so the resource ids resolve to this
      // module's layouts.
      sKeys.put("layout/activity_ark_add_question_0", com.obdevik.iqh_find_module.R.layout.activity_ark_add_question);
      sKeys.put("layout/activity_ark_my_qa_list_0", com.obdevik.iqh_find_module.R.layout.activity_ark_my_qa_list);
      sKeys.put("layout/activity_ark_qa_feed_back_0", com.obdevik.iqh_find_module.R.layout.activity_ark_qa_feed_back);
      sKeys.put("layout/activity_ark_question_detaill_0", com.obdevik.iqh_find_module.R.layout.activity_ark_question_detaill);
      sKeys.put("layout/activity_ark_select_qa_list_0", com.obdevik.iqh_find_module.R.layout.activity_ark_select_qa_list);
      sKeys.put("layout/activity_find_more_open_class_0", com.obdevik.iqh_find_module.R.layout.activity_find_more_open_class);
      sKeys.put("layout/fragment_ark_find_0", com.obdevik.iqh_find_module.R.layout.fragment_ark_find);
      sKeys.put("layout/fragment_ark_qa_0", com.obdevik.iqh_find_module.R.layout.fragment_ark_qa);
      sKeys.put("layout/fragment_my_answer_detail_0", com.obdevik.iqh_find_module.R.layout.fragment_my_answer_detail);
      sKeys.put("layout/fragment_my_question_ask_again_0", com.obdevik.iqh_find_module.R.layout.fragment_my_question_ask_again);
      sKeys.put("layout/fragment_my_question_detail_0", com.obdevik.iqh_find_module.R.layout.fragment_my_question_detail);
      sKeys.put("layout/fragment_my_question_evaluate_0", com.obdevik.iqh_find_module.R.layout.fragment_my_question_evaluate);
      sKeys.put("layout/fragment_question_comment_list_0", com.obdevik.iqh_find_module.R.layout.fragment_question_comment_list);
    }
  }
}
