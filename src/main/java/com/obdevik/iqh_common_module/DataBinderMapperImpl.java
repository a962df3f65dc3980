/*
 * Resolves this package's three layouts to their binding classes and back. getDataBinder turns a
 * layout id into a local code from 1 to 3 through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag against the expected "layout/<name>_0" string and builds the matching Impl.
 * getLayoutId maps such a tag back to the layout id. Every lookup table is static and is filled
 * once during class initialization.
 */
package com.obdevik.iqh_common_module;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_common_module.databinding.ViewArkPackageDetailBindingImpl;
import com.obdevik.iqh_common_module.databinding.ViewArkProductDetailBindingImpl;
import com.obdevik.iqh_common_module.databinding.WidgetTipsToastBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("all")
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
     * mean the layout is not one of this package's three.
     */
    private static final int LAYOUT_VIEWARKPACKAGEDETAIL = 1;

    private static final int LAYOUT_VIEWARKPRODUCTDETAIL = 2;

    private static final int LAYOUT_WIDGETTIPSTOAST = 3;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ark_package_detail, LAYOUT_VIEWARKPACKAGEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ark_product_detail, LAYOUT_VIEWARKPRODUCTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_tips_toast, LAYOUT_WIDGETTIPSTOAST);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id of any other layout isn't a key, so get returns 0, the check below fails and the
        // method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // A null tag throws before the per-layout checks, the same way for all three layouts.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == LAYOUT_VIEWARKPACKAGEDETAIL) {
                // Calling equals on the literal compares a tag of any type, not just a String,
                // without a cast; a mismatch throws with the received tag in the message.
                if (!"layout/view_ark_package_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_ark_package_detail is invalid. Received: " + tag);
                }
                return new ViewArkPackageDetailBindingImpl(component, view);
            }
            if (localizedLayoutId == LAYOUT_VIEWARKPRODUCTDETAIL) {
                if (!"layout/view_ark_product_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for view_ark_product_detail is invalid. Received: " + tag);
                }
                return new ViewArkProductDetailBindingImpl(component, view);
            }
            if (localizedLayoutId == LAYOUT_WIDGETTIPSTOAST) {
                if (!"layout/widget_tips_toast_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for widget_tips_toast is invalid. Received: " + tag);
                }
                return new WidgetTipsToastBindingImpl(component, view);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
        // An unknown tag gives 0, the same as a null tag above; the null check keeps the unboxing
        // below from throwing.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, so SparseArray.get returns null for any other id.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ixnotix.commonui.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class: under the JVM's class initialization rules, its map is built only when
     * getLayoutId first reads sKeys.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(3);

        static {
            sKeys.put("layout/view_ark_package_detail_0", R.layout.view_ark_package_detail);
            sKeys.put("layout/view_ark_product_detail_0", R.layout.view_ark_product_detail);
            sKeys.put("layout/widget_tips_toast_0", R.layout.widget_tips_toast);
        }
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(0, "_all");
        }
    }
}
