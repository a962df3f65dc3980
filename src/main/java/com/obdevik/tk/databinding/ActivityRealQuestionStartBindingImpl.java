/*
 * Concrete binding for activity_real_question_start. The constructor asks mapBindings for seven
 * slots, passes six of them to the parent's fields, and keeps the root ConstraintLayout privately.
 * A dirty flag records whether a rebind is pending, but executeBindings has no expressions to
 * evaluate, so setting the model changes nothing on screen.
 */
package com.obdevik.tk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdevik.tk.BR;
import com.obdevik.tk.R;
import com.obdevik.tk.realquestion.RealQuestionModel;
import com.ixnotix.commonui.TitleBar;

public class ActivityRealQuestionStartBindingImpl extends ActivityRealQuestionStartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each id a slot from 1 to 6; slot 0 is reserved for the root, which has no entry
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_real_question_start, 1);
        sViewsWithIds.put(R.id.cl_real_question_start_title, 2);
        sViewsWithIds.put(R.id.tv_real_question_start_title, 3);
        sViewsWithIds.put(R.id.tv_real_question_start_num, 4);
        sViewsWithIds.put(R.id.tv_real_question_start_time, 5);
        sViewsWithIds.put(R.id.tv_real_question_start_title2, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityRealQuestionStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root plus six ids; R.id.tv_real_question_start_time maps to 5 and becomes
        // the TextView passed as tvRealQuestionStartTime.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityRealQuestionStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[2]
            , (TitleBar) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            );
        // Slot 0 is the root view; its layout tag is cleared before setRootTag stores this binding
        // on it for later lookup by bind.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks bindings as pending, and requestRebind then schedules executeBindings to
                // clear the mark.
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
        // Returns true only for BR.viewModel; any other id is ignored, and a value that is not a
        // RealQuestionModel fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((RealQuestionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RealQuestionModel ViewModel) {
        // Keeps the reference only: with no dirty bit set and no notification sent, the views are
        // not refreshed.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
