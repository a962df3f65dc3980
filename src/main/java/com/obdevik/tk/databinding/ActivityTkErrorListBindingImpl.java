/*
 * Concrete binding for the error-list layout. Its public constructor has mapBindings walk the root
 * once, placing each view listed in sViewsWithIds into a five-slot array. The private constructor
 * passes slots 1 to 4 to the parent, keeps slot 0 as the root ConstraintLayout, and then marks the
 * binding dirty. No layout expression reads the model, so executeBindings only clears the dirty
 * flag and setViewModel just stores the reference.
 */
package com.obdevik.tk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.tk.BR;
import com.obdevik.tk.R;

public class ActivityTkErrorListBindingImpl extends ActivityTkErrorListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, and the
   * size 5 passed to mapBindings must exceed the highest slot used here.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title_bar_error_list, 1);
    sViewsWithIds.put(R.id.view_ark_error_line, 2);
    sViewsWithIds.put(R.id.tl_ark_error_type, 3);
    sViewsWithIds.put(R.id.vp_ark_error_type, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityTkErrorListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityTkErrorListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.ixnotix.commonui.TitleBar) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (android.view.View) bindings[2]
        , (androidx.viewpager.widget.ViewPager) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag links the root view to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report true until executeBindings resets it
        // to zero.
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
    if (BR.viewModel == variableId) {
      setViewModel((com.obdevik.tk.error.TkErrorModel) variable);
    }
    else {
      // Any id other than BR.viewModel is ignored and reported with false; a matching id with an
      // object of the wrong type fails at the cast.
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.obdevik.tk.error.TkErrorModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The binding was built with zero local fields, so no observed change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only clears the flag: there are no expressions to evaluate, so a rebind does no work on
        // the views.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
