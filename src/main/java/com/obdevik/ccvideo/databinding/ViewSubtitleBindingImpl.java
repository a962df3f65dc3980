/*
 * Binds R.layout.view_subtitle from an array of root views rather than a single root. Without an
 * id map, the two subtitle views are found by their binding tags. A first rebind is scheduled, and
 * it only clears the dirty flag.
 */
package com.obdevik.ccvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdevik.subtitle.SubtitleViewBjy;
import com.obdevik.subtitle.SubtitleViewCC;

public class ViewSubtitleBindingImpl extends ViewSubtitleBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// With no id map, slots come only from binding tags: bindings[0] is the SubtitleViewBjy
		// and bindings[1] is the SubtitleViewCC, which gives the count 2.
		sViewsWithIds = null;
	}

	public ViewSubtitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
		this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
	}
	private ViewSubtitleBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
		// roots[0] is passed up as the root. No container view is kept, so the binding tags are
		// cleared on the two subtitle views themselves.
		super(bindingComponent, roots[0], 0
			, (SubtitleViewBjy) bindings[0]
			, (SubtitleViewCC) bindings[1]
			);
		this.subtitleViewBjy.setTag(null);
		this.subtitleViewCc.setTag(null);
		// The whole roots array is passed, so every root view is linked to this binding and not
		// only roots[0].
		setRootTag(roots);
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
