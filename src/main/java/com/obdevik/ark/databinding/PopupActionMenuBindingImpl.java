/*
 * Builds the popup_action_menu binding. mapBindings places the FrameLayout root in slot 0 and the
 * eight id'd views in slots 1 to 8, following the static table. The constructor then casts each
 * slot into the parent's fields. The dirty mask is set by invalidateAll, reported by
 * hasPendingBindings and zeroed by executeBindings, each under the instance lock. There is no
 * variable, so executeBindings changes no view.
 */
package com.obdevik.ark.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ark.R;

public class PopupActionMenuBindingImpl extends PopupActionMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run in table order from 1 to 8. The field order in the parent is different, so the
        // constructor relies on these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_action_menu_root, 1);
        sViewsWithIds.put(R.id.view_action_menu_top, 2);
        sViewsWithIds.put(R.id.ll_action_menu_underline, 3);
        sViewsWithIds.put(R.id.rv_underline_color, 4);
        sViewsWithIds.put(R.id.rv_underline_style, 5);
        sViewsWithIds.put(R.id.view_action_menu_bg, 6);
        sViewsWithIds.put(R.id.rv_action_menu_list, 7);
        sViewsWithIds.put(R.id.view_action_menu_bottom, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public PopupActionMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 9 is the root slot plus eight ids. A smaller count would leave
        // view_action_menu_bottom, at slot 8, unplaced.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PopupActionMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order. rv_action_menu_list
        // is at slot 7, so bindings[7] goes to rvActionMenuList, and bindings[2] goes last as
        // viewActionMenuTop.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the root's plain tag, then attaches this binding to the root for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x1 outright, which drops any earlier bits.
                mDirtyFlags = 0x1L;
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
        // Ignores its arguments and reports true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A zero mask makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
