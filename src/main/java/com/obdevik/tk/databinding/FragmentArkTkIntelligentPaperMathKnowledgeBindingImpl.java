/*
 * Concrete binding for the knowledge-point layout. A static table gives the tag, clear-all and
 * list views slots 1 to 3. mapBindings fills a four-slot array with those views and the root, and
 * the private constructor hands them to the superclass fields and keeps the root ConstraintLayout
 * for itself. A dirty-flag word records pending work: invalidateAll sets it and schedules a pass,
 * and executeBindings clears it without writing to any view.
 */
package com.obdevik.tk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdevik.tk.BR;
import com.obdevik.tk.R;

public class FragmentArkTkIntelligentPaperMathKnowledgeBindingImpl extends FragmentArkTkIntelligentPaperMathKnowledgeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_ark_tk_intelligent_paper_knowledge_tag, 1);
    sViewsWithIds.put(R.id.tv_ark_tk_intelligent_paper_knowledge_clear_all, 2);
    sViewsWithIds.put(R.id.rcv_intelligent_paper_math_knowledge_list, 3);
  }
  /**
   * The root ConstraintLayout from slot 0; the abstract class has no field for it, so it is held
   * here.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentArkTkIntelligentPaperMathKnowledgeBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the three mapped views plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentArkTkIntelligentPaperMathKnowledgeBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots map by the table above: 3 is the RecyclerView, 2 the clear-all TextView and 1 the
    // MediumBoldTextView tag.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (com.ixnotix.commonui.MediumBoldTextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the layout's tag on the root; setRootTag stores this binding on the root so it can be
    // found from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks the binding dirty, and requestRebind schedules the pass rather than running it
        // now.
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
    // Only BR.viewModel is accepted and gives true; other ids give false, and a model of the wrong
    // type fails at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.obdevik.tk.knowledge.IntelligentPaperMathViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.obdevik.tk.knowledge.IntelligentPaperMathViewModel ViewModel) {
    // Stores the reference without a rebind, since the binding pass reads nothing from it.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered, so this returns false in every case.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // After this reset hasPendingBindings reports false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
