/*
 * Binds the long-and-difficult layout. The root NestedScrollView and the two id-bearing views are
 * collected into a three-slot array, and the child views are passed to the superclass fields. One
 * dirty-flag word tracks a pending rebind. Because no expressions are bound, executeBindings only
 * clears that word, and the stored model changes no view.
 */
package com.obdevik.tk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdevik.tk.BR;
import com.obdevik.tk.R;
import com.obdevik.tk.main.ArkTkMakeQuestionModel;

public class FragmentArkTkLongAndDifficultBindingImpl extends FragmentArkTkLongAndDifficultBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Two ids take slots 1 and 2; slot 0 is the root.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rcv_tk_long_and_difficult, 1);
    sViewsWithIds.put(R.id.empty_no_member, 2);
  }
  /**
   * The superclass has no field for the root NestedScrollView, so it is kept here. It has no
   * sViewsWithIds entry and reaches bindings[0] as the root.
   */
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  public FragmentArkTkLongAndDifficultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The length 3 is the root plus the two ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentArkTkLongAndDifficultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes emptyNoMember first, so index 2 comes before index 1 here, matching the
    // sViewsWithIds entries.
    super(bindingComponent, root, 0
        , (com.ixnotix.commonui.EmptyViewWebPage) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Narrows the all-ones initial flags to 0x2 and schedules a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag means a rebind is still pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is accepted. Other ids return false, and a wrong-typed value throws
    // ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((ArkTkMakeQuestionModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ArkTkMakeQuestionModel ViewModel) {
    // Only stores the model. It sets no flag and requests no rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With 0 local fields, no change is ever reported.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
