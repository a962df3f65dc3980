/*
 * Concrete binding whose public constructor walks the inflated tree once through mapBindings,
 * collecting the root and twelve id-tagged views into an array that the private constructor casts
 * and hands to the superclass. The IntelligentPaperMathViewModel variable is stored but read by no
 * expression, so the only shared state is mDirtyFlags: invalidateAll sets it under the object
 * lock, hasPendingBindings tests it and executeBindings clears it.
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
public class ActivityKnowledgeNextTypeBindingImpl extends ActivityKnowledgeNextTypeBinding  {

    /**
     * No included layouts are declared, so this stays null and mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is held by the root, so the ids
     * take slots 1 to 12.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_knowledge_next_bg, 1);
        sViewsWithIds.put(R.id.title_bar_knowledge_next, 2);
        sViewsWithIds.put(R.id.tv_knowledge_next_message, 3);
        sViewsWithIds.put(R.id.rcv_intelligent_paper_math_question_type, 4);
        sViewsWithIds.put(R.id.group_question_type, 5);
        sViewsWithIds.put(R.id.rcv_intelligent_paper_select_mode_type, 6);
        sViewsWithIds.put(R.id.group_select_mode, 7);
        sViewsWithIds.put(R.id.rcv_intelligent_paper_difficulty_radio, 8);
        sViewsWithIds.put(R.id.rcv_intelligent_paper_difficulty_list, 9);
        sViewsWithIds.put(R.id.group_difficulty, 10);
        sViewsWithIds.put(R.id.tv_knowledge_next_pre, 11);
        sViewsWithIds.put(R.id.tv_knowledge_next_submit, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The array size 13 is the twelve mapped ids plus the root in slot 0; a new view with an id
     * needs both an entry above and a larger count here.
     */
    public ActivityKnowledgeNextTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityKnowledgeNextTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not the slot numbers:
        // group_difficulty sits in slot 10 yet is passed first. The 0 means no observable fields
        // are tracked, matching onFieldChange. A view whose class differs from its cast fails here
        // with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.ixnotix.commonui.TitleBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Slot 0 is the outer ConstraintLayout, which has no id and so no public field; the
        // reference is kept here instead.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil can return it later for the same
        // view.
        setRootTag(root);
        // Field initializers have already run, so this replaces the all-ones initial mDirtyFlags
        // with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against a binding pass that clears it at the same time.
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
        // Only the viewModel id is accepted; any other id returns false and changes nothing. A
        // value of the wrong type throws ClassCastException, while null is cast and stored.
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
        // No expression reads this reference, so setting it marks no dirty bit and requests no
        // rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated; clearing the flags is what turns hasPendingBindings false after
            // the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
