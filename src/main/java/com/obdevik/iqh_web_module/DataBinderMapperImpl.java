/*
 * Maps this module's data-binding layout to its binding class and answers the reverse lookups the
 * binding library asks for. getDataBinder looks the resource id up in INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the root view's tag, and builds ActivityCommonWebviewBindingImpl; any other layout id
 * gets null. getLayoutId and convertBrIdToString read the two nested tables. collectDependencies
 * returns the common module's mapper so its layouts can be resolved too.
 */
package com.obdevik.iqh_web_module;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_web_module.databinding.ActivityCommonWebviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binding mapper for the one data-binding layout of this module, activity_common_webview.
 */
@SuppressWarnings("all")
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The local index for the one layout; it must be above 0, since 0 is what an unknown key
     * yields.
     */
    private static final int LAYOUT_ACTIVITYCOMMONWEBVIEW = 1;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_webview, LAYOUT_ACTIVITYCOMMONWEBVIEW);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an id not in the table, so a value above 0 means the
        // layout belongs to this module.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == LAYOUT_ACTIVITYCOMMONWEBVIEW) {
                // Only the _0 tag is accepted for this layout; any other tag throws rather than
                // building a mismatched binding.
                if (!"layout/activity_common_webview_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_common_webview is invalid. Received: " + tag);
                }
                return new ActivityCommonWebviewBindingImpl(component, view);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here is built from several root views, so this only rejects an untagged first
        // view of a known layout and otherwise returns null.
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0
                && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Example: the tag layout/activity_common_webview_0 gives
        // R.layout.activity_common_webview; an unknown tag gives 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for an id other than 0 or 1.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new com.obdevik.iqh_common_module.DataBinderMapperImpl());
        return result;
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(1);

        static {
            sKeys.put("layout/activity_common_webview_0", R.layout.activity_common_webview);
        }
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "viewModel");
        }
    }
}
