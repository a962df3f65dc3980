/*
 * Connects the help-feedback layout to code. The public constructor asks mapBindings to walk the
 * inflated tree into a five-slot array. The private constructor hands slots 1 to 4 to the
 * superclass, keeps slot 0 as the root and marks the binding dirty. invalidateAll,
 * hasPendingBindings and executeBindings share the dirty-flag word, and each reads or writes it
 * under synchronized(this). executeBindings clears that word and writes no view, and setViewModel
 * only stores its argument, so once built the views stay as inflated.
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
 * Binding of activity_help_feedback: the views with ids are looked up once when the binding is built.
 */
public class ActivityHelpFeedbackBindingImpl extends ActivityHelpFeedbackBinding  {

    /**
     * Null, so mapBindings creates no nested bindings for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id its slot in the bindings array; numbering starts at 1 because slot 0
        // is the root. A new view needs an entry here, a larger count in the constructor and a
        // matching cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_feedback_tab, 1);
        sViewsWithIds.put(R.id.et_contest, 2);
        sViewsWithIds.put(R.id.rv_feedback_select_pic, 3);
        sViewsWithIds.put(R.id.btn_feedback_submit, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootView;

    public ActivityHelpFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the root plus the four ids above; any slot number at or above the count
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityHelpFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The cast throws ClassCastException if the layout's root is no longer a LinearLayout.
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag that marked the root for mapBindings.
        this.rootView.setTag(null);
        // Attaches this binding to the root view, so a later bind or lookup on the same view finds
        // this object.
        setRootTag(root);
        // Runs after the field initializer has set the flags to all ones, so the non-zero value
        // from invalidateAll is the one kept and a pass is scheduled; hasPendingBindings is true
        // until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.viewModel is handled; any other id returns false and changes nothing. A value of
        // another type throws ClassCastException, while null is accepted and stored.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.mine.feedback.HelpFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obdevik.mine.feedback.HelpFeedbackViewModel ViewModel) {
        // Stores the reference only: no flag is set and no rebind is requested, so no view changes
        // here.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and a change never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass: no view is written, and hasPendingBindings
            // stays false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
