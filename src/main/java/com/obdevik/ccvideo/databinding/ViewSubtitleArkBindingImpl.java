/*
 * Concrete binding for the subtitle layout. The constructor maps the three views with ids and the
 * root into four slots, passes slots 1 to 3 to the parent constructor, keeps slot 0 as the root,
 * and schedules a first rebind. Nothing is bound, so executeBindings only clears the flag.
 */
package com.obdevik.ccvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.R;
import com.ixnotix.commonui.MediumBoldTextView;

public class ViewSubtitleArkBindingImpl extends ViewSubtitleArkBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// ll_subtitle_root takes slot 1, and the two subtitle texts take slots 2 and 3. Together
		// with the root at slot 0, that gives the size 4 used by mapBindings.
		sViewsWithIds.put(R.id.ll_subtitle_root, 1);
		sViewsWithIds.put(R.id.tv_first_subtitle, 2);
		sViewsWithIds.put(R.id.tv_second_subtitle, 3);
	}
	@NonNull
	private final LinearLayout mboundView0;

	public ViewSubtitleArkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private ViewSubtitleArkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (LinearLayout) bindings[1]
			, (MediumBoldTextView) bindings[2]
			, (MediumBoldTextView) bindings[3]
			);
		// The outer root LinearLayout is a separate view from llSubtitleRoot, which sits in slot
		// 1.
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Starts with flag 1, so hasPendingBindings stays true until the first executeBindings
		// runs.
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
		// No observable fields are registered (the local field count is 0), so there is no change
		// to react to.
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
