/*
 * Makes the recording-video-play binding concrete by scanning the layout once for its tagged root
 * and eleven views with IDs, then passing them in field order to the abstract parent. A single
 * dirty-flag long marks a pending rebind. invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without touching any view, as no expressions are bound. setVariable
 * accepts only the viewModel ID and forwards it to setViewModel, which stores the model and does
 * nothing else.
 */
package com.obdevik.ccvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.BR;
import com.obdevik.ccvideo.R;

public class ActivityRecordingVideoPlayBindingImpl extends ActivityRecordingVideoPlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These layout IDs use snake_case, unlike the camelCase field names. Each ID maps to a
        // bindings slot from 1 to 11, and slot 0 is the tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_recording_video, 1);
        sViewsWithIds.put(R.id.rl_bottom_course_catalogue, 2);
        sViewsWithIds.put(R.id.fl_course_catalogue_container, 3);
        sViewsWithIds.put(R.id.ll_float_consulting_service, 4);
        sViewsWithIds.put(R.id.iv_consulting_service, 5);
        sViewsWithIds.put(R.id.iv_consulting_service_close, 6);
        sViewsWithIds.put(R.id.ll_landscape_course_catalogue, 7);
        sViewsWithIds.put(R.id.view_landscape_cataloguer_close, 8);
        sViewsWithIds.put(R.id.tv_landscape_course_catalogue_title, 9);
        sViewsWithIds.put(R.id.view_landscape_course_catalogue_line, 10);
        sViewsWithIds.put(R.id.fl_landscape_course_catalogue_container, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityRecordingVideoPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 is the root plus eleven mapped IDs. mapBindings fills slot n with the view
        // whose ID maps to n.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRecordingVideoPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order. For example, the first argument, the portrait
        // catalogue container, comes from slot 3, and the video view, passed last, comes from slot
        // 1.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.ixnotix.commonui.IQHFloatActionLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (com.obdevik.record.RecordingVideoView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout marker tag. setRootTag then records this binding on the root so
        // it can be retrieved from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything as needing a rebind. The nonzero value keeps
                // hasPendingBindings true until executeBindings runs.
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
        // The cast to RecordingVideoPlayViewModel throws ClassCastException for other types.
        // Unknown variable IDs return false without changes.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.record.RecordingVideoPlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obdevik.record.RecordingVideoPlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count is 0 and no observable is registered for
        // change callbacks.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags under the lock. There are no bound expressions to evaluate, so
            // no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
