/*
 * Concrete binding that resolves the root and eight id-tagged views with mapBindings and casts
 * them into the superclass constructor. The ArkTkMakeQuestionModel is only stored, because the
 * layout binds no expressions. invalidateAll, hasPendingBindings and executeBindings share one
 * lock-guarded dirty flag, which invalidateAll sets, hasPendingBindings reads and executeBindings
 * resets.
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
public class FragmentArkTkChoiceBindingImpl extends FragmentArkTkChoiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 8 hold the ids below; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsv_ark_tk_choice, 1);
        sViewsWithIds.put(R.id.tv_ark_tk_choice_title, 2);
        sViewsWithIds.put(R.id.math_view, 3);
        sViewsWithIds.put(R.id.content_view_single_choice, 4);
        sViewsWithIds.put(R.id.rcv_ark_tk_choice_list, 5);
        sViewsWithIds.put(R.id.view_analysis_position, 6);
        sViewsWithIds.put(R.id.fl_question_analysis, 7);
        sViewsWithIds.put(R.id.error_multiple_question_bottom, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentArkTkChoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 is eight mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentArkTkChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters, not the slots: math_view from slot 3 is the
        // fourth argument and nsv_ark_tk_choice from slot 1 the fifth. A mismatched class fails at
        // construction with ClassCastException.
        super(bindingComponent, root, 0
            , (com.obdevik.tk.view.table.HtmlTextView) bindings[4]
            , (com.obdevik.tk.view.TkMakeQuestionBottomView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (com.obdevik.common.mathweb.MathView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.obdevik.tk.view.AnalysisPositionView) bindings[6]
            );
        // The root ConstraintLayout has no id, so this private field is its only reference.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        // Records this binding on root so later lookups on that view return this instance.
        setRootTag(root);
        // Because field initializers have already run, the flags end up 0x2 rather than all ones,
        // and a first pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock that executeBindings also holds.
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
        // Only viewModel is accepted; other ids return false and a wrong type throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.tk.main.ArkTkMakeQuestionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obdevik.tk.main.ArkTkMakeQuestionModel ViewModel) {
        // The new model is stored without a dirty bit or rebind, because nothing in the layout
        // reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
