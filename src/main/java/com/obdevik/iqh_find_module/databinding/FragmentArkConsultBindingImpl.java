/*
 * Concrete binding for fragment_ark_consult. A static id table lets mapBindings place each
 * id-bearing view in its own array slot; slots 1 to 6 go to the parent constructor, and slot 0,
 * the root LinearLayout, is kept here. A dirty-flag long tracks pending work: construction and
 * invalidateAll set it and request a rebind, and executeBindings clears it. The view model is
 * stored but no view reads it, and no observable fields are watched.
 */
package com.obdevik.iqh_find_module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.obdevik.find.home.FindHomeViewModel;
import com.obdevik.iqh_find_module.BR;
import com.obdevik.iqh_find_module.R;
import com.ixnotix.commonui.MediumBoldTextView;
import com.ixnotix.commonui.viewpager.WrapContentHeightViewPager;

public class FragmentArkConsultBindingImpl extends FragmentArkConsultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to its index in the array that mapBindings fills, and the constructor's
        // casts depend on these indices. For example, tv_find_share_title at 2 becomes
        // tvFindShareTitle. Index 0 is the root, which needs no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_find_share_root, 1);
        sViewsWithIds.put(R.id.tv_find_share_title, 2);
        sViewsWithIds.put(R.id.tl_find_share_class_list, 3);
        sViewsWithIds.put(R.id.view_find_share_class, 4);
        sViewsWithIds.put(R.id.vp_ark_find_share_main, 5);
        sViewsWithIds.put(R.id.tv_find_share_empty, 6);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    public FragmentArkConsultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 7 covers the root plus the six ids above; adding an id needs both a
        // larger size and a new index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentArkConsultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor's parameters, not the table order; for
        // example, slot 6 is the empty-state TextView.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (SlidingTabLayout) bindings[3], (TextView) bindings[6], (MediumBoldTextView) bindings[2], (View) bindings[4], (WrapContentHeightViewPager) bindings[5]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the lookup tag the root carried, and setRootTag then associates the root with
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks bindings as pending; requestRebind schedules executeBindings
            // to run.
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
        // Only the viewModel id is accepted, and any other id returns false without changing
        // state. A value of the wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((FindHomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FindHomeViewModel ViewModel) {
        // Stores the model without setting a dirty bit or requesting a rebind, so the screen does
        // not change.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so every change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
