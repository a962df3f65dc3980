/*
 * Concrete binding for view_ark_product_detail. mapBindings walks the inflated tree into a 20-slot
 * array: slot 0 holds the root ConstraintLayout and slots 1 to 19 hold the views listed in
 * sViewsWithIds. The private constructor casts those slots into the parent's fields. Nothing is
 * bound from data, so executeBindings only clears mDirtyFlags, and hasPendingBindings reports true
 * only from invalidateAll until that clearing.
 */
package com.obdevik.iqh_common_module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_common_module.R;

@SuppressWarnings("all")
public class ViewArkProductDetailBindingImpl extends ViewArkProductDetailBinding {

    /**
     * Null, so mapBindings gets no included-layout table for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot; for example, rl_ark_product_detail_tab is 3 and
        // rcv_ark_product_detail_tab is 4, matching bindings[3] and bindings[4] below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_ark_product_detail_name, 1);
        sViewsWithIds.put(R.id.iv_product_view_seckill, 2);
        sViewsWithIds.put(R.id.rl_ark_product_detail_tab, 3);
        sViewsWithIds.put(R.id.rcv_ark_product_detail_tab, 4);
        sViewsWithIds.put(R.id.tv_ark_product_detail_price_audition_play, 5);
        sViewsWithIds.put(R.id.tv_ebook_product_detail_num, 6);
        sViewsWithIds.put(R.id.tv_ark_product_detail_time, 7);
        sViewsWithIds.put(R.id.tv_ark_product_detail_learn_num, 8);
        sViewsWithIds.put(R.id.rcv_ark_product_detail_teacher_list, 9);
        sViewsWithIds.put(R.id.rl_price, 10);
        sViewsWithIds.put(R.id.view_price_product_detail, 11);
        sViewsWithIds.put(R.id.cl_seckill_price, 12);
        sViewsWithIds.put(R.id.iv_seckill_price_tag, 13);
        sViewsWithIds.put(R.id.tv_seckill_price_tag, 14);
        sViewsWithIds.put(R.id.tv_seckill_price, 15);
        sViewsWithIds.put(R.id.tv_underline_seckill_price, 16);
        sViewsWithIds.put(R.id.view_line, 17);
        sViewsWithIds.put(R.id.tv_ark_product_detail_consulting_service, 18);
        sViewsWithIds.put(R.id.tv_ark_product_detail_person, 19);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 1; any nonzero
     * value means bindings are pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewArkProductDetailBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 covers slot 0 plus 19 ids, one more than the highest slot, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ViewArkProductDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                    View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: the first is bindings[12] for
        // clSeckillPrice, the sixth is bindings[3] for rlArkProductDetailTab, and the seventh is
        // bindings[10] for rlPrice.
        super(bindingComponent, root, 0
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
          , (android.widget.ImageView) bindings[2]
          , (android.widget.ImageView) bindings[13]
          , (androidx.recyclerview.widget.RecyclerView) bindings[4]
          , (androidx.recyclerview.widget.RecyclerView) bindings[9]
          , (android.widget.RelativeLayout) bindings[3]
          , (android.widget.RelativeLayout) bindings[10]
          , (androidx.appcompat.widget.AppCompatButton) bindings[18]
          , (android.widget.TextView) bindings[8]
          , (com.ixnotix.commonui.MediumBoldTextView) bindings[1]
          , (android.widget.TextView) bindings[19]
          , (com.ixnotix.commonui.MediumBoldTextView) bindings[5]
          , (android.widget.TextView) bindings[7]
          , (android.widget.TextView) bindings[6]
          , (com.ixnotix.commonui.MediumBoldTextView) bindings[15]
          , (com.ixnotix.commonui.MediumBoldTextView) bindings[14]
          , (android.widget.TextView) bindings[16]
          , (android.view.View) bindings[17]
          , (com.obdevik.common.ui.CommonPriceView) bindings[11]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root tag is cleared only after mapBindings has finished with it; setRootTag then
        // stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this binding guards every mDirtyFlags access; requestRebind is called
        // outside it.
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
        // Every variableId is accepted and true is returned, with the value discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, because 0 local fields were passed to the parent
        // constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding step; afterwards hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
}
