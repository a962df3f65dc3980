/*
 * Concrete binding for the error-question layout. The public constructor has mapBindings walk the
 * root once, placing each id'd view into a twelve-slot array at the slot listed in sViewsWithIds.
 * The private constructor then casts those slots into the parent's parameters, keeps slot 0 as the
 * root ConstraintLayout and marks the binding dirty. No layout expression uses the model, so
 * executeBindings only clears the flag and setViewModel only stores the reference.
 */
package com.obdevik.tk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.tk.BR;
import com.obdevik.tk.R;

public class ActivityTkMakeErrorQuestionBindingImpl extends ActivityTkMakeErrorQuestionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers follow the order of views in the layout, not the order of the fields, and the
   * constructor casts must use the same numbers.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.img_tk_make_error_question_close, 1);
    sViewsWithIds.put(R.id.tv_ark_tk_make_error_question_count, 2);
    sViewsWithIds.put(R.id.tv_tk_make_error_question_title_collect, 3);
    sViewsWithIds.put(R.id.tv_tk_make_error_question_title_feed_back, 4);
    sViewsWithIds.put(R.id.tv_tk_make_error_question_title_remove, 5);
    sViewsWithIds.put(R.id.tv_tk_make_error_question_title_answer_sheet, 6);
    sViewsWithIds.put(R.id.progress_tk_make_error_question, 7);
    sViewsWithIds.put(R.id.tv_tk_make_error_question_all_num, 8);
    sViewsWithIds.put(R.id.tv_tk_make_error_question_now_num, 9);
    sViewsWithIds.put(R.id.vp_tk_make_error_question, 10);
    sViewsWithIds.put(R.id.view_change_collect, 11);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityTkMakeErrorQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size is 12, one more than the highest slot (11), because slot 0 holds the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityTkMakeErrorQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, so slots are read out of sequence. For
    // example, the second argument, the progress view, comes from slot 7, and the last argument,
    // the view pager, comes from slot 10.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.ixnotix.commonui.utils.SingleColorProgressView) bindings[7]
        , (com.ixnotix.commonui.MediumBoldTextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (com.ixnotix.commonui.MediumBoldTextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.obdevik.tk.view.ChangeCollectView) bindings[11]
        , (androidx.viewpager.widget.ViewPager) bindings[10]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A nonzero value means a rebind is pending; hasPendingBindings reports true until
        // executeBindings sets it back to zero.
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
      setViewModel((com.obdevik.tk.main.ArkTkMakeQuestionModel) variable);
    }
    else {
      // An unknown variable id returns false and leaves the model untouched.
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.obdevik.tk.main.ArkTkMakeQuestionModel ViewModel) {
    // Stores the model without requesting a rebind, because nothing in the layout reads it.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields are observed, so this never asks for a rebind.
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
