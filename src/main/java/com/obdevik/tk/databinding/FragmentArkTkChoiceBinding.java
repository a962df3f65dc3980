/*
 * Abstract binding that holds final references to a scroll container, a title TextView, a
 * MathView, an HtmlTextView, a RecyclerView, an AnalysisPositionView, a FrameLayout and a
 * TkMakeQuestionBottomView, along with a nullable ArkTkMakeQuestionModel. Every static factory
 * funnels into ViewDataBinding with R.layout.fragment_ark_tk_choice. The factories without a
 * component fill in DataBindingUtil's default component. A subclass builds the instance from the
 * inflated views and implements setViewModel.
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.obdevik.common.mathweb.MathView;
import com.obdevik.tk.main.ArkTkMakeQuestionModel;
import com.obdevik.tk.view.AnalysisPositionView;
import com.obdevik.tk.view.TkMakeQuestionBottomView;
import com.obdevik.tk.view.table.HtmlTextView;
import com.obdevik.tk.R;

/**
 * Binding for the fragment_ark_tk_choice layout: its views with ids, plus the ArkTkMakeQuestionModel variable.
 */
public abstract class FragmentArkTkChoiceBinding extends ViewDataBinding {
  @NonNull
  public final HtmlTextView contentViewSingleChoice;

  @NonNull
  public final TkMakeQuestionBottomView errorMultipleQuestionBottom;

  @NonNull
  public final FrameLayout flQuestionAnalysis;

  @NonNull
  public final MathView mathView;

  @NonNull
  public final NestedScrollView nsvArkTkChoice;

  @NonNull
  public final RecyclerView rcvArkTkChoiceList;

  @NonNull
  public final TextView tvArkTkChoiceTitle;

  @NonNull
  public final AnalysisPositionView viewAnalysisPosition;

  @Bindable
  protected ArkTkMakeQuestionModel mViewModel;

  /**
   * The eight view references are assigned once in parameter order; the subclass must pass each
   * view in the matching position, because several share a supertype and a swap would compile.
   */
  protected FragmentArkTkChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HtmlTextView contentViewSingleChoice, TkMakeQuestionBottomView errorMultipleQuestionBottom, FrameLayout flQuestionAnalysis, MathView mathView, NestedScrollView nsvArkTkChoice, RecyclerView rcvArkTkChoiceList, TextView tvArkTkChoiceTitle, AnalysisPositionView viewAnalysisPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentViewSingleChoice = contentViewSingleChoice;
    this.errorMultipleQuestionBottom = errorMultipleQuestionBottom;
    this.flQuestionAnalysis = flQuestionAnalysis;
    this.mathView = mathView;
    this.nsvArkTkChoice = nsvArkTkChoice;
    this.rcvArkTkChoiceList = rcvArkTkChoiceList;
    this.tvArkTkChoiceTitle = tvArkTkChoiceTitle;
    this.viewAnalysisPosition = viewAnalysisPosition;
  }

  /**
   * Each subclass decides whether setting the model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable ArkTkMakeQuestionModel viewModel);

  @Nullable
  public ArkTkMakeQuestionModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentArkTkChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the overload that calls inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource and attaches it to root only when attachToRoot is true; the
    // returned binding wraps the new view either way.
    return ViewDataBinding.<FragmentArkTkChoiceBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_choice, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArkTkChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Results in a null parent with no attachment, which suits a caller that adds the view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so layout params from a container are not applied at this point.
    return ViewDataBinding.<FragmentArkTkChoiceBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_choice, null, false, component);
  }

  public static FragmentArkTkChoiceBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArkTkChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view under the layout id; the cast narrows the result to this type.
    return (FragmentArkTkChoiceBinding)bind(component, view, R.layout.fragment_ark_tk_choice);
  }
}
