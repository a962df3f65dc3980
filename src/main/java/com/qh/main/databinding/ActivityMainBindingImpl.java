/*
 * Fills ActivityMainBinding from the inflated activity_main tree and keeps the dirty-flag state of
 * the binding. mapBindings walks the tree into a seven-slot array: slot 0 is the ConstraintLayout
 * root and slots 1 to 6 are the ids listed in sViewsWithIds. The private constructor casts those
 * slots into the superclass fields and then schedules a first pass. No expression reads the view
 * model, so executeBindings only clears the flags.
 */
package com.qh.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qh.main.BR;
import com.qh.main.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags to map.
        sIncludes = null;
        // For example, R.id.fl_home goes to slot 1 and R.id.btn_switch_base_url to slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_home, 1);
        sViewsWithIds.put(R.id.main_navigation, 2);
        sViewsWithIds.put(R.id.today_have_class, 3);
        sViewsWithIds.put(R.id.study_session_float, 4);
        sViewsWithIds.put(R.id.fl_switch_base_url, 5);
        sViewsWithIds.put(R.id.btn_switch_base_url, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 is the root plus the six ids above. mapBindings must run before the
        // private constructor because that constructor needs the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order:
        // btnSwitchBaseUrl comes first but sits in slot 6.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (com.qh.main.view.AdaptiveMainNavView) bindings[2]
            , (com.qh.main.view.StudySessionFloatView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that identified this view to the mapper, then setRootTag links the
        // root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes hasPendingBindings true until the first executeBindings clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks the binding as dirty; executeBindings sets it back to
                // 0.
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
        // BR.viewModel is 1. Every other id leaves the binding unchanged and returns false, so the
        // caller can tell that the variable was not accepted.
        if (BR.viewModel == variableId) {
            setViewModel((com.qh.main.activity.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.qh.main.activity.main.MainViewModel ViewModel) {
        // Only stores the model and sets no dirty flag, since executeBindings reads nothing from
        // it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll keeps the two from mixing their writes
            // to mDirtyFlags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
