/*
 * Resolves this module's data-binding layouts to their generated binding classes. A layout
 * resource id is first turned into a private ordinal through INTERNAL_LAYOUT_ID_LOOKUP. That
 * ordinal selects a switch case, which checks the root view's tag and builds the matching binding.
 * getLayoutId runs the reverse way from tag to resource id, and convertBrIdToString turns variable
 * ids back into names. Layouts not known here give null or 0, and collectDependencies supplies the
 * other modules' mappers that can answer for them instead.
 */
package com.quarivik.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarivik.home.databinding.ActivitySelectCourseBindingImpl;
import com.quarivik.home.databinding.ActivitySelectCourseTopicDetailBindingImpl;
import com.quarivik.home.databinding.ActivitySelectCourseTopicListBindingImpl;
import com.quarivik.home.databinding.FragmentHomeCommonBindingImpl;
import com.quarivik.home.databinding.FragmentMvvmHomeBindingImpl;
import com.quarivik.home.databinding.FragmentSelectBannerBindingImpl;
import com.quarivik.home.databinding.FragmentSelectCourseClassBindingImpl;
import com.quarivik.home.databinding.FragmentSelectCouseBindingImpl;
import com.quarivik.home.databinding.FragmentSelectLiveBindingImpl;
import com.quarivik.home.databinding.FragmentSelectTopicBindingImpl;
import com.quarivik.home.databinding.FragmentSelectCourseConsultingServiceBindingImpl;
import com.quarivik.home.databinding.FragmentSelectCourseCouponBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Ordinals start at 1, not 0, because SparseIntArray.get returns 0 for an absent key, so 0 is
   * kept to mean "not a layout of this module"; both getDataBinder methods rely on this through
   * their > 0 checks.
   */
  private static final int LAYOUT_ACTIVITYSELECTCOURSE = 1;

  private static final int LAYOUT_ACTIVITYSELECTCOURSETOPICDETAIL = 2;

  private static final int LAYOUT_ACTIVITYSELECTCOURSETOPICLIST = 3;

  private static final int LAYOUT_FRAGMENTHOMECOMMON = 4;

  private static final int LAYOUT_FRAGMENTMVVMHOME = 5;

  private static final int LAYOUT_FRAGMENTSELECTBANNER = 6;

  private static final int LAYOUT_FRAGMENTSELECTCOURSECLASS = 7;

  private static final int LAYOUT_FRAGMENTSELECTCOUSE = 8;

  private static final int LAYOUT_FRAGMENTSELECTLIVE = 9;

  private static final int LAYOUT_FRAGMENTSELECTTOPIC = 10;

  private static final int LAYOUT_FRAGMENTSELECTCOURSECONSULTINGSERVICE = 11;

  private static final int LAYOUT_FRAGMENTSELECTCOURSECOUPON = 12;

  /**
   * Keyed by R.layout id and valued by the ordinals above; the initial capacity of 12 equals the
   * number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_course, LAYOUT_ACTIVITYSELECTCOURSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_course_topic_detail, LAYOUT_ACTIVITYSELECTCOURSETOPICDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_course_topic_list, LAYOUT_ACTIVITYSELECTCOURSETOPICLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_common, LAYOUT_FRAGMENTHOMECOMMON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mvvm_home, LAYOUT_FRAGMENTMVVMHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_banner, LAYOUT_FRAGMENTSELECTBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_course_class, LAYOUT_FRAGMENTSELECTCOURSECLASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_couse, LAYOUT_FRAGMENTSELECTCOUSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_live, LAYOUT_FRAGMENTSELECTLIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_topic, LAYOUT_FRAGMENTSELECTTOPIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_course_consulting_service, LAYOUT_FRAGMENTSELECTCOURSECONSULTINGSERVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_course_coupon, LAYOUT_FRAGMENTSELECTCOURSECOUPON);
  }

  /**
   * Builds the binding for a single-root layout. Example: a layoutId of
   * R.layout.fragment_select_live maps to ordinal 9, and the view's tag must then equal
   * "layout/fragment_select_live_0" to get a FragmentSelectLiveBindingImpl; any other tag throws
   * IllegalArgumentException. A layoutId missing from the lookup skips all of this and returns
   * null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is only read for known layouts. A known layout whose root carries no tag cannot be
      // matched to a binding, so it fails here with RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSELECTCOURSE: {
          // The comparison calls equals on the string literal, so a tag that is not a String
          // simply fails the match and falls to the throw.
          if ("layout/activity_select_course_0".equals(tag)) {
            return new ActivitySelectCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTCOURSETOPICDETAIL: {
          if ("layout/activity_select_course_topic_detail_0".equals(tag)) {
            return new ActivitySelectCourseTopicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_course_topic_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTCOURSETOPICLIST: {
          if ("layout/activity_select_course_topic_list_0".equals(tag)) {
            return new ActivitySelectCourseTopicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_course_topic_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMECOMMON: {
          if ("layout/fragment_home_common_0".equals(tag)) {
            return new FragmentHomeCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_common is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMVVMHOME: {
          if ("layout/fragment_mvvm_home_0".equals(tag)) {
            return new FragmentMvvmHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mvvm_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTBANNER: {
          if ("layout/fragment_select_banner_0".equals(tag)) {
            return new FragmentSelectBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTCOURSECLASS: {
          if ("layout/fragment_select_course_class_0".equals(tag)) {
            return new FragmentSelectCourseClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_course_class is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTCOUSE: {
          if ("layout/fragment_select_couse_0".equals(tag)) {
            return new FragmentSelectCouseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_couse is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTLIVE: {
          if ("layout/fragment_select_live_0".equals(tag)) {
            return new FragmentSelectLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTTOPIC: {
          if ("layout/fragment_select_topic_0".equals(tag)) {
            return new FragmentSelectTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTCOURSECONSULTINGSERVICE: {
          if ("layout/fragment_select_course_consulting_service_0".equals(tag)) {
            return new FragmentSelectCourseConsultingServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_course_consulting_service is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTCOURSECOUPON: {
          if ("layout/fragment_select_course_coupon_0".equals(tag)) {
            return new FragmentSelectCourseCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_course_coupon is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids the lookup did not contain, since every case either returns or throws.
    return null;
  }

  /**
   * Multi-root variant. Returns null for a null or empty array. For a known layout it only
   * verifies that the first view has a tag, throwing if not, and then returns null as well, since
   * no case here creates a binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: a tag such as "layout/fragment_mvvm_home_0" yields
   * R.layout.fragment_mvvm_home. Null or unknown tags return 0, and the null check on tmpVal
   * avoids unboxing a missing entry.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR id back to its name, e.g. 1 to "viewModel"; an id with no entry yields null from
   * SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list with new instances on each call: the library's base-adapters mapper plus
   * four mappers from other modules, matching the initial capacity of 5.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obdevik.catalog.DataBinderMapperImpl());
    result.add(new com.obdevik.ccvideo.DataBinderMapperImpl());
    result.add(new com.obdevik.iqh_common_module.DataBinderMapperImpl());
    result.add(new com.ixnotix.commonui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the table is built only when convertBrIdToString first touches it;
   * its two entries must match the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Keys must be the exact tag strings that getDataBinder compares against, each paired with the
   * same R.layout id used in INTERNAL_LAYOUT_ID_LOOKUP. Like InnerBrLookup, it is filled on first
   * use, here by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_select_course_0", R.layout.activity_select_course);
      sKeys.put("layout/activity_select_course_topic_detail_0", R.layout.activity_select_course_topic_detail);
      sKeys.put("layout/activity_select_course_topic_list_0", R.layout.activity_select_course_topic_list);
      sKeys.put("layout/fragment_home_common_0", R.layout.fragment_home_common);
      sKeys.put("layout/fragment_mvvm_home_0", R.layout.fragment_mvvm_home);
      sKeys.put("layout/fragment_select_banner_0", R.layout.fragment_select_banner);
      sKeys.put("layout/fragment_select_course_class_0", R.layout.fragment_select_course_class);
      sKeys.put("layout/fragment_select_couse_0", R.layout.fragment_select_couse);
      sKeys.put("layout/fragment_select_live_0", R.layout.fragment_select_live);
      sKeys.put("layout/fragment_select_topic_0", R.layout.fragment_select_topic);
      sKeys.put("layout/fragment_select_course_consulting_service_0", R.layout.fragment_select_course_consulting_service);
      sKeys.put("layout/fragment_select_course_coupon_0", R.layout.fragment_select_course_coupon);
    }
  }
}
