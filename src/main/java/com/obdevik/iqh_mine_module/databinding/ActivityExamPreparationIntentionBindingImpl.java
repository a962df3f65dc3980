/*
 * Connects the exam preparation intention screen's layout to a holder for its view model. A static
 * table gives each of four view ids a slot. The constructor fills a five-slot array from the
 * inflated root and passes slots 1 to 4 to the parent class. One dirty-flag word records whether a
 * rebind is pending. setViewModel only stores the view model, and executeBindings only clears the
 * flags, so no view values are written from the view model here.
 */
package com.obdevik.iqh_mine_module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_mine_module.BR;
import com.obdevik.iqh_mine_module.R;

public class ActivityExamPreparationIntentionBindingImpl extends ActivityExamPreparationIntentionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so the four ids take slots 1 to 4. Each slot must stay
        // below the count of 5 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_exam_preparation_intention_top, 1);
        sViewsWithIds.put(R.id.tv_exam_preparation_intention_top_title, 2);
        sViewsWithIds.put(R.id.rv_collect_intention, 3);
        sViewsWithIds.put(R.id.btn_collect_intention_next, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public ActivityExamPreparationIntentionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array sized 5, which is the highest slot plus one, filled with
        // the views found under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityExamPreparationIntentionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts must follow the order of the parent constructor's parameters, not the slot
        // order. For example, slot 4, the next button id, is passed first as the TextView
        // argument.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[2]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings has already run by this point, so clearing the root's plain tag does not
        // affect the lookup above.
        this.rootView.setTag(null);
        setRootTag(root);
        // Called last, so the flags are set only after every view field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets the flags to zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock that invalidateAll and executeBindings use to
            // write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false and stores nothing. A
        // non-null value of the wrong type throws ClassCastException at the cast.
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
