/*
 * Concrete binding for view_exam_state. The id table gives the four child views slots 1 to 4, and
 * mapBindings fills a 5-slot array with the top LinearLayout at slot 0. The constructor casts each
 * slot into the base fields. invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings only clears the flags because no data reaches the views.
 */
package com.obdevik.ccvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.R;

@SuppressWarnings("unchecked")
public class ViewExamStateBindingImpl extends ViewExamStateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot order differs from field order: line2 is slot 3 and status is slot 4. The constructor
    // therefore reads bindings[1], [3], [4] and [2] so that each view lands in its field.
    sViewsWithIds.put(R.id.tv_paper_state_line1, 1);
    sViewsWithIds.put(R.id.tv_view_paper_state_time, 2);
    sViewsWithIds.put(R.id.tv_paper_state_line2, 3);
    sViewsWithIds.put(R.id.tv_view_paper_state_status, 4);
  }

  public ViewExamStateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 covers slot 0 for the top view plus the four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ViewExamStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    // Slot 0 is exposed as the public root field, so its marker tag is cleared through that field
    // rather than through a private copy.
    this.llViewPaperStateRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A nonzero value keeps hasPendingBindings true until executeBindings resets it to zero.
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
  protected void executeBindings() {
    synchronized(this) {
      // With no bound values, resetting the flags completes the rebind.
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
