/*
 * Concrete binding for activity_record_question_list. mapBindings fills four slots, the root and
 * three id-tagged views, and the constructor hands the three to the parent while keeping the root.
 * A single dirty flag tracks pending work, but since no expression reads the model,
 * executeBindings only clears it.
 */
package com.obdevik.tk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obdevik.tk.BR;
import com.obdevik.tk.R;
import com.obdevik.tk.recordquestion.RecordQuestionModel;
import com.ixnotix.commonui.TitleBar;

public class ActivityRecordQuestionListBindingImpl extends ActivityRecordQuestionListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids get slots 1 to 3 in the bindings array, leaving slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_record_question, 1);
        sViewsWithIds.put(R.id.tl_ark_record_type, 2);
        sViewsWithIds.put(R.id.vp_ark_record_type, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityRecordQuestionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots in total; for example R.id.vp_ark_record_type maps to 3 and is cast to
        // ViewPager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityRecordQuestionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TitleBar) bindings[1]
            , (TabLayout) bindings[2]
            , (ViewPager) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag records this binding on the root so bind
        // can find it again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a nonzero flag so hasPendingBindings reports true until executeBindings
                // runs after requestRebind.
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
        // Accepts only BR.viewModel, casting to RecordQuestionModel; other ids return false with
        // no effect.
        if (BR.viewModel == variableId) {
            setViewModel((RecordQuestionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RecordQuestionModel ViewModel) {
        // Stores the model without marking anything dirty, so no rebind follows.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable field exists to trigger this.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No model expressions exist, so this just clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
