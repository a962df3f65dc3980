/*
 * Connects the knowledge layout to its seven id-bearing views and its ConstraintLayout root. The
 * public constructor uses the id table below to fill an eight-entry array, and the private
 * constructor reorders the slots into the superclass parameter order. setViewModel only stores the
 * model, and after construction the dirty flags change only under this object's lock.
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
public class ActivityKnowledgeBindingImpl extends ActivityKnowledgeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 7 in this table's order, with slot 0 left for the root.
        sViewsWithIds.put(R.id.img_knowledge_bg, 1);
        sViewsWithIds.put(R.id.title_bar_intelligent_paper_math, 2);
        sViewsWithIds.put(R.id.tl_intelligent_paper_math_knowledge, 3);
        sViewsWithIds.put(R.id.view_intelligent_paper_math_knowledge, 4);
        sViewsWithIds.put(R.id.vp_intelligent_paper_math_knowledge, 5);
        sViewsWithIds.put(R.id.tv_intelligent_paper_math_knowledge_pre, 6);
        sViewsWithIds.put(R.id.tv_intelligent_paper_math_knowledge_next, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityKnowledgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: slot 0 for the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityKnowledgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in superclass order: slot 7 (next) before slot 6 (previous), then the plain View
        // at slot 4 and the pager at slot 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.ixnotix.commonui.TitleBar) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true.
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
        // Only the viewModel id is taken; other ids return false, and a value of another type
        // throws at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.tk.knowledge.IntelligentPaperMathViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obdevik.tk.knowledge.IntelligentPaperMathViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock that invalidateAll takes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
