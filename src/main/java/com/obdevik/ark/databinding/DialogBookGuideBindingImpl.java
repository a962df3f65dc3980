/*
 * Connects the root LinearLayout and nine child views of the book-guide dialog layout to the
 * fields of DialogBookGuideBinding. The public constructor runs mapBindings over the view tree
 * into a ten-slot array. The private constructor then casts each slot and hands it to the
 * superclass. No variables or observable fields are tracked, so the dirty-flag cycle of
 * invalidateAll, requestRebind and executeBindings only sets and clears one bit and never writes
 * to a view.
 */
package com.obdevik.ark.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ark.R;

public class DialogBookGuideBindingImpl extends DialogBookGuideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings fills. Slot 0 is kept for the
        // root, so the ids take slots 1 to 9, and the array size of 10 passed below must be the
        // highest slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_study_book_guide_content, 1);
        sViewsWithIds.put(R.id.ll_shape_book_guide_next_1, 2);
        sViewsWithIds.put(R.id.ll_shape_book_guide_next_2, 3);
        sViewsWithIds.put(R.id.ll_shape_book_guide_next_3, 4);
        sViewsWithIds.put(R.id.tv_study_book_guide_1_next, 5);
        sViewsWithIds.put(R.id.tv_study_book_guide_2_next, 6);
        sViewsWithIds.put(R.id.tv_study_book_guide_3_next, 7);
        sViewsWithIds.put(R.id.tv_study_book_guide_center, 8);
        sViewsWithIds.put(R.id.tv_study_book_guide_skip, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogBookGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogBookGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields. Each cast must match the view type at
        // that slot; for example, slot 9 (tv_study_book_guide_skip) becomes the last TextView
        // argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit, replacing them with the single
        // bit 0x1 and scheduling a pass that executeBindings then clears.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
