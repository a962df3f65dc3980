/*
 * Concrete binding for the single-question layout: mapBindings fills an eleven-slot array with the
 * root and ten id-tagged views, which are cast and passed to the parent. No view is written during
 * binding; one dirty-flag word only records whether a rebind is pending. The constructor finishes
 * with invalidateAll, so a rebind is requested as soon as the binding exists.
 */
package com.obdevik.tk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.tk.BR;
import com.obdevik.tk.R;

public class ActivityTkSingleQuestionBindingImpl extends ActivityTkSingleQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so ids start at 1; R.id.vp_tk_make_question maps to 9, and bindings[9]
     * becomes vpTkMakeQuestion.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_tk_make_question_close, 1);
        sViewsWithIds.put(R.id.tv_tk_make_question_title_answer_sheet, 2);
        sViewsWithIds.put(R.id.tv_tk_make_question_title_collect, 3);
        sViewsWithIds.put(R.id.tv_tk_make_question_title_feed_back, 4);
        sViewsWithIds.put(R.id.progress_tk_make_question, 5);
        sViewsWithIds.put(R.id.group_progress, 6);
        sViewsWithIds.put(R.id.tv_tk_make_question_all_num, 7);
        sViewsWithIds.put(R.id.tv_tk_make_question_now_num, 8);
        sViewsWithIds.put(R.id.vp_tk_make_question, 9);
        sViewsWithIds.put(R.id.view_change_collect, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTkSingleQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers root slot 0 through slot 10, the largest index mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityTkSingleQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the layout's view classes and the parent's alphabetical parameter
        // order; 0 local fields leaves onFieldChange with nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.ixnotix.commonui.utils.SingleColorProgressView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.obdevik.tk.view.ChangeCollectView) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with 0x2, so hasPendingBindings reports true
                // until executeBindings clears it.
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
        // Returns false for any id other than viewModel; a wrongly typed object throws
        // ClassCastException at the cast.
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
        // Only stores the model: no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work is resetting the flags under the instance lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
