/*
 * Concrete binding for view_video_state. It maps three view ids to slots 1 to 3 and collects them
 * with the root in one mapBindings pass. It then hands them to the superclass constructor. A
 * dirty-flag word only records a pending rebind, which clears the flags and writes nothing.
 */
package com.obdevik.ccvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.R;

public class ViewVideoStateBindingImpl extends ViewVideoStateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots start at 1 because slot 0 always holds the root.
    sViewsWithIds.put(R.id.tv_view_video_state_study_progress, 1);
    sViewsWithIds.put(R.id.tv_view_video_state_line, 2);
    sViewsWithIds.put(R.id.tv_view_video_state_local, 3);
  }

  public ViewVideoStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 4 must be one more than the highest slot, 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ViewVideoStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts pick views by slot to match the superclass parameter order, e.g. bindings[2] is
    // tv_view_video_state_line.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the root's layout tag; setRootTag then stores this binding on the root so later bind
    // calls return it.
    this.llViewVideoStateRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single pending flag; the rebind runs later through requestRebind.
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
    // Returns true for any id without storing anything; the layout declares no variables.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
