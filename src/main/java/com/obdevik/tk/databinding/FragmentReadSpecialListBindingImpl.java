/*
 * Concrete binding for the read-special list: it maps the title and list ids into a view array,
 * passes them to the base class and holds the ConstraintLayout root privately. A dirty-flag word
 * set at construction triggers one rebind, and executeBindings only zeroes that word. The view
 * model is stored by setViewModel or setVariable but is never read while binding, so it has no
 * effect on the views here.
 */
package com.obdevik.tk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.tk.BR;
import com.obdevik.tk.R;

public class FragmentReadSpecialListBindingImpl extends FragmentReadSpecialListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The title goes to slot 1 and the list to slot 2; slot 0 is reserved for the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_read_special_list_title, 1);
        sViewsWithIds.put(R.id.rcv_read_special_list, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentReadSpecialListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentReadSpecialListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[1]
            );
        // The root ConstraintLayout from slot 0, kept only inside this class.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the root's layout tag; setRootTag then stores this binding there for later
        // lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must follow the field initializer, which has already set mDirtyFlags to all ones; this
        // replaces it with 0x2 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a pass is still owed: for example 0x2 after invalidateAll, and 0 after
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Matches only BR.viewModel and casts to ReadAndWriteSpecialModel, so an object of another
        // class throws. The method returns false for every other id.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.tk.readwirte.ReadAndWriteSpecialModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obdevik.tk.readwirte.ReadAndWriteSpecialModel ViewModel) {
        // Plain assignment with no dirty flag or rebind, so a later model swap does not touch any
        // view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields, no observable is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only zeroes the flags, so hasPendingBindings turns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
