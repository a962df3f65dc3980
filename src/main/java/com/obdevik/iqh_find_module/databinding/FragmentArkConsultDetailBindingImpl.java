/*
 * Concrete binding for fragment_ark_consult_detail. Unlike the other layouts here, its root is the
 * ConstraintLayout itself, so array slot 0 becomes clFindShareRoot, while slots 1 and 2 come from
 * the id table. A dirty-flag long is set by construction and invalidateAll and cleared by
 * executeBindings. The stored view model drives no view.
 */
package com.obdevik.iqh_find_module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.find.home.FindHomeViewModel;
import com.obdevik.iqh_find_module.BR;
import com.obdevik.iqh_find_module.R;

public class FragmentArkConsultDetailBindingImpl extends FragmentArkConsultDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices must match the casts in the private constructor: 1 is the list and 2 is the
        // empty-state text. Slot 0 is the root, which has no entry.
        sViewsWithIds.put(R.id.rcv_tv_find_share_list, 1);
        sViewsWithIds.put(R.id.tv_find_share_empty, 2);
    }

    private long mDirtyFlags;

    public FragmentArkConsultDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 3 equals the root plus the two ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentArkConsultDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (RecyclerView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        // The root is exposed as a public field here, so its lookup tag is cleared through that
        // field rather than a private root reference.
        this.clFindShareRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero means pending; requestRebind then schedules executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than viewModel returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((FindHomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FindHomeViewModel ViewModel) {
        // No dirty bit is set and no rebind is requested, because no view depends on the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the pending flag; there is nothing to evaluate.
            mDirtyFlags = 0;
        }
    }
}
