/*
 * Builds the mock exam record binding by mapping the inflated tree into three slots and casting
 * each into its view field. The SmartRefreshLayout root sits in slot 0 without a table entry. No
 * expressions are bound, so the remaining methods only set, report and clear a dirty flag. The
 * view model is stored as given and updates no view.
 */
package com.obdevik.tk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdevik.tk.BR;
import com.obdevik.tk.R;

public class FragmentArkTkRecordMockExamBindingImpl extends FragmentArkTkRecordMockExamBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView gets slot 1 and the empty view gets slot 2; the root keeps slot 0.
        sViewsWithIds.put(R.id.rcv_ark_tk_record_mock_exam, 1);
        sViewsWithIds.put(R.id.empty_tk_record_mock_exam, 2);
    }

    public FragmentArkTkRecordMockExamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 3 must stay one above the highest slot in the table, since the root takes
        // slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentArkTkRecordMockExamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor order: bindings[2], the empty view, comes first
        // and the root bindings[0] comes last.
        super(bindingComponent, root, 0
            , (com.ixnotix.commonui.EmptyViewWebPage) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            );
        // The root here is the refresh layout, whose tag is cleared before setRootTag stores this
        // binding on it.
        this.refreshRecordMockExam.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value means pending work until executeBindings resets the flag to 0.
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
        // Only BR.viewModel is accepted; other ids return false, and a value of the wrong type
        // makes the cast throw.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.tk.recordquestion.RecordQuestionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obdevik.tk.recordquestion.RecordQuestionModel ViewModel) {
        // Stores the model without setting a dirty flag or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no watched observable fields, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // no expressions are bound in this layout, only the dirty state is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
