/*
 * Connects the inflated answer-evaluation layout to its seven typed views and stores a QaViewModel
 * without writing its data into them. The public constructor builds a slot array from the id table
 * via mapBindings. The private constructor hands the slots to the superclass and then marks one
 * rebind as pending. The dirty flags move between invalidateAll, hasPendingBindings and
 * executeBindings under the instance lock.
 */
package com.obdevik.iqh_find_module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_find_module.BR;
import com.obdevik.iqh_find_module.R;

/**
 * No layout expression is bound: the view model is only stored.
 */
public class FragmentMyQuestionEvaluateBindingImpl extends FragmentMyQuestionEvaluateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 through 7, and slot 0 holds the root, which gives the array size of 8
        // used below.
        sViewsWithIds.put(R.id.ll_my_question_evaluate_root, 1);
        sViewsWithIds.put(R.id.tv_my_question_evaluate_content, 2);
        sViewsWithIds.put(R.id.tv_my_question_evaluate_createtime, 3);
        sViewsWithIds.put(R.id.ll_my_question_evaluate_answer, 4);
        sViewsWithIds.put(R.id.tv_my_question_evaluate_answer_time, 5);
        sViewsWithIds.put(R.id.tv_my_question_evaluate_answer_content, 6);
        sViewsWithIds.put(R.id.rcv_my_question_evaluate_answer_list_img, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMyQuestionEvaluateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMyQuestionEvaluateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. Slot 4 (id
        // ll_my_question_evaluate_answer) comes first and slot 1 (the root list layout id) second.
        // A class mismatch in any cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is dropped after mapping, and setRootTag then stores this binding
        // on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overrides the all-ones initial flags with 0x2 so that hasPendingBindings is true until
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks pending work. requestRebind then schedules
                // executeBindings instead of running it inline.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock keeps this read consistent with executeBindings, which resets the flags to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable id. A value that is not a QaViewModel throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.find.qa.QaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obdevik.find.qa.QaViewModel ViewModel) {
        // Requests no rebind, so the views stay as they are when the model changes.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so nothing in the view model can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are reset, and no view is touched during the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
