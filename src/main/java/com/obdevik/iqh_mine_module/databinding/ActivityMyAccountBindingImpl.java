/*
 * Concrete binding for the account layout. The public constructor has mapBindings fill a six-slot
 * array from the inflated tree. The private one passes slots 1 to 5 to the superclass in its
 * parameter order, keeps slot 0 as the root and marks the binding dirty. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty-flag word under synchronized(this).
 * executeBindings only clears it and setViewModel only stores the model, so the views keep their
 * inflated state.
 */
package com.obdevik.iqh_mine_module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_mine_module.BR;
import com.obdevik.iqh_mine_module.R;

public class ActivityMyAccountBindingImpl extends ActivityMyAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The casts below index by these slot numbers: 1 title bar, 2 balance, 3 refresh layout, 4
        // history list, 5 empty page.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_balance, 2);
        sViewsWithIds.put(R.id.rv_refresh_layout, 3);
        sViewsWithIds.put(R.id.rv_purchase_history_list, 4);
        sViewsWithIds.put(R.id.tv_empty_page, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so the first one is
        // slot 4, the history list, and slot 1 comes third.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (com.ixnotix.commonui.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // The cast fails with ClassCastException unless the layout's root is a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag that marked the root for mapBindings; setRootTag then attaches this
        // binding to the root so a later bind on it finds this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after the field initializer, which set the flags to all ones, so the value set by
        // invalidateAll is the one that stays.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means pending, since this class only ever compares the flags
                // with zero.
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
        // Only the viewModel id is taken; other ids return false, a wrong type throws
        // ClassCastException and null is stored.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.mine.account.MyAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obdevik.mine.account.MyAccountViewModel ViewModel) {
        // Stores the reference only, without setting a flag or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed because the local field count is 0, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flags; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
