/*
 * Concrete binding for activity_ark_tk_add. mapBindings gathers the root and eight id-tagged views
 * into a nine-slot array, which the constructor casts and hands to the abstract parent. No layout
 * expression reads the view model, so setViewModel only stores it and executeBindings just clears
 * the dirty flags.
 */
package com.obdevik.tk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.tk.BR;
import com.obdevik.tk.R;

public class ActivityArkTkAddBindingImpl extends ActivityArkTkAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so ids use 1
        // through 8, and the 9 passed to mapBindings is the array length.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_tk_add, 1);
        sViewsWithIds.put(R.id.group_tk_add_select_tk, 2);
        sViewsWithIds.put(R.id.tv_tk_add_select_tk_title, 3);
        sViewsWithIds.put(R.id.tv_tk_add_select_tk_message, 4);
        sViewsWithIds.put(R.id.rcv_tk_add_select_tk_list, 5);
        sViewsWithIds.put(R.id.tv_tk_add_no_select_tk_title, 6);
        sViewsWithIds.put(R.id.rcv_tk_add_no_select_tk_list, 7);
        sViewsWithIds.put(R.id.btn_tk_add_save, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityArkTkAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityArkTkAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must match sViewsWithIds: bindings[8] is the save button because
        // R.id.btn_tk_add_save was put at 8, and bindings[1] is the title bar.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[8]
                , (androidx.constraintlayout.widget.Group) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (com.ixnotix.commonui.TitleBar) bindings[1]
                , (com.ixnotix.commonui.MediumBoldTextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (com.ixnotix.commonui.MediumBoldTextView) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are guarded by this object's lock because executeBindings resets them.
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until executeBindings sets it
            // back to 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, and a value of another type
        // fails with ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.tk.add.ArkTkAddModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.obdevik.tk.add.ArkTkAddModel ViewModel) {
        // Sets no dirty flag and requests no rebind, so a new model changes nothing on screen.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
