/*
 * Exposes three views of the knowledge-point layout
 * R.layout.fragment_ark_tk_intelligent_paper_math_knowledge: a list, a clear-all text and a tag
 * label. It also carries an IntelligentPaperMathViewModel. The concrete subclass looks up the
 * views and implements the setter. The static inflate methods build a new tree, and bind wraps an
 * existing one. All of them resolve through ViewDataBinding using this layout id.
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.tk.R;
import com.obdevik.tk.knowledge.IntelligentPaperMathViewModel;
import com.ixnotix.commonui.MediumBoldTextView;

public abstract class FragmentArkTkIntelligentPaperMathKnowledgeBinding extends ViewDataBinding {
  /**
   * The three view fields are final and are assigned once by the constructor from the subclass's
   * lookup.
   */
  @NonNull
  public final RecyclerView rcvIntelligentPaperMathKnowledgeList;

  @NonNull
  public final TextView tvArkTkIntelligentPaperKnowledgeClearAll;

  @NonNull
  public final MediumBoldTextView tvArkTkIntelligentPaperKnowledgeTag;

  /**
   * Holds the last model given to setViewModel; getViewModel returns it as stored and gives null
   * before any call.
   */
  @Bindable
  protected IntelligentPaperMathViewModel mViewModel;

  protected FragmentArkTkIntelligentPaperMathKnowledgeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcvIntelligentPaperMathKnowledgeList,
      TextView tvArkTkIntelligentPaperKnowledgeClearAll,
      MediumBoldTextView tvArkTkIntelligentPaperKnowledgeTag) {
    // The superclass takes the component, the root and the count of watched fields before the view
    // references are kept.
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvIntelligentPaperMathKnowledgeList = rcvIntelligentPaperMathKnowledgeList;
    this.tvArkTkIntelligentPaperKnowledgeClearAll = tvArkTkIntelligentPaperKnowledgeClearAll;
    this.tvArkTkIntelligentPaperKnowledgeTag = tvArkTkIntelligentPaperKnowledgeTag;
  }

  /**
   * The subclass supplies the body; setVariable with BR.viewModel also routes here.
   */
  public abstract void setViewModel(@Nullable IntelligentPaperMathViewModel viewModel);

  @Nullable
  public IntelligentPaperMathViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentArkTkIntelligentPaperMathKnowledgeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil; the binding's getRoot() is the layout's
    // root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkIntelligentPaperMathKnowledgeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this layout into the optional parent, attaching only when
    // requested, and returns the binding for it.
    return ViewDataBinding.<FragmentArkTkIntelligentPaperMathKnowledgeBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_intelligent_paper_math_knowledge, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArkTkIntelligentPaperMathKnowledgeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached until the caller adds the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkIntelligentPaperMathKnowledgeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false for attaching keep the tree detached; the component argument is
    // passed straight through.
    return ViewDataBinding.<FragmentArkTkIntelligentPaperMathKnowledgeBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_intelligent_paper_math_knowledge, null, false, component);
  }

  @NonNull
  public static FragmentArkTkIntelligentPaperMathKnowledgeBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout instead of creating views, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkIntelligentPaperMathKnowledgeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the general binding that ViewDataBinding.bind returns for this layout id.
    return (FragmentArkTkIntelligentPaperMathKnowledgeBinding)bind(component, view, R.layout.fragment_ark_tk_intelligent_paper_math_knowledge);
  }
}
