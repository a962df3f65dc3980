/*
 * Maps this module's layout resource ids and view tags to binding classes, and BR ids to their
 * names. getDataBinder turns a layout id into a local id through INTERNAL_LAYOUT_ID_LOOKUP, checks
 * that the root view carries the expected "layout/<name>_0" tag, and builds the matching Impl
 * class. An id it does not know gives null, so the data binding library moves on to the mappers
 * from collectDependencies. getLayoutId does the reverse lookup from tag to layout id through
 * InnerLayoutIdLookup.
 */
package com.qh.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qh.main.databinding.ActivityMainBindingImpl;
import com.qh.main.databinding.ViewAdaptiveMainNavBindingImpl;
import com.qh.main.databinding.ViewMainNavItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resources to its binding classes. Layouts it does not know are left to
 * the mappers returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and the "> 0"
   * checks below use 0 to mean "not this module's layout".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_VIEWADAPTIVEMAINNAV = 2;

  private static final int LAYOUT_VIEWMAINNAVITEM = 3;

  /**
   * Filled once in the static block with the three layouts below; it is only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_adaptive_main_nav, LAYOUT_VIEWADAPTIVEMAINNAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_main_nav_item, LAYOUT_VIEWMAINNAVITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.view_main_nav_item gives 3, while a layout from another module gives 0
    // and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws here instead of returning null, so such a view
      // fails at once rather than being handed on to another mapper.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // Only the "_0" tag is accepted; any other tag on this layout throws
          // IllegalArgumentException with the value it received.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWADAPTIVEMAINNAV: {
          if ("layout/view_adaptive_main_nav_0".equals(tag)) {
            return new ViewAdaptiveMainNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_adaptive_main_nav is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMAINNAVITEM: {
          if ("layout/view_main_nav_item_0".equals(tag)) {
            return new ViewMainNavItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_main_nav_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts not in the lookup.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only the first view's tag is checked, and every path through this method
    // returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_main_0" gives R.layout.activity_main; an unknown tag finds no
    // entry and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only 0 and 1 have names, so any other id returns null. These keys must stay in step with the
    // constants in BR.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the three mappers whose layouts this module can also bind; getDataBinder's null result
    // leaves the lookup to them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obdevik.iqh_common_module.DataBinderMapperImpl());
    result.add(new com.ixnotix.commonui.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so the table is built only when the class is first used, as Java class
   * initialisation does.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Its keys are the same tag strings that getDataBinder accepts, mapped back to their layout
     * ids.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/view_adaptive_main_nav_0", R.layout.view_adaptive_main_nav);
      sKeys.put("layout/view_main_nav_item_0", R.layout.view_main_nav_item);
    }
  }
}
