/*
 * Links the intention info type layout to its view-model holder. Five view ids get slots 1 to 5 in
 * a static table. The constructor turns the root into a six-slot array and passes slots 1 to 5 to
 * the parent class. A single dirty-flag word tracks pending work: invalidateAll sets it and
 * executeBindings clears it. The view model is only stored and writes nothing into the views.
 */
package com.obdevik.iqh_mine_module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_mine_module.BR;
import com.obdevik.iqh_mine_module.R;

public class ActivityExamPreparationIntentionInfoTypeBindingImpl extends ActivityExamPreparationIntentionInfoTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root view. Each new entry needs a slot below the count of 6 used
        // by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_intention_info_type_title, 2);
        sViewsWithIds.put(R.id.tv_intention_info_type_title2, 3);
        sViewsWithIds.put(R.id.rcv_intention_info_type, 4);
        sViewsWithIds.put(R.id.btn_intention_info_type_complete, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public ActivityExamPreparationIntentionInfoTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 6 holds the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityExamPreparationIntentionInfoTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order. For example, slot 5, the complete
        // button, is passed first, and slot 1, the title bar, is passed third.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.ixnotix.commonui.TitleBar) bindings[1]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // By now mapBindings has already used the tree, so clearing the root's plain tag does not
        // change the result.
        this.rootView.setTag(null);
        setRootTag(root);
        // Runs after all fields are assigned, so a new binding starts with a pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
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
        // Returns true and stores the value only for the viewModel id. Other ids return false. A
        // non-null value of the wrong type throws ClassCastException.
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
