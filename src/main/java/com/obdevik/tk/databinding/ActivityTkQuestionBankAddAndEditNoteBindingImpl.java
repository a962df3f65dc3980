/*
 * Concrete binding for the note editor layout. It maps five view ids into a six-slot bindings
 * array, casts each slot for the parent constructor, and keeps one dirty-flag word. Construction
 * finishes with invalidateAll, which sets that word and requests a rebind. executeBindings only
 * clears it again and updates no view. The viewModel variable is the only one setVariable accepts,
 * and setting it stores the model without scheduling a rebind.
 */
package com.obdevik.tk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.tk.BR;
import com.obdevik.tk.R;

public class ActivityTkQuestionBankAddAndEditNoteBindingImpl extends ActivityTkQuestionBankAddAndEditNoteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indexes start at 1 because slot 0 holds the root. Each number must match the bindings[]
        // slot cast in the private constructor; for example, cd_edit_note_bottom at 4 is the first
        // view passed to super.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_add_and_edit_note, 1);
        sViewsWithIds.put(R.id.et_add_and_edit_note, 2);
        sViewsWithIds.put(R.id.tv_add_and_edit_note_num, 3);
        sViewsWithIds.put(R.id.cd_edit_note_bottom, 4);
        sViewsWithIds.put(R.id.tv_add_and_edit_note_submit, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTkQuestionBankAddAndEditNoteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array length: root at 0 plus five mapped ids. No included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityTkQuestionBankAddAndEditNoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (com.ixnotix.commonui.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root, so the binding
        // can later be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so the requested rebind never sees a half-built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the word, so the all-ones initial value becomes just this one bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings sets the word to 0.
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
            // A wrongly typed object throws ClassCastException at this cast; null is accepted and
            // clears the model.
            setViewModel((com.obdevik.tk.note.TkNoteModel) variable);
        }
        else {
            // Any id other than viewModel is reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obdevik.tk.note.TkNoteModel ViewModel) {
        // Only stores the reference; hasPendingBindings is unchanged and no rebind follows.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this always reports the change as
        // unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
