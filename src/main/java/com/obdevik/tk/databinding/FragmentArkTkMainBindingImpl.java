/*
 * Binds the main layout. Its root RelativeLayout and thirteen id-bearing views are collected into
 * an array, and the thirteen views are handed to the superclass fields. A single dirty-flag word
 * marks whether a rebind is pending. invalidateAll sets it, executeBindings clears it without
 * touching any view, and hasPendingBindings reads it. The ArkTkMainModel given to setViewModel is
 * only stored.
 */
package com.obdevik.tk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdevik.tk.ArkTkMainModel;
import com.obdevik.tk.BR;
import com.obdevik.tk.R;

public class FragmentArkTkMainBindingImpl extends FragmentArkTkMainBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The thirteen ids take slots 1 to 13; slot 0 is reserved for the root.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_ark_tk_main_title, 1);
    sViewsWithIds.put(R.id.img_ark_tk_main_more, 2);
    sViewsWithIds.put(R.id.tl_ark_tk_main, 3);
    sViewsWithIds.put(R.id.img_ark_tk_main_add, 4);
    sViewsWithIds.put(R.id.view_ark_tk_main_line, 5);
    sViewsWithIds.put(R.id.vp_ark_tk_main, 6);
    sViewsWithIds.put(R.id.cl_tk_main_empty_root, 7);
    sViewsWithIds.put(R.id.img_ark_tk_empty_top, 8);
    sViewsWithIds.put(R.id.img_ark_tk_empty_bottom, 9);
    sViewsWithIds.put(R.id.btn_ark_tk_empty_add_question, 10);
    sViewsWithIds.put(R.id.view_empty_page, 11);
    sViewsWithIds.put(R.id.ll_home_ai_assistant, 12);
    sViewsWithIds.put(R.id.ic_home_ai_assistant, 13);
  }
  /**
   * The superclass has no field for the root RelativeLayout, so it is kept here after arriving as
   * bindings[0].
   */
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentArkTkMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The length 14 is the root plus the thirteen ids. Any slot whose id is absent from the tree
    // stays null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentArkTkMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the superclass parameter order, not slot order. For example,
    // btnArkTkEmptyAddQuestion comes first but reads bindings[10], the slot of
    // btn_ark_tk_empty_add_question. A mismatch throws ClassCastException or wires the wrong view.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (com.ixnotix.commonui.IQHFloatActionLayout) bindings[12]
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (com.ixnotix.commonui.MediumBoldTextView) bindings[1]
        , (android.view.View) bindings[5]
        , (com.ixnotix.commonui.EmptyViewWebPage) bindings[11]
        , (androidx.viewpager.widget.ViewPager) bindings[6]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The mDirtyFlags initializer has run by now, so the word holds all ones until invalidateAll
    // sets 0x2 and schedules a rebind.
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
        // Pending from construction until executeBindings zeroes the word.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is accepted. Other ids return false, and a non-null value that is not
    // an ArkTkMainModel throws ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((ArkTkMainModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ArkTkMainModel ViewModel) {
    // Stores the model only; no flag is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so running the bindings just clears the flags.
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With 0 local fields, no observable is tracked and this always returns false.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
