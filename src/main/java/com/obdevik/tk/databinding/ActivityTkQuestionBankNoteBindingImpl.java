/*
 * Concrete binding for the note list layout. It maps four view ids into a five-slot bindings array
 * and passes the cast views to the parent constructor. It tracks pending work in one dirty-flag
 * word that invalidateAll sets and executeBindings clears. No view is updated from the model.
 * setVariable accepts only the viewModel id, and setViewModel merely stores the model.
 */
package com.obdevik.tk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.tk.BR;
import com.obdevik.tk.R;

public class ActivityTkQuestionBankNoteBindingImpl extends ActivityTkQuestionBankNoteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so the ids occupy 1 to 4. These numbers must match the
        // bindings[] indexes cast in the private constructor; for example, empty_my_note at 4 is
        // the first view passed to super.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_my_note, 1);
        sViewsWithIds.put(R.id.refresh_note_question, 2);
        sViewsWithIds.put(R.id.rcv_my_note_list, 3);
        sViewsWithIds.put(R.id.empty_my_note, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTkQuestionBankNoteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length: root plus four mapped ids. A null sIncludes means no included
        // layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityTkQuestionBankNoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (com.ixnotix.commonui.TitleBar) bindings[1]
            );
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root so it can be
        // retrieved from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after every field assignment, so the rebind it schedules sees the finished
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the all-ones initial value with this single bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending: true from construction until executeBindings zeroes the word.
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
            // An object of the wrong type throws ClassCastException; null is allowed and clears
            // the model.
            setViewModel((com.obdevik.tk.note.TkNoteModel) variable);
        }
        else {
            // Unknown ids are reported back as unset instead of throwing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obdevik.tk.note.TkNoteModel ViewModel) {
        // No flag is set and no rebind is requested, so the views are not refreshed when the model
        // changes.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so every notification is reported as
        // unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the word makes hasPendingBindings false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
