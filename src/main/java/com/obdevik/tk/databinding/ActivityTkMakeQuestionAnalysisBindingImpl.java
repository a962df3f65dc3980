/*
 * Concrete binding for the question-analysis layout. mapBindings walks the root once and fills an
 * eleven-slot array using the slot numbers in sViewsWithIds. The private constructor casts slots 1
 * to 10 into the parent's parameters, keeps slot 0 as the root ConstraintLayout and marks the
 * binding dirty. No expression in the layout uses the model, so executeBindings only resets the
 * flag and setViewModel only stores the model.
 */
package com.obdevik.tk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.tk.BR;
import com.obdevik.tk.R;

public class ActivityTkMakeQuestionAnalysisBindingImpl extends ActivityTkMakeQuestionAnalysisBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root, so ids start at 1; the highest slot, 10, is why the size passed to
   * mapBindings is 11.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.img_tk_make_question_close, 1);
    sViewsWithIds.put(R.id.tv_tk_make_question_title_collect, 2);
    sViewsWithIds.put(R.id.tv_tk_make_question_title_answer_sheet, 3);
    sViewsWithIds.put(R.id.tv_tk_make_question_title_feed_back, 4);
    sViewsWithIds.put(R.id.progress_tk_make_question, 5);
    sViewsWithIds.put(R.id.group_progress, 6);
    sViewsWithIds.put(R.id.tv_tk_make_question_all_num, 7);
    sViewsWithIds.put(R.id.tv_tk_make_question_now_num, 8);
    sViewsWithIds.put(R.id.vp_tk_make_question, 9);
    sViewsWithIds.put(R.id.view_change_collect, 10);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityTkMakeQuestionAnalysisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityTkMakeQuestionAnalysisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots are read in the parent's parameter order, not in numeric order; for example,
    // groupProgress is the first argument but comes from slot 6.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Group) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (com.ixnotix.commonui.utils.SingleColorProgressView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (com.ixnotix.commonui.MediumBoldTextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (com.obdevik.tk.view.ChangeCollectView) bindings[10]
        , (androidx.viewpager.widget.ViewPager) bindings[9]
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
        // A nonzero value marks pending work until executeBindings sets it back to zero.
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
      // Ids other than BR.viewModel are left unhandled and reported with false.
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.obdevik.tk.main.ArkTkMakeQuestionModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, so a change never requests a rebind.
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
