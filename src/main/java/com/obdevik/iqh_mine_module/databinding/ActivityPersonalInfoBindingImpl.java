/*
 * Concrete binding for the personal-info layout. The public constructor lets mapBindings walk the
 * inflated tree into a nine-slot array. The private one casts slots 1 to 8 for the superclass,
 * keeps slot 0 as the root and marks the binding dirty. invalidateAll, hasPendingBindings and
 * executeBindings share one dirty-flag word under synchronized(this). A pass only clears that word
 * and setViewModel only stores the model, so the header and rows keep whatever the layout and
 * other code put in them.
 */
package com.obdevik.iqh_mine_module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_mine_module.BR;
import com.obdevik.iqh_mine_module.R;

/**
 * Binding of activity_personal_info: the views with ids are looked up once when the binding is built.
 */
public class ActivityPersonalInfoBindingImpl extends ActivityPersonalInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run in the superclass parameter order: 1 header container, 2 image, then 3 to 8
        // for the six rows from nick name to my account, so each cast below reads its own slot
        // number.
        sViewsWithIds.put(R.id.cl_update_head, 1);
        sViewsWithIds.put(R.id.iv_head_icon, 2);
        sViewsWithIds.put(R.id.view_nick_name, 3);
        sViewsWithIds.put(R.id.view_user_name, 4);
        sViewsWithIds.put(R.id.view_gender, 5);
        sViewsWithIds.put(R.id.view_user_phone, 6);
        sViewsWithIds.put(R.id.view_test_intention, 7);
        sViewsWithIds.put(R.id.view_my_account, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootView;

    public ActivityPersonalInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six ImageTextItemView casts differ only by slot, so slot 3 must stay the nick-name
        // row, 4 the user-name row and so on down to 8.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.ixnotix.commonui.itemview.ImageTextItemView) bindings[3]
            , (com.ixnotix.commonui.itemview.ImageTextItemView) bindings[4]
            , (com.ixnotix.commonui.itemview.ImageTextItemView) bindings[5]
            , (com.ixnotix.commonui.itemview.ImageTextItemView) bindings[6]
            , (com.ixnotix.commonui.itemview.ImageTextItemView) bindings[7]
            , (com.ixnotix.commonui.itemview.ImageTextItemView) bindings[8]
            );
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Removes the marker tag mapBindings used, and setRootTag then attaches this binding to
        // the root.
        this.rootView.setTag(null);
        setRootTag(root);
        // Runs after the field initializer set the flags to all ones, so the non-zero value from
        // invalidateAll stays and a pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the zero check reads the flags, so any non-zero value means a pass is
                // pending.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only BR.viewModel is handled; other ids return false, a model of another type throws
        // ClassCastException, and null is stored.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.mine.personal.PersonalInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obdevik.mine.personal.PersonalInfoViewModel ViewModel) {
        // Stores the reference only; with no flag set and no rebind requested, no view reacts.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is all the pass does; hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
