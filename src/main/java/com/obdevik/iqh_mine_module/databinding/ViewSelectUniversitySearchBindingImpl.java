/*
 * Concrete binding for view_select_university_search. The static block maps each of the three view
 * ids to a slot number. Construction then walks the root once through mapBindings into a four-slot
 * array: slot 0 is the root LinearLayout, and slots 1 to 3 are the views handed to the parent
 * constructor. With no variables or observed fields, setVariable returns false for every id,
 * onFieldChange returns false, and executeBindings only clears mDirtyFlags. invalidateAll sets
 * that flag and hasPendingBindings reads it, both under synchronized(this).
 */
package com.obdevik.iqh_mine_module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_mine_module.BR;
import com.obdevik.iqh_mine_module.R;

/**
 * Binding of view_select_university_search: the views with ids are looked up once when the binding is built.
 */
public class ViewSelectUniversitySearchBindingImpl extends ViewSelectUniversitySearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indices cast in the private constructor: 1 is the
        // dismiss view, 2 the RecyclerView, 3 the empty layout; a mismatch would cast the wrong
        // view.
        sViewsWithIds.put(R.id.view_select_university_match_dismiss, 1);
        sViewsWithIds.put(R.id.rcv_select_university_match_list, 2);
        sViewsWithIds.put(R.id.ll_select_university_match_empty, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootView;

    public ViewSelectUniversitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewSelectUniversitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on the root.
        this.rootView.setTag(null);
        setRootTag(root);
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
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
