/*
 * Concrete binding for the fill-in-the-blank layout. A static table assigns slots 1 to 10 to the
 * views with ids. The public constructor lets mapBindings collect those views and the root into an
 * eleven-slot array, and the private constructor casts each slot into the matching superclass
 * field. A long dirty-flag word tracks pending work: invalidateAll marks it and schedules a pass,
 * and executeBindings resets it. The pass writes no model values into the views.
 */
package com.obdevik.tk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdevik.tk.BR;
import com.obdevik.tk.R;

public class FragmentArkTkFillBlankBindingImpl extends FragmentArkTkFillBlankBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is missing from this table because mapBindings puts the root there.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nsv_fill_blank, 1);
    sViewsWithIds.put(R.id.cl_fill_blank_view_root, 2);
    sViewsWithIds.put(R.id.tv_ark_tk_fragment_fill_blank_title, 3);
    sViewsWithIds.put(R.id.content_view_fill_blank, 4);
    sViewsWithIds.put(R.id.fl_question_analysis, 5);
    sViewsWithIds.put(R.id.error_fill_blank_question_bottom, 6);
    sViewsWithIds.put(R.id.cl_ark_tk_fill_blank_input_root, 7);
    sViewsWithIds.put(R.id.et_ark_tk_fill_blank, 8);
    sViewsWithIds.put(R.id.btn_ark_tk_fill_blank_input, 9);
    sViewsWithIds.put(R.id.view_analysis_position, 10);
  }

  public FragmentArkTkFillBlankBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size 11 is the ten mapped views plus the root; the views have to be collected
    // before the superclass constructor, which stores them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentArkTkFillBlankBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example, bindings[0], the root ConstraintLayout, becomes clFillBlankRoot, bindings[8]
    // becomes the answer EditText and bindings[9] becomes the input button.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.obdevik.tk.view.FillInTheBlankTextView) bindings[4]
        , (com.obdevik.tk.view.TkMakeQuestionBottomView) bindings[6]
        , (android.widget.EditText) bindings[8]
        , (android.widget.FrameLayout) bindings[5]
        , (androidx.core.widget.NestedScrollView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (com.obdevik.tk.view.AnalysisPositionView) bindings[10]
        );
    // Removes the layout's tag from the root, and setRootTag stores this binding on that view;
    // invalidateAll then queues the first pass.
    this.clFillBlankRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag word becomes 0x2, which is non-zero, so hasPendingBindings reports true until
        // the scheduled executeBindings runs.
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
    // Returns true only for BR.viewModel; other ids are ignored, and an object of another type
    // fails at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.obdevik.tk.main.ArkTkMakeQuestionModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.obdevik.tk.main.ArkTkMakeQuestionModel ViewModel) {
    // Keeps the reference without scheduling a rebind; nothing in executeBindings reads the model.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false in every case, because no observable field is registered for the binding to
    // watch.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The reset happens under the lock shared with invalidateAll and hasPendingBindings, so the
      // flag word is never read while it is only partly updated.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
