/*
 * Concrete binding for fragment_ark_qaspecial. mapBindings places the root LinearLayout in slot 0
 * and the five id-bearing views in slots 1 to 5, which the constructor casts into the parent's
 * fields. A dirty-flag long is set by construction and invalidateAll and cleared by
 * executeBindings. The QaViewModel is stored without affecting any view.
 */
package com.obdevik.iqh_find_module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.find.qa.QaViewModel;
import com.obdevik.iqh_find_module.BR;
import com.obdevik.iqh_find_module.R;
import com.ixnotix.commonui.MediumBoldTextView;

public class FragmentArkQaspecialBindingImpl extends FragmentArkQaspecialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each index is the array slot of that view. For example, the list at 5 is passed first to
        // the parent constructor, and the title at 1 is passed last.
        sViewsWithIds.put(R.id.tv_ark_qa_special_title, 1);
        sViewsWithIds.put(R.id.tv_ark_qa_special_question_num_message, 2);
        sViewsWithIds.put(R.id.tv_ark_qa_special_question_num, 3);
        sViewsWithIds.put(R.id.tv_ark_qa_special_query_all, 4);
        sViewsWithIds.put(R.id.rcv_ark_qa_special_question_list, 5);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    public FragmentArkQaspecialBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 6 is the root plus the five ids; it must change together with the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentArkQaspecialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in reverse table order to match the parent's parameter list.
        super(bindingComponent, root, 0, (RecyclerView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (MediumBoldTextView) bindings[1]);
        this.mDirtyFlags = -1;

        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's lookup tag is cleared, and setRootTag then links the root view to this
        // binding.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero flag marks bindings pending until executeBindings runs.
            mDirtyFlags = 2;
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
        // Only the viewModel id is handled; other ids report false so a caller can tell the
        // variable was not set.
        if (BR.viewModel == variableId) {
            setViewModel((QaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable QaViewModel ViewModel) {
        // Stores the model without marking anything dirty or scheduling a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the pending flag; no view expressions depend on the model.
            mDirtyFlags = 0;
        }
    }
}
