/*
 * Binds the listening layout by collecting its id-bearing views into an array and passing them, in
 * the superclass's parameter order, to the final fields. One long word of dirty flags records
 * whether a rebind is pending. invalidateAll sets it and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings reports it. No expression reads the view model, so running the
 * bindings changes no view.
 */
package com.obdevik.tk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdevik.tk.BR;
import com.obdevik.tk.R;

public class FragmentArkTkListeningBindingImpl extends FragmentArkTkListeningBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings builds. Slot 0 belongs to the
   * root, so the ids use slots 1 to 14.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_ark_tk_listening_title, 1);
    sViewsWithIds.put(R.id.fl_view_listening, 2);
    sViewsWithIds.put(R.id.content_view_listening, 3);
    sViewsWithIds.put(R.id.group_ark_tk_listening_translation_title, 4);
    sViewsWithIds.put(R.id.tv_ark_tk_listening_translation_title, 5);
    sViewsWithIds.put(R.id.tv_tk_listener_translation_toggle, 6);
    sViewsWithIds.put(R.id.tv_tk_listener_original_and_translation, 7);
    sViewsWithIds.put(R.id.handler, 8);
    sViewsWithIds.put(R.id.group_bottom_title, 9);
    sViewsWithIds.put(R.id.view_ark_tk_mateial_bottom_top_bg, 10);
    sViewsWithIds.put(R.id.tv_ark_tk_mateial_bottom_all_num_title, 11);
    sViewsWithIds.put(R.id.tv_ark_tk_mateial_bottom_all_num, 12);
    sViewsWithIds.put(R.id.tv_ark_tk_mateial_bottom_current_num, 13);
    sViewsWithIds.put(R.id.vp_tk_make_inner_question, 14);
  }

  /**
   * The array length of 15 is the root at index 0 plus the 14 ids above. A slot whose id is not
   * found in the tree stays null.
   */
  public FragmentArkTkListeningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentArkTkListeningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast index must match that view's sViewsWithIds entry. For example,
    // content_view_listening was given 3, so bindings[3] becomes contentViewListening. A wrong
    // index would throw ClassCastException or wire the wrong view.
    super(bindingComponent, root, 0
        , (com.obdevik.tk.view.SplitView) bindings[0]
        , (com.obdevik.tk.view.table.HtmlTextView) bindings[3]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.constraintlayout.widget.Group) bindings[4]
        , (androidx.constraintlayout.widget.Group) bindings[9]
        , (android.widget.ImageButton) bindings[8]
        , (android.widget.TextView) bindings[1]
        , (com.ixnotix.commonui.MediumBoldTextView) bindings[5]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[13]
        , (com.obdevik.tk.view.table.HtmlTextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[10]
        , (androidx.viewpager.widget.ViewPager) bindings[14]
        );
    // The root is also the SplitView field, so its tag is cleared through that field. setRootTag
    // then stores this binding on the root so it can be retrieved from that view later.
    this.SplitView.setTag(null);
    setRootTag(root);
    // The mDirtyFlags initializer runs right after the super call, so the word holds all ones
    // until invalidateAll sets it to 0x2 and schedules a rebind.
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
    // Any nonzero flag counts as pending. That holds from construction until executeBindings runs.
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
    // Only the viewModel id is accepted. Any other id returns false, and a non-null value of the
    // wrong type throws ClassCastException at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.obdevik.tk.main.ArkTkMakeQuestionModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.obdevik.tk.main.ArkTkMakeQuestionModel ViewModel) {
    // Only stores the model. It sets no dirty bit and requests no rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No bound expression exists, so running the bindings only clears the flags.
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With 0 local fields, no observable is registered, so this always reports no change.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
