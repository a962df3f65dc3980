/*
 * Turns a layout resource id and a root view's tag into the matching binding object for this
 * module's fourteen layouts. A static table first converts the resource id into a small local
 * code. getDataBinder then switches on that code and checks that the view's tag string is exactly
 * the one expected for that layout before it builds the binding. getLayoutId goes the other way,
 * from tag string to resource id, and convertBrIdToString turns a variable id into its name.
 * collectDependencies returns three further mappers, for the library's base adapters and two other
 * modules.
 */
package com.obdevik.iqh_mine_module;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_mine_module.databinding.ActivityCourseReminderBindingImpl;
import com.obdevik.iqh_mine_module.databinding.ActivityExamPreparationIntentionBindingImpl;
import com.obdevik.iqh_mine_module.databinding.ActivityExamPreparationIntentionInfoBindingImpl;
import com.obdevik.iqh_mine_module.databinding.ActivityExamPreparationIntentionInfoTypeBindingImpl;
import com.obdevik.iqh_mine_module.databinding.ActivityExamPreparationIntentionNextBindingImpl;
import com.obdevik.iqh_mine_module.databinding.ActivityExamPreparationSelectCollegeBindingImpl;
import com.obdevik.iqh_mine_module.databinding.ActivityHelpFeedbackBindingImpl;
import com.obdevik.iqh_mine_module.databinding.ActivityNetWorkBindingImpl;
import com.obdevik.iqh_mine_module.databinding.ActivityPersonalInfoBindingImpl;
import com.obdevik.iqh_mine_module.databinding.ActivitySettingsBindingImpl;
import com.obdevik.iqh_mine_module.databinding.PopSelectUniversitySearchBindingImpl;
import com.obdevik.iqh_mine_module.databinding.ViewMineLivingFloatBindingImpl;
import com.obdevik.iqh_mine_module.databinding.ViewSelectUniversitySearchBindingImpl;
import com.obdevik.iqh_mine_module.databinding.ActivityMyAccountBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout id is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYCOURSEREMINDER = 1;

  private static final int LAYOUT_ACTIVITYEXAMPREPARATIONINTENTION = 2;

  private static final int LAYOUT_ACTIVITYEXAMPREPARATIONINTENTIONINFO = 3;

  private static final int LAYOUT_ACTIVITYEXAMPREPARATIONINTENTIONINFOTYPE = 4;

  private static final int LAYOUT_ACTIVITYEXAMPREPARATIONINTENTIONNEXT = 5;

  private static final int LAYOUT_ACTIVITYEXAMPREPARATIONSELECTCOLLEGE = 6;

  private static final int LAYOUT_ACTIVITYHELPFEEDBACK = 7;

  private static final int LAYOUT_ACTIVITYNETWORK = 8;

  private static final int LAYOUT_ACTIVITYPERSONALINFO = 9;

  private static final int LAYOUT_ACTIVITYSETTINGS = 10;

  private static final int LAYOUT_POPSELECTUNIVERSITYSEARCH = 11;

  private static final int LAYOUT_VIEWMINELIVINGFLOAT = 12;

  private static final int LAYOUT_VIEWSELECTUNIVERSITYSEARCH = 13;

  private static final int LAYOUT_ACTIVITYMYACCOUNT = 14;

  /**
   * Capacity 14 matches the fourteen layouts. A new layout needs a code, a put here, a switch case
   * and a tag entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Every code stored here has a case in the switch of getDataBinder, so any id found in this
    // table either returns a binding or throws there.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_reminder, LAYOUT_ACTIVITYCOURSEREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exam_preparation_intention, LAYOUT_ACTIVITYEXAMPREPARATIONINTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exam_preparation_intention_info, LAYOUT_ACTIVITYEXAMPREPARATIONINTENTIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exam_preparation_intention_info_type, LAYOUT_ACTIVITYEXAMPREPARATIONINTENTIONINFOTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exam_preparation_intention_next, LAYOUT_ACTIVITYEXAMPREPARATIONINTENTIONNEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exam_preparation_select_college, LAYOUT_ACTIVITYEXAMPREPARATIONSELECTCOLLEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_feedback, LAYOUT_ACTIVITYHELPFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_net_work, LAYOUT_ACTIVITYNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_info, LAYOUT_ACTIVITYPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_select_university_search, LAYOUT_POPSELECTUNIVERSITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_mine_living_float, LAYOUT_VIEWMINELIVINGFLOAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_select_university_search, LAYOUT_VIEWSELECTUNIVERSITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_account, LAYOUT_ACTIVITYMYACCOUNT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id yields 0, and the method then falls through to return null instead of
    // throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once, before the switch, so a view without a tag fails the same way for
      // all fourteen layouts.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Worked case: layoutId R.layout.activity_settings maps to code 10, so the
      // LAYOUT_ACTIVITYSETTINGS case runs. Only the exact tag "layout/activity_settings_0" yields
      // an ActivitySettingsBindingImpl. Any other tag throws IllegalArgumentException, even the
      // tag of another layout in this module.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOURSEREMINDER: {
          // Calling equals on the literal means a tag that is not a String just fails the match,
          // with no ClassCastException.
          if ("layout/activity_course_reminder_0".equals(tag)) {
            return new ActivityCourseReminderBindingImpl(component, view);
          }
          // A wrong tag throws instead of returning null, and the message includes the tag
          // received, so a mismatch between view and layout id shows up in the error.
          throw new IllegalArgumentException("The tag for activity_course_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXAMPREPARATIONINTENTION: {
          if ("layout/activity_exam_preparation_intention_0".equals(tag)) {
            return new ActivityExamPreparationIntentionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exam_preparation_intention is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXAMPREPARATIONINTENTIONINFO: {
          if ("layout/activity_exam_preparation_intention_info_0".equals(tag)) {
            return new ActivityExamPreparationIntentionInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exam_preparation_intention_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXAMPREPARATIONINTENTIONINFOTYPE: {
          if ("layout/activity_exam_preparation_intention_info_type_0".equals(tag)) {
            return new ActivityExamPreparationIntentionInfoTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exam_preparation_intention_info_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXAMPREPARATIONINTENTIONNEXT: {
          if ("layout/activity_exam_preparation_intention_next_0".equals(tag)) {
            return new ActivityExamPreparationIntentionNextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exam_preparation_intention_next is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXAMPREPARATIONSELECTCOLLEGE: {
          if ("layout/activity_exam_preparation_select_college_0".equals(tag)) {
            return new ActivityExamPreparationSelectCollegeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exam_preparation_select_college is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPFEEDBACK: {
          if ("layout/activity_help_feedback_0".equals(tag)) {
            return new ActivityHelpFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNETWORK: {
          if ("layout/activity_net_work_0".equals(tag)) {
            return new ActivityNetWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_work is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALINFO: {
          if ("layout/activity_personal_info_0".equals(tag)) {
            return new ActivityPersonalInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_POPSELECTUNIVERSITYSEARCH: {
          if ("layout/pop_select_university_search_0".equals(tag)) {
            return new PopSelectUniversitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_select_university_search is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMINELIVINGFLOAT: {
          if ("layout/view_mine_living_float_0".equals(tag)) {
            return new ViewMineLivingFloatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_mine_living_float is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSELECTUNIVERSITYSEARCH: {
          if ("layout/view_select_university_search_0".equals(tag)) {
            return new ViewSelectUniversitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_select_university_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYACCOUNT: {
          if ("layout/activity_my_account_0".equals(tag)) {
            return new ActivityMyAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_account is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is missing from INTERNAL_LAYOUT_ID_LOOKUP, because every known code
    // returns or throws inside its own case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and there is no case that builds a binding from
      // several views. A known id with a tagged view therefore still ends in null, and an untagged
      // one throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same not-found value the map lookup below produces for an unknown
    // tag.
    if (tag == null) {
      return 0;
    }
    // This is the inverse of the tag checks in getDataBinder. For example,
    // "layout/activity_net_work_0" gives R.layout.activity_net_work, which
    // INTERNAL_LAYOUT_ID_LOOKUP maps to code 8.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids other than 0 and 1. Id 1 gives "viewModel", matching
    // BR.viewModel.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below, and a new list is built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obdevik.iqh_common_module.DataBinderMapperImpl());
    result.add(new com.ixnotix.commonui.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so the name table is filled only when the class is first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Each key must equal, character for character, the tag tested in the matching case of
   * getDataBinder. Each value must be a resource id stored in INTERNAL_LAYOUT_ID_LOOKUP. Otherwise
   * a tag resolved here would not lead back to its binding.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_course_reminder_0", R.layout.activity_course_reminder);
      sKeys.put("layout/activity_exam_preparation_intention_0", R.layout.activity_exam_preparation_intention);
      sKeys.put("layout/activity_exam_preparation_intention_info_0", R.layout.activity_exam_preparation_intention_info);
      sKeys.put("layout/activity_exam_preparation_intention_info_type_0", R.layout.activity_exam_preparation_intention_info_type);
      sKeys.put("layout/activity_exam_preparation_intention_next_0", R.layout.activity_exam_preparation_intention_next);
      sKeys.put("layout/activity_exam_preparation_select_college_0", R.layout.activity_exam_preparation_select_college);
      sKeys.put("layout/activity_help_feedback_0", R.layout.activity_help_feedback);
      sKeys.put("layout/activity_net_work_0", R.layout.activity_net_work);
      sKeys.put("layout/activity_personal_info_0", R.layout.activity_personal_info);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/pop_select_university_search_0", R.layout.pop_select_university_search);
      sKeys.put("layout/view_mine_living_float_0", R.layout.view_mine_living_float);
      sKeys.put("layout/view_select_university_search_0", R.layout.view_select_university_search);
      sKeys.put("layout/activity_my_account_0", R.layout.activity_my_account);
    }
  }
}
