/*
 * Connects the inflated question-detail layout to typed view references and holds a QaViewModel
 * without putting any of its data into the views. The public constructor asks mapBindings to walk
 * the root and fill an array of eleven slots, using the id table from the static block. The
 * private constructor then passes those slots to the superclass. Dirty flags are shared by
 * invalidateAll, hasPendingBindings and executeBindings under the instance lock, and
 * executeBindings only clears them.
 */
package com.obdevik.iqh_find_module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_find_module.BR;
import com.obdevik.iqh_find_module.R;

/**
 * No layout expression is bound: the view model is only stored.
 */
public class FragmentMyQuestionDetailBindingImpl extends FragmentMyQuestionDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so the ten ids take slots 1 through 10, and the array size
        // passed below is 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_question_root, 1);
        sViewsWithIds.put(R.id.flow_qa_list, 2);
        sViewsWithIds.put(R.id.tv_qa_content, 3);
        sViewsWithIds.put(R.id.tv_expand, 4);
        sViewsWithIds.put(R.id.rl_qa_image, 5);
        sViewsWithIds.put(R.id.iv_qa_image_1, 6);
        sViewsWithIds.put(R.id.iv_qa_image_2, 7);
        sViewsWithIds.put(R.id.iv_qa_image_3, 8);
        sViewsWithIds.put(R.id.tv_qa_time, 9);
        sViewsWithIds.put(R.id.tv_qa_shengyu_count, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMyQuestionDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentMyQuestionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the order of the superclass constructor's parameters, not in slot order. For
        // example, slot 3 (id tv_qa_content) is the eighth view argument. Each cast must match the
        // view's real class in the layout, or construction throws ClassCastException. The 0 means
        // no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared after mapBindings has read it, and setRootTag then
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every flag bit, and replaces them with 0x2 so
        // that exactly one rebind is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now, so the flags stay nonzero until
        // that pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. The lock keeps this read consistent with the
            // clearing in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model id is accepted. Any other id returns false, and a value of the wrong
        // type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.find.qa.QaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obdevik.find.qa.QaViewModel ViewModel) {
        // Sets no dirty bit and requests no rebind, so a new model changes nothing on screen.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observable fields, changes inside the view model never mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass: no view is written, and hasPendingBindings
            // reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
