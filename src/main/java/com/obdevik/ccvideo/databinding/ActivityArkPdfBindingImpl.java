/*
 * Concrete binding for activity_ark_pdf. A static block maps six view ids to slots 1–6. The
 * constructor fills a bindings array through mapBindings and hands slots 1–6 to the superclass,
 * keeping slot 0 as the root ConstraintLayout. A long dirty-flag field tracks pending work:
 * invalidateAll sets it and executeBindings only clears it, so no view is ever updated from the
 * model.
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

public class ActivityArkPdfBindingImpl extends ActivityArkPdfBinding {

  /**
   * A null value tells mapBindings there are no included layouts to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // These slot numbers must match the indices cast in the private constructor; for example,
    // R.id.pdf_view maps to 2, so bindings[2] becomes the VideoRoomPdfView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar_ark_pdf, 1);
    sViewsWithIds.put(R.id.pdf_view, 2);
    sViewsWithIds.put(R.id.cl_ark_pdf_download_root, 3);
    sViewsWithIds.put(R.id.tv_ark_pdf_download_message, 4);
    sViewsWithIds.put(R.id.btn_ark_pdf_downloading, 5);
    sViewsWithIds.put(R.id.fl_pdf_catalog_container, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ActivityArkPdfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the array size: slot 0 for the root plus the six id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityArkPdfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[6]
        , (com.obdevik.ccvideo.view.VideoRoomPdfView) bindings[2]
        , (com.ixnotix.commonui.TitleBar) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag and then has setRootTag record this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after the field initializer, so the binding starts marked dirty with a rebind
    // requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x2 is set, but any nonzero value makes hasPendingBindings return true until
        // executeBindings writes zero.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reads under the same lock as the writers, so a flag written on another thread is seen.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only BR.viewModel is accepted; any other id returns false and changes nothing. A value for
    // viewModel that is not an ArkPdfModel throws ClassCastException at the cast.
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
    // Stores the model without setting a dirty bit or requesting a rebind, so a new model
    // schedules no view update.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed up is 0, so no observable is registered and there is no change
    // to report.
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
