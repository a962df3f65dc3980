/*
 * Concrete binding for the video control layer. The constructor maps the twelve views with ids and
 * the root into a 13-slot array, casts each slot to the type its field needs, and then schedules a
 * first rebind. Nothing is bound to the views, so rebinding only clears the dirty flag.
 */
package com.obdevik.ccvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.R;
import com.obdevik.ccvideo.view.VideoControlLayout;
import com.obdevik.record.view.VideoBottomLayout;
import com.obdevik.record.view.VideoErrorLayout;
import com.obdevik.record.view.VideoFinishLayout;
import com.obdevik.record.view.VideoTitleLayout;
import com.obdevik.record.view.VideoVolumeBrightnessLayout;

public class ViewRecordVideoControlLayerBindingImpl extends ViewRecordVideoControlLayerBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slots 1 to 12 follow this id order, not the field order. With slot 0 reserved for the
		// root, the array passed to mapBindings has 13 entries.
		sViewsWithIds.put(R.id.layout_control_view, 1);
		sViewsWithIds.put(R.id.cl_video_control_inner_layout, 2);
		sViewsWithIds.put(R.id.cl_video_finish, 3);
		sViewsWithIds.put(R.id.cl_video_title, 4);
		sViewsWithIds.put(R.id.ll_volume_brightness_control, 5);
		sViewsWithIds.put(R.id.cl_video_bottom, 6);
		sViewsWithIds.put(R.id.iv_lock_screen, 7);
		sViewsWithIds.put(R.id.iv_video_mark, 8);
		sViewsWithIds.put(R.id.pb_video_loading, 9);
		sViewsWithIds.put(R.id.tv_double_speed, 10);
		sViewsWithIds.put(R.id.tv_touch_progress, 11);
		sViewsWithIds.put(R.id.layout_video_error, 12);
	}
	@NonNull
	private final ConstraintLayout mboundView0;

	public ViewRecordVideoControlLayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
	}
	private ViewRecordVideoControlLayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// bindings[1] holds layout_control_view and is cast to VideoControlLayout. If that view in
		// the layout has another class, construction fails here with a ClassCastException.
		super(bindingComponent, root, 0
			, (VideoBottomLayout) bindings[6]
			, (ConstraintLayout) bindings[2]
			, (VideoFinishLayout) bindings[3]
			, (VideoTitleLayout) bindings[4]
			, (ImageView) bindings[7]
			, (ImageView) bindings[8]
			, (VideoControlLayout) bindings[1]
			, (VideoErrorLayout) bindings[12]
			, (VideoVolumeBrightnessLayout) bindings[5]
			, (ProgressBar) bindings[9]
			, (TextView) bindings[10]
			, (TextView) bindings[11]
			);
		// Slot 0 is the root ConstraintLayout; it has no id in the map above. Its tag is cleared
		// once the binding has it.
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Replaces the all-ones initial flag value with 1 and requests the first rebind.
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
			// Any nonzero flag means a rebind is still owed; the flag is read and written only
			// under this object's lock.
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

	/**
	 * With no expressions to evaluate, a rebind only resets the flag. hasPendingBindings then
	 * returns false until invalidateAll runs again.
	 */
	@Override
	protected void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
