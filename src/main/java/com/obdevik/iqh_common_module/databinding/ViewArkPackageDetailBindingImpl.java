/*
 * Concrete binding for view_ark_package_detail. mapBindings walks the inflated tree and fills a
 * 16-slot array: slot 0 holds the root ConstraintLayout and slots 1 to 15 hold the views named in
 * sViewsWithIds, which the constructor casts and passes up. No variables or observed fields are
 * handled, so executeBindings only clears mDirtyFlags, and hasPendingBindings is true only between
 * invalidateAll and the next executeBindings.
 */
package com.obdevik.iqh_common_module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_common_module.R;

@SuppressWarnings("all")
public class ViewArkPackageDetailBindingImpl extends ViewArkPackageDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps a view id to its array slot; for example, R.id.cl_seckill_price maps to 8, which is
        // why bindings[8] becomes clSeckillPrice below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_ark_package_detail_name, 1);
        sViewsWithIds.put(R.id.iv_product_view_seckill, 2);
        sViewsWithIds.put(R.id.rcv_ark_package_detail_tab, 3);
        sViewsWithIds.put(R.id.tv_ark_package_course_num, 4);
        sViewsWithIds.put(R.id.rcv_ark_package_detail_teacher_list, 5);
        sViewsWithIds.put(R.id.rl_price, 6);
        sViewsWithIds.put(R.id.view_price_package_detail, 7);
        sViewsWithIds.put(R.id.cl_seckill_price, 8);
        sViewsWithIds.put(R.id.iv_seckill_price_tag, 9);
        sViewsWithIds.put(R.id.tv_seckill_price_tag, 10);
        sViewsWithIds.put(R.id.tv_seckill_price, 11);
        sViewsWithIds.put(R.id.tv_underline_seckill_price, 12);
        sViewsWithIds.put(R.id.view_line, 13);
        sViewsWithIds.put(R.id.tv_ark_package_detail_consulting_service, 14);
        sViewsWithIds.put(R.id.tv_ark_package_detail_person, 15);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set and is cut to 1 by invalidateAll in the constructor; any nonzero
     * value means a rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewArkPackageDetailBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is slot 0 for the root plus the 15 mapped ids, so it must exceed the highest slot,
        // 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ViewArkPackageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                    View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: the first is bindings[8],
        // and the ninth is bindings[1] for tvArkPackageDetailName.
        super(bindingComponent, root, 0
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
          , (android.widget.ImageView) bindings[2]
          , (android.widget.ImageView) bindings[9]
          , (androidx.recyclerview.widget.RecyclerView) bindings[3]
          , (androidx.recyclerview.widget.RecyclerView) bindings[5]
          , (android.widget.RelativeLayout) bindings[6]
          , (android.widget.TextView) bindings[4]
          , (androidx.appcompat.widget.AppCompatButton) bindings[14]
          , (com.ixnotix.commonui.MediumBoldTextView) bindings[1]
          , (android.widget.TextView) bindings[15]
          , (com.ixnotix.commonui.MediumBoldTextView) bindings[11]
          , (com.ixnotix.commonui.MediumBoldTextView) bindings[10]
          , (android.widget.TextView) bindings[12]
          , (android.view.View) bindings[13]
          , (com.obdevik.common.ui.CommonPriceView) bindings[7]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared only after mapBindings has run; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // invalidateAll, hasPendingBindings and executeBindings all read and write the flags under
        // this binding's monitor; requestRebind runs after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and returns true, ignoring the value, since nothing here stores
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the constructor passed 0 local fields, so no observable is tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
