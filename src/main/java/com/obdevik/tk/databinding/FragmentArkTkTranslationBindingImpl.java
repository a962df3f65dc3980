/*
 * Concrete binding for the translation fragment: it collects the layout's views by id, hands them
 * to the base constructor and keeps a dirty-flag word that drives the rebind cycle. Construction
 * marks the binding dirty and requests a rebind. executeBindings then only clears the flags,
 * because no view here is written from the view model. setViewModel and setVariable store the
 * model without scheduling a rebind.
 */
package com.obdevik.tk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.tk.BR;
import com.obdevik.tk.R;

public class FragmentArkTkTranslationBindingImpl extends FragmentArkTkTranslationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array built by mapBindings: slot 1 is the MathView and slot 2
     * the empty page. Slot 0 is the root, the scroll view, so it needs no entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_ark_tk_translation_content, 1);
        sViewsWithIds.put(R.id.empty_no_member, 2);
    }

    public FragmentArkTkTranslationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 3 covers the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentArkTkTranslationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixnotix.commonui.EmptyViewWebPage) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.obdevik.common.mathweb.MathView) bindings[1]
            );
        // Clears the layout tag left on the root; setRootTag then stores this binding on it so a
        // later bind on the same view finds it.
        this.nsvArkTkComposition.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones and replaces that value
        // with 0x2, which schedules a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every write and read of mDirtyFlags in these methods happens under this same lock.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending: after invalidateAll sets 0x2 this returns true
            // until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.viewModel. A value of another type makes the cast throw, while
        // null passes the cast and clears the model.
        boolean variableSet = true;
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
        // Stores the reference only: no dirty bit is set and no rebind is requested, so no view
        // reacts to a new model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and nothing can change
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass; no view is updated from mViewModel.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
