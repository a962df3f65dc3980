/*
 * Concrete binding for the question-answering layout. It maps eleven view ids to slots in a
 * bindings array, passes the cast views to the parent constructor, and tracks pending work in one
 * dirty-flag word. The constructor ends with invalidateAll, which sets a flag and requests a
 * rebind. executeBindings then only clears the flags and writes nothing to any view. setVariable
 * accepts only the viewModel id, and setViewModel stores the model without marking anything dirty.
 */
package com.obdevik.tk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.tk.BR;
import com.obdevik.tk.R;

public class ActivityTkMakeQuestionBindingImpl extends ActivityTkMakeQuestionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is kept for the root ConstraintLayout, so the ids take indexes 1 to 11. Each
        // index must match the bindings[] slot read in the private constructor. For example,
        // group_progress at 7 becomes the first super argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_tk_make_question_close, 1);
        sViewsWithIds.put(R.id.tv_tk_make_question_title_time, 2);
        sViewsWithIds.put(R.id.tv_tk_make_question_title_collect, 3);
        sViewsWithIds.put(R.id.tv_tk_make_question_title_answer_sheet, 4);
        sViewsWithIds.put(R.id.tv_tk_make_question_title_feed_back, 5);
        sViewsWithIds.put(R.id.progress_tk_make_question, 6);
        sViewsWithIds.put(R.id.group_progress, 7);
        sViewsWithIds.put(R.id.tv_tk_make_question_all_num, 8);
        sViewsWithIds.put(R.id.tv_tk_make_question_now_num, 9);
        sViewsWithIds.put(R.id.vp_tk_make_question, 10);
        sViewsWithIds.put(R.id.view_change_collect, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTkMakeQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root at index 0 plus the 11 mapped ids. A null sIncludes means
        // no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityTkMakeQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: this binding observes no fields, which is why
        // onFieldChange never has work to do.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.ixnotix.commonui.utils.SingleColorProgressView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[2]
            , (com.obdevik.tk.view.ChangeCollectView) bindings[11]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            );
        // The root must be a ConstraintLayout; a root of another type makes this cast throw
        // ClassCastException.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag; setRootTag then records this binding on the root view so it can
        // be found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the rebind it requests sees a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier flags, including the all-ones initial
                // value, collapse to this single bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero word counts as pending. Both the all-ones initial value and 0x2L do,
            // until executeBindings resets the word to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // An object of another type throws ClassCastException here; null passes the cast and
            // clears the stored model.
            setViewModel((com.obdevik.tk.main.ArkTkMakeQuestionModel) variable);
        }
        else {
            // False tells the caller this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obdevik.tk.main.ArkTkMakeQuestionModel ViewModel) {
        // No dirty flag is set and no rebind is requested, so storing a new model changes nothing
        // on screen by itself.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notification is reported as
        // unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
