/*
 * Links the intention info layout to its view-model holder. A static table gives nine view ids the
 * slots 1 to 9. The constructor builds a ten-slot array from the root and passes those views to
 * the parent class in parameter order. One dirty-flag word, set by invalidateAll and cleared by
 * executeBindings, answers hasPendingBindings. The view model is only stored; no view values are
 * written from it.
 */
package com.obdevik.iqh_mine_module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_mine_module.BR;
import com.obdevik.iqh_mine_module.R;

public class ActivityExamPreparationIntentionInfoBindingImpl extends ActivityExamPreparationIntentionInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root view. Adding a view here means raising the count of 10 in the
        // constructor so that the new slot fits.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_collect_intention_info_title, 2);
        sViewsWithIds.put(R.id.tv_collect_intention_info_title2, 3);
        sViewsWithIds.put(R.id.btn_exam_preparation_intention_info_edit, 4);
        sViewsWithIds.put(R.id.tv_collect_intention_type_title, 5);
        sViewsWithIds.put(R.id.rcv_intention_info, 6);
        sViewsWithIds.put(R.id.tv_collect_intention_objectives_title, 7);
        sViewsWithIds.put(R.id.rcv_intention_detail, 8);
        sViewsWithIds.put(R.id.btn_intention_info_complete, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public ActivityExamPreparationIntentionInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length is 10, which is the highest slot, 9, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityExamPreparationIntentionInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not the slot order. For example, slot
        // 4, the edit button, comes first, and slot 9, the complete button, comes second as the
        // other AppCompatButton.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.ixnotix.commonui.TitleBar) bindings[1]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[7]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[5]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings has already read the tree, so clearing the root's plain tag here leaves the
        // lookup unaffected.
        this.rootView.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, which marks the new binding as having pending work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a nonzero value, so hasPendingBindings reports true until executeBindings
                // sets the flags back to 0.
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
        // A matching id stores the value and returns true. Any other id returns false without
        // storing anything. A non-null value of another type fails the cast with
        // ClassCastException.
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
            // Clearing the flags under the lock pairs with the locked read in hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
