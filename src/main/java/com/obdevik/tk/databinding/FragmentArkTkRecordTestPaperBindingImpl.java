/*
 * Concrete binding for the record test-paper layout. The constructor lets mapBindings collect the
 * inflated tree into an array by view id, passes the three views to the base class and ends with
 * pending work. The long mDirtyFlags, read and written under synchronized(this), is the only state
 * shared by invalidateAll, hasPendingBindings and executeBindings. executeBindings writes no view;
 * it only resets the flags.
 */
package com.obdevik.tk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.tk.BR;
import com.obdevik.tk.R;

public class FragmentArkTkRecordTestPaperBindingImpl extends FragmentArkTkRecordTestPaperBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the ids take slots 1 and 2 and mapBindings is asked for 3. For
        // example, R.id.rcv_ark_tk_record_test_paper lands in bindings[1] and becomes
        // rcvArkTkRecordTestPaper.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rcv_ark_tk_record_test_paper, 1);
        sViewsWithIds.put(R.id.empty_tk_record_test_paper, 2);
    }

    public FragmentArkTkRecordTestPaperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentArkTkRecordTestPaperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, matching onFieldChange, which tracks nothing; bindings[0], the
        // root itself, becomes refreshRecordTestPape.
        super(bindingComponent, root, 0
            , (com.ixnotix.commonui.EmptyViewWebPage) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            );
        // Clears the tag from inflation on the root, then setRootTag stores this binding on it;
        // invalidateAll runs last so the first rebind sees every field set.
        this.refreshRecordTestPape.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, turning the all-ones start value into 0x2L, which is
                // nonzero and keeps hasPendingBindings true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under.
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
        // Any other id returns false and changes nothing; a value that is not a
        // RecordQuestionModel throws at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.tk.recordquestion.RecordQuestionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no flag is set and no rebind requested, since no view reads the
     * model.
     */
    public void setViewModel(@Nullable com.obdevik.tk.recordquestion.RecordQuestionModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the whole pass, so hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
