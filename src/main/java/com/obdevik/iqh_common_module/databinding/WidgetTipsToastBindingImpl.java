/*
 * Binds the tips toast layout, whose root is a FrameLayout and whose one id-bearing child is the
 * TextView handed to the superclass. The public constructor has mapBindings walk the root into a
 * two-slot array using the static id table. The private constructor then casts those slots, clears
 * the root's tag, tags the root and schedules a first rebind. No variables or observables are
 * bound, so a rebind only resets the dirty flag under the instance lock.
 */
package com.obdevik.iqh_common_module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_common_module.R;

public class WidgetTipsToastBindingImpl extends WidgetTipsToastBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The TextView goes to slot 1 and slot 0 holds the root, which is why mapBindings is asked
        // for 2 slots.
        sViewsWithIds.put(R.id.tip_toast_txt, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public WidgetTipsToastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WidgetTipsToastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true, and 1 is the only bit
                // this binding sets.
                mDirtyFlags = 1;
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
