/*
 * Puts the downloaded-manager binding into effect by collecting the layout's tagged root and its
 * seven ID-bearing views into a fixed-size array, then handing them to the abstract parent. One
 * long of dirty flags records whether a rebind is pending. invalidateAll sets it and asks the
 * framework to rebind, and executeBindings clears it without touching any view, because no
 * expressions are bound. setVariable sends the viewModel variable ID to setViewModel, which only
 * stores the reference.
 */
package com.obdevik.ccvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.BR;
import com.obdevik.ccvideo.R;

public class ActivityArkDownloadedManagerBindingImpl extends ActivityArkDownloadedManagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view IDs and values are slots in the bindings array. Slot 0 is held for the
        // tagged root, so slots 1 to 7 are filled from this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBarDownloadFinished, 1);
        sViewsWithIds.put(R.id.viewTitleTableBar, 2);
        sViewsWithIds.put(R.id.tvDownloadMainContent, 3);
        sViewsWithIds.put(R.id.vpDownloadFinished, 4);
        sViewsWithIds.put(R.id.clDownloadFinishedBottomBar, 5);
        sViewsWithIds.put(R.id.tvDownloadFinishedCancelAll, 6);
        sViewsWithIds.put(R.id.tvDownloadFinishedDelete, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityArkDownloadedManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is the root plus the seven mapped views. mapBindings fills each slot with the
        // view it finds for that ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityArkDownloadedManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.ixnotix.commonui.TitleBar) bindings[1]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[6]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.ixnotix.commonui.tablebar.TitleTableBarView) bindings[2]
            , (com.ixnotix.commonui.viewpager.NoScrollViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings used to recognise the root. setRootTag then
        // stores this binding on the root view so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set. Any nonzero value makes hasPendingBindings report true
                // until executeBindings runs.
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
        // Every other variable ID returns false. An object of the wrong type for viewModel throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.ccvideo.download.DownloadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obdevik.ccvideo.download.DownloadViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a change to
        // react to.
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
