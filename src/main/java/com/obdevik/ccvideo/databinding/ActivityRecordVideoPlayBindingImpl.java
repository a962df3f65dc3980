/*
 * Concrete binding for the record-video layout. A static id-to-slot table lets the library gather
 * the root and eleven views into an array, and those entries are cast and passed to the parent
 * constructor. With no variables and no observed fields, binding only moves a dirty flag between
 * pending and clear.
 */
package com.obdevik.ccvideo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.obdevik.ccvideo.R;
import com.ixnotix.commonui.IQHFloatActionLayout;

public class ActivityRecordVideoPlayBindingImpl extends ActivityRecordVideoPlayBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 11 hold the identified views, and slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 1);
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

    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityRecordVideoPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover indices 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityRecordVideoPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout's view class. For example, R.id.fragment_container is
        // slot 1, so bindings[1] becomes fragmentContainer, the third view argument.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[3]
                , (FrameLayout) bindings[11]
                , (FragmentContainerView) bindings[1]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (IQHFloatActionLayout) bindings[4]
                , (ConstraintLayout) bindings[7]
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[9]
                , (View) bindings[8]
                , (View) bindings[10]
        );

        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Called last, so the scheduled pass starts only after all fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending pass. The initial -1L already did so before the
            // constructor's call.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value, reports success, and stores nothing.
        return true;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the pending state, and no view is changed.
            mDirtyFlags = 0;
        }

    }
}
