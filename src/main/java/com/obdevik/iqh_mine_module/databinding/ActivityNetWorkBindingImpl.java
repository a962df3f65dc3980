/*
 * Builds the network-screen binding from an inflated view tree. The public constructor has
 * mapBindings fill a four-slot array. The private one passes slots 1 to 3 to the superclass, keeps
 * slot 0 as the root and schedules a first pass. invalidateAll, hasPendingBindings and
 * executeBindings share a dirty-flag word under synchronized(this). The pass only clears that word
 * and setViewModel only stores its argument, so this class never writes a view.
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
 * Binding of activity_net_work: the views with ids are looked up once when the binding is built.
 */
public class ActivityNetWorkBindingImpl extends ActivityNetWorkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the scroll area, 2 the result text and 3 the send button; slot 0 is kept for
        // the root, and the casts below use these numbers.
        sViewsWithIds.put(R.id.sv_net_work_result, 1);
        sViewsWithIds.put(R.id.tv_net_work_result, 2);
        sViewsWithIds.put(R.id.btn_net_work_send, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootView;

    public ActivityNetWorkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids above; adding an id means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityNetWorkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The cast throws ClassCastException if the layout's root stops being a LinearLayout.
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag used by mapBindings before setRootTag attaches this binding to the
        // root.
        this.rootView.setTag(null);
        setRootTag(root);
        // Follows the field initializer that set the flags to all ones, so the value set here
        // stays and a pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending, since the flags are only compared with
                // zero.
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
        // Only BR.viewModel is handled; other ids return false, a wrong type throws
        // ClassCastException and null is stored.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.mine.network.NetWorkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obdevik.mine.network.NetWorkViewModel ViewModel) {
        // Stores the reference only; no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and nothing triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass; hasPendingBindings is false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
