/*
 * Declares the typed view fields for the fragment_ark_tk_composition layout, plus the static
 * inflate and bind entry points that return a FragmentArkTkCompositionBinding. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind overload
 * ends in ViewDataBinding.bind. The concrete subclass picked by the data binding runtime then
 * fills the eight view fields through the protected constructor. The one variable, mViewModel, is
 * written only by the subclass's setViewModel and read back through getViewModel.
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

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.obdevik.common.mathweb.MathView;
import com.obdevik.tk.main.ArkTkMakeQuestionModel;
import com.obdevik.tk.view.AnalysisPositionView;
import com.obdevik.tk.view.table.HtmlTextView;
import com.obdevik.tk.R;

/**
 * Binding for the fragment_ark_tk_composition layout: its views with ids, plus the ArkTkMakeQuestionModel variable.
 */
public abstract class FragmentArkTkCompositionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnArkTkShowAnalysis;

  @NonNull
  public final HtmlTextView contentViewComposition;

  @NonNull
  public final FrameLayout flQuestionAnalysis;

  @NonNull
  public final MathView mathView;

  @NonNull
  public final NestedScrollView nsvArkTkComposition;

  @NonNull
  public final TextView tvArkTkCompositionMessage;

  @NonNull
  public final TextView tvArkTkCompositionTitle;

  @NonNull
  public final AnalysisPositionView viewAnalysisPosition;

  /**
   * Bound variable for the model. It stays null until setViewModel is called, and getViewModel may
   * therefore return null.
   */
  @Bindable
  protected ArkTkMakeQuestionModel mViewModel;

  /**
   * Every view field is final and set only here, so each reference is fixed for the life of the
   * binding. Callers must pass the views in exactly this parameter order; the subclass arranges
   * its bindings array slots to match.
   */
  protected FragmentArkTkCompositionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnArkTkShowAnalysis, HtmlTextView contentViewComposition, FrameLayout flQuestionAnalysis, MathView mathView, NestedScrollView nsvArkTkComposition, TextView tvArkTkCompositionMessage, TextView tvArkTkCompositionTitle, AnalysisPositionView viewAnalysisPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnArkTkShowAnalysis = btnArkTkShowAnalysis;
    this.contentViewComposition = contentViewComposition;
    this.flQuestionAnalysis = flQuestionAnalysis;
    this.mathView = mathView;
    this.nsvArkTkComposition = nsvArkTkComposition;
    this.tvArkTkCompositionMessage = tvArkTkCompositionMessage;
    this.tvArkTkCompositionTitle = tvArkTkCompositionTitle;
    this.viewAnalysisPosition = viewAnalysisPosition;
  }

  public abstract void setViewModel(@Nullable ArkTkMakeQuestionModel viewModel);

  @Nullable
  public ArkTkMakeQuestionModel getViewModel() {
    return mViewModel;
  }

  /**
   * As with LayoutInflater, attachToRoot true adds the inflated view to root, while false uses
   * root only for layout parameters. The component passed on is whatever was set through
   * DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static FragmentArkTkCompositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkCompositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkCompositionBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_composition, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static FragmentArkTkCompositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkCompositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkCompositionBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_composition, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_ark_tk_composition. The cast in the two-argument
   * overload assumes the view came from this layout.
   */
  public static FragmentArkTkCompositionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArkTkCompositionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentArkTkCompositionBinding)bind(component, view, R.layout.fragment_ark_tk_composition);
  }
}
