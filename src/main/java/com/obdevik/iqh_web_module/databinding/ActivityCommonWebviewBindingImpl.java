/*
 * Concrete binding for activity_common_webview that finds the seven views in one pass and hands
 * them to the base class in a fixed slot order. A static table maps six view ids to slots 1 to 6,
 * and slot 0 is the root RelativeLayout. A single long of dirty flags, guarded by synchronizing on
 * the binding, tracks pending work: invalidateAll marks it and requests a rebind, and
 * executeBindings clears it. No layout expressions use the model, so storing a model never changes
 * any view.
 */
package com.obdevik.iqh_web_module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_web_module.BR;
import com.obdevik.iqh_web_module.R;

public class ActivityCommonWebviewBindingImpl extends ActivityCommonWebviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot table read by mapBindings; the slot numbers must match the bindings[] indexes
        // cast in the private constructor, or views would be cast to the wrong type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_web_view_root, 1);
        sViewsWithIds.put(R.id.title_bar_base_web, 2);
        sViewsWithIds.put(R.id.pb_common_load_progress, 3);
        sViewsWithIds.put(R.id.web_common, 4);
        sViewsWithIds.put(R.id.view_web_empty, 5);
        sViewsWithIds.put(R.id.fl_full_screen_video, 6);
    }

    public ActivityCommonWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 for the root plus the six ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCommonWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.ixnotix.commonui.TitleBar) bindings[2]
            , (com.ixnotix.commonui.EmptyViewWebPage) bindings[5]
            , (com.obdevik.ark.h5.base.ArkWebView) bindings[4]
            );
        // Clears the tag on the root view before setRootTag stores this binding on it.
        this.rlWebViewRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is used; no variable has a flag bit of its own.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false so the caller knows
        // nothing was set.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.ark.h5.base.WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.obdevik.ark.h5.base.WebViewModel ViewModel) {
        // Stores the model only; it neither sets a dirty flag nor requests a rebind, because no
        // view reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields to watch, so changes are never reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate; running the bindings only clears the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
