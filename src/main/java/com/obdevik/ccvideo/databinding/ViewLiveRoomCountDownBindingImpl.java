/*
 * Concrete binding for the countdown layout. Its constructor locates the nine views with ids plus
 * the root in one mapBindings pass, hands them to the parent constructor and schedules a first
 * rebind. No variables or observed fields are bound, so the dirty-flag cycle of invalidateAll,
 * hasPendingBindings and executeBindings only sets and clears a single flag.
 */
package com.obdevik.ccvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.R;

public class ViewLiveRoomCountDownBindingImpl extends ViewLiveRoomCountDownBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Each id maps to its slot in the bindings array. Slot 0 is kept for the root, so nine ids
		// plus the root give the size 10 passed to mapBindings.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.view_live_room_count_down_bg, 1);
		sViewsWithIds.put(R.id.iv_live_room_count_down_top, 2);
		sViewsWithIds.put(R.id.tv_live_room_count_down_day, 3);
		sViewsWithIds.put(R.id.tv_live_room_count_down_day_tag, 4);
		sViewsWithIds.put(R.id.tv_live_room_count_down_hour, 5);
		sViewsWithIds.put(R.id.iv_live_room_count_down_hour_tag, 6);
		sViewsWithIds.put(R.id.tv_live_room_count_down_min, 7);
		sViewsWithIds.put(R.id.iv_live_room_count_down_min_tag, 8);
		sViewsWithIds.put(R.id.tv_live_room_count_down_second, 9);
	}
	@NonNull
	private final ConstraintLayout mboundView0;

	public ViewLiveRoomCountDownBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}
	private ViewLiveRoomCountDownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 0 local field count matches onFieldChange returning false. Indices follow the id
		// map: slot 6 holds iv_live_room_count_down_hour_tag and becomes
		// ivLiveRoomCountDownHourTag.
		super(bindingComponent, root, 0
			, (ImageView) bindings[6]
			, (ImageView) bindings[8]
			, (ImageView) bindings[2]
			, (TextView) bindings[3]
			, (TextView) bindings[4]
			, (TextView) bindings[5]
			, (TextView) bindings[7]
			, (TextView) bindings[9]
			, (View) bindings[1]
			);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Field initializers have already run by this point, so this replaces the all-ones start
		// value with 1 and requests the first executeBindings pass.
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
