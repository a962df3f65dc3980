/*
 * Concrete binding for view_float_window. Six ids map to slots 1 to 6, and mapBindings fills a
 * 7-slot array whose slot 0 is a CardView. The private constructor casts the slots into the base
 * fields. Construction ends with invalidateAll, and executeBindings then only clears the dirty
 * flags because no values are bound to views.
 */
package com.obdevik.ccvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.R;

@SuppressWarnings("unchecked")
public class ViewFloatWindowBindingImpl extends ViewFloatWindowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // These slots decide the casts below. For example, cl_display_container_top is 3, and
    // bindings[3] becomes the first constructor argument, clDisplayContainerTop.
    sViewsWithIds.put(R.id.cl_float_window, 1);
    sViewsWithIds.put(R.id.rl_display_container, 2);
    sViewsWithIds.put(R.id.cl_display_container_top, 3);
    sViewsWithIds.put(R.id.iv_display_container_close, 4);
    sViewsWithIds.put(R.id.iv_display_container_return, 5);
    sViewsWithIds.put(R.id.view_display_container_bottom, 6);
  }
  /**
   * The CardView at slot 0 is kept privately because the base class has no field for it.
   */
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  public ViewFloatWindowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the top view plus the six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ViewFloatWindowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.view.View) bindings[6]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // Clears the layout marker tag from the CardView before setRootTag attaches this binding to
    // the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets one bit, so hasPendingBindings reports true until executeBindings zeroes the flags.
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
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields were declared, so every id returns false.
    switch (localFieldId) {
      default:
        return false;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
