/*
 * Makes the download main binding concrete by scanning the layout once for its tagged root and ten
 * ID-bearing views, then passing them to the abstract parent in field order. A dirty-flag long
 * tracks whether a rebind is pending. invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without changing any view, since the layout binds no expressions. The
 * only variable handled is viewModel, and setViewModel only stores it.
 */
package com.obdevik.ccvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.BR;
import com.obdevik.ccvideo.R;

public class ActivityDownLoadMainBindingImpl extends ActivityDownLoadMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Slot 0 is the root, and slots 1 to
        // 10 follow the order listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBarDownloadMain, 1);
        sViewsWithIds.put(R.id.layoutEmptyDownloadMain, 2);
        sViewsWithIds.put(R.id.rlDownloadMainDownloaded, 3);
        sViewsWithIds.put(R.id.tvDownloadMainMessage, 4);
        sViewsWithIds.put(R.id.tvDownloadMainContent, 5);
        sViewsWithIds.put(R.id.tvDownloadMainManager, 6);
        sViewsWithIds.put(R.id.rlvDownloadMainFinished, 7);
        sViewsWithIds.put(R.id.rlDownloadMainDeleteBottom, 8);
        sViewsWithIds.put(R.id.tvDownloadMainDeleteTitle, 9);
        sViewsWithIds.put(R.id.tvDownloadMainDelete, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDownLoadMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is the root slot plus the ten mapped IDs. Adding a view ID to the table
        // without raising this count would put its slot outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityDownLoadMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot from sViewsWithIds for the matching parent parameter. For
        // example, EmptyViewWebPage is slot 2 and the delete button is slot 10.
        super(bindingComponent, root, 0
            , (com.ixnotix.commonui.EmptyViewWebPage) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[7]
            , (com.ixnotix.commonui.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[10]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removing the root's layout tag and then setting the root tag links the root view to this
        // binding instead of the layout marker.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 under the lock. requestRebind then schedules executeBindings, which
                // resets the flags to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock used by invalidateAll and executeBindings, so it
        // sees their latest value.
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
        // Only BR.viewModel is accepted. Any other ID leaves the binding unchanged and returns
        // false.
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
        // The local field count passed to the parent is 0, so no observable field ever calls this
        // with a change to handle.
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
