/*
 * Links the next-step intention layout to its view-model holder. Four view ids map to slots 1 to
 * 4. The constructor reads a five-slot array from the root and passes those views to the parent
 * class in parameter order. One dirty-flag word, set by invalidateAll and cleared by
 * executeBindings, drives hasPendingBindings. setViewModel only stores the value, and no view is
 * updated from it.
 */
package com.obdevik.iqh_mine_module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_mine_module.BR;
import com.obdevik.iqh_mine_module.R;

public class ActivityExamPreparationIntentionNextBindingImpl extends ActivityExamPreparationIntentionNextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is taken by the root view, and each slot here must stay below the count of 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.img_exam_preparation_next_intention_top, 2);
        sViewsWithIds.put(R.id.rv_collect_intention_info, 3);
        sViewsWithIds.put(R.id.btn_collect_intention_info_complete, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public ActivityExamPreparationIntentionNextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 5 is the top slot, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityExamPreparationIntentionNextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order. For example, slot 4, the complete button,
        // is passed first as the TextView argument, and slot 1, the title bar, is passed last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.ixnotix.commonui.TitleBar) bindings[1]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The lookup in mapBindings is already done, so clearing the root's plain tag here cannot
        // affect it.
        this.rootView.setTag(null);
        setRootTag(root);
        // Runs after the fields are assigned, so the binding starts with work pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The nonzero value makes hasPendingBindings true until executeBindings sets the
                // flags to 0.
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
        // Only the viewModel id is stored, with a return of true. Any other id returns false. A
        // non-null value of another type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.mine.preintention.exam.ExamPreparationIntentionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obdevik.mine.preintention.exam.ExamPreparationIntentionViewModel ViewModel) {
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
