/*
 * Concrete binding for activity_ark_pdf_manage. Five view ids map to slots 1–5, mapBindings fills
 * a six-slot array, and the constructor hands slots 1–5 to the superclass, keeping slot 0 as the
 * root RelativeLayout. A dirty-flag long is set by invalidateAll and cleared by executeBindings,
 * and no view is updated from the model.
 */
package com.obdevik.ccvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.BR;
import com.obdevik.ccvideo.R;
import com.obdevik.pdf.ArkPdfModel;

public class ActivityArkPdfManageBindingImpl extends ActivityArkPdfManageBinding {

  /**
   * A null value means mapBindings has no included layouts to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers must match the constructor's casts; for example, R.id.flCurriculumList maps to
    // 2, so bindings[2] becomes the FrameLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_ark_pdf_manager_bar, 1);
    sViewsWithIds.put(R.id.flCurriculumList, 2);
    sViewsWithIds.put(R.id.clCurriculumBottomBar, 3);
    sViewsWithIds.put(R.id.tvCurriculumCancelall, 4);
    sViewsWithIds.put(R.id.tvCurriculumDownLoad, 5);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  public ActivityArkPdfManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: index 0 for the root and 1–5 for the listed ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityArkPdfManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[2]
        , (com.ixnotix.commonui.TitleBar) bindings[1]
        , (com.ixnotix.commonui.MediumBoldTextView) bindings[4]
        , (com.ixnotix.commonui.MediumBoldTextView) bindings[5]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // The root's tag is cleared, then setRootTag records this binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the binding marked dirty with a rebind requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value keeps hasPendingBindings true until executeBindings resets it to zero.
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
    // Only BR.viewModel is handled; any other id returns false. A viewModel value of another class
    // fails the cast with ClassCastException.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.obdevik.pdf.ArkPdfModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ArkPdfModel ViewModel) {
    // Sets no dirty bit and requests no rebind, so replacing the model updates nothing on screen.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered because the local field count is 0.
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
