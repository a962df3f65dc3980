/*
 * Concrete binding for the catalog fragment: on construction it maps the layout's views into an
 * array by slot, hands them to the parent's final fields, tags the root and marks the binding
 * dirty so a rebind is requested. The view model is only stored; executeBindings writes nothing to
 * any view and just clears the dirty flags. Every read and write of the dirty flags is guarded by
 * synchronizing on the instance.
 */
package com.obdevik.ccvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.BR;
import com.obdevik.ccvideo.R;

public class FragmentCourseCatalogeBindingImpl extends FragmentCourseCatalogeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: rcv_course_catalog to 1 and
        // empty_layout_catalog to 2, while slot 0 holds the root RelativeLayout, which is why
        // mapBindings is asked for 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rcv_course_catalog, 1);
        sViewsWithIds.put(R.id.empty_layout_catalog, 2);
    }

    /**
     * Starts with every bit set, so hasPendingBindings already reports true before invalidateAll
     * runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCourseCatalogeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCourseCatalogeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.ixnotix.commonui.EmptyViewWebPage) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.courseDirectory.setTag(null);
        setRootTag(root);
        // Sets a nonzero flag and requests a rebind, so executeBindings runs once after
        // construction.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, so the caller knows the
        // variable does not belong to this layout. A non-view-model object passed with this id
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.ccvideo.catalog.impl.CourserCatalogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obdevik.ccvideo.catalog.impl.CourserCatalogViewModel ViewModel) {
        // Raises no dirty bit and sends no property change notice, so assigning a view model
        // schedules no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding step; hasPendingBindings returns false
            // afterward until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
