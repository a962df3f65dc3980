/*
 * Concrete binding that resolves the root and ten id-tagged views in one mapBindings pass, among
 * them a search field and its icons, a group, a buy area, a refresh container and a list. The
 * array is cast into the superclass constructor. The RealQuestionModel variable is only stored.
 * Dirty state is a single long guarded by the object lock: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings resets it.
 */
package com.obdevik.tk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdevik.tk.BR;
import com.obdevik.tk.R;

/**
 * No expressions are bound in the layout, so executeBindings only clears the dirty flags.
 */
public class FragmentArkRealQuestionBindingImpl extends FragmentArkRealQuestionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 10 belong to the ids below; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_real_question_buy, 1);
        sViewsWithIds.put(R.id.cl_real_question_search, 2);
        sViewsWithIds.put(R.id.et_real_question_search, 3);
        sViewsWithIds.put(R.id.group_real_question, 4);
        sViewsWithIds.put(R.id.img_real_question_search_clear, 5);
        sViewsWithIds.put(R.id.img_real_question_search_left, 6);
        sViewsWithIds.put(R.id.tv_real_question_buy, 7);
        sViewsWithIds.put(R.id.view_empty_real_question, 8);
        sViewsWithIds.put(R.id.refresh_real_question, 9);
        sViewsWithIds.put(R.id.rcv_real_question_list, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentArkRealQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11 is ten mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentArkRealQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the slots are not sequential:
        // rcv_real_question_list in slot 10 is passed before refresh_real_question in slot 9, and
        // tv_real_question_buy in slot 7 comes ninth.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.ixnotix.commonui.EmptyViewWebPage) bindings[8]
            );
        // The outer ConstraintLayout has no id, so it is held here rather than in a public field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view for later lookup by DataBindingUtil.
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Shares the object lock with hasPendingBindings and executeBindings.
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
        // Any other id returns false; null passes the cast and clears the stored model.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.tk.realquestion.RealQuestionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obdevik.tk.realquestion.RealQuestionModel ViewModel) {
        // Only the reference changes; nothing is marked dirty, since no expression reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This pass binds no views; clearing the flags marks it done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
