/*
 * Concrete binding for the settings layout. The public constructor lets mapBindings fill a 21-slot
 * array from the inflated tree. The private one casts slots 1 to 20 in the superclass parameter
 * order, keeps slot 0 as the root and marks the binding dirty. One dirty-flag word, used under
 * synchronized(this), links invalidateAll, hasPendingBindings and executeBindings. A pass only
 * clears it and setViewModel only stores the model, so the check boxes and texts keep their
 * inflated state until other code changes them.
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
 * Binding of activity_settings: the views with ids are looked up once when the binding is built.
 */
public class ActivitySettingsBindingImpl extends ActivitySettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the constructor parameter order one to one, so the view given slot n
        // becomes the n-th view argument; for example cb_network_flow at 7 fills cbNetworkFlow.
        sViewsWithIds.put(R.id.view_update_phone_num, 1);
        sViewsWithIds.put(R.id.view_update_psw, 2);
        sViewsWithIds.put(R.id.view_bind_wx_account, 3);
        sViewsWithIds.put(R.id.view_bind_qq_account, 4);
        sViewsWithIds.put(R.id.view_bind_wb_account, 5);
        sViewsWithIds.put(R.id.cl_network_flow_layout, 6);
        sViewsWithIds.put(R.id.cb_network_flow, 7);
        sViewsWithIds.put(R.id.cl_background_play_layout, 8);
        sViewsWithIds.put(R.id.cb_background_play, 9);
        sViewsWithIds.put(R.id.cl_download_video_type_layout, 10);
        sViewsWithIds.put(R.id.cb_download_video_type, 11);
        sViewsWithIds.put(R.id.cl_clear_cache, 12);
        sViewsWithIds.put(R.id.tv_cache_size, 13);
        // Slots 14 to 19 are six more ImageTextItemView rows; keep them in parameter order, since
        // their casts cannot catch a mix-up.
        sViewsWithIds.put(R.id.view_update, 14);
        sViewsWithIds.put(R.id.view_net_work, 15);
        sViewsWithIds.put(R.id.view_user_agreement, 16);
        sViewsWithIds.put(R.id.view_private_protocal, 17);
        sViewsWithIds.put(R.id.view_about_us, 18);
        sViewsWithIds.put(R.id.view_unregister_account, 19);
        sViewsWithIds.put(R.id.tv_logout, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootView;

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root at 0 plus the twenty ids above; adding an id means raising this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot of the matching field; a wrong type throws ClassCastException
        // at construction, while a wrong slot of the same type goes unnoticed.
        super(bindingComponent, root, 0
            , (com.ixnotix.commonui.itemview.ImageTextItemView) bindings[1]
            , (com.ixnotix.commonui.itemview.ImageTextItemView) bindings[2]
            , (com.ixnotix.commonui.itemview.ImageTextItemView) bindings[3]
            , (com.ixnotix.commonui.itemview.ImageTextItemView) bindings[4]
            , (com.ixnotix.commonui.itemview.ImageTextItemView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.CheckBox) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.ixnotix.commonui.itemview.ImageTextItemView) bindings[14]
            , (com.ixnotix.commonui.itemview.ImageTextItemView) bindings[15]
            , (com.ixnotix.commonui.itemview.ImageTextItemView) bindings[16]
            , (com.ixnotix.commonui.itemview.ImageTextItemView) bindings[17]
            , (com.ixnotix.commonui.itemview.ImageTextItemView) bindings[18]
            , (com.ixnotix.commonui.itemview.ImageTextItemView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Removes the marker tag that mapBindings used; setRootTag then attaches this binding to
        // the root.
        this.rootView.setTag(null);
        setRootTag(root);
        // Runs after the field initializer set the flags to all ones, so the non-zero value from
        // invalidateAll is the one kept and a pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are only compared with zero, so any non-zero value means a pass is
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
        // Only BR.viewModel is handled; any other id returns false, a model of another type throws
        // ClassCastException and null is stored.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.mine.set.SetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obdevik.mine.set.SetViewModel ViewModel) {
        // Stores the reference only; no flag is set and no rebind is requested, so no view reacts.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and this never requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass: no view is written and hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
