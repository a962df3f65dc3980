/*
 * Concrete binding for activity_study_class_group. It fills the parent's view fields from the
 * array mapBindings returns and stores the view model. executeBindings writes nothing to the
 * views, so the dirty flag only marks and clears a pending pass. invalidateAll sets the flag and
 * asks for a rebind, executeBindings clears it, and hasPendingBindings reports whether it is still
 * set.
 */
package com.obdevik.ark.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ark.BR;
import com.obdevik.ark.R;

public class ActivityStudyClassGroupBindingImpl extends ActivityStudyClassGroupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the array that mapBindings fills. Slot 0 holds
        // the root, so these ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_study_class_group, 1);
        sViewsWithIds.put(R.id.rv_study_class_group_list, 2);
        sViewsWithIds.put(R.id.group_study_class_group_message, 3);
        sViewsWithIds.put(R.id.empty_layout_study_class_group, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityStudyClassGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityStudyClassGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields are tracked, which matches onFieldChange returning false
        // for every change.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.ixnotix.commonui.TitleBar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending in hasPendingBindings, both this value and
                // the initial all-ones value.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.ark.group.StudyClassGroupViewModel) variable);
        }
        else {
            // Any id other than BR.viewModel returns false, which tells the caller this layout has
            // no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obdevik.ark.group.StudyClassGroupViewModel ViewModel) {
        // Sets no dirty flag and sends no property-change notice, so changing the model does not
        // start a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on the model, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
