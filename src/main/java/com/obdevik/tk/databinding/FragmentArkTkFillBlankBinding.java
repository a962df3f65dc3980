/*
 * Exposes the views of the fill-in-the-blank question layout R.layout.fragment_ark_tk_fill_blank
 * as typed fields, and carries the ArkTkMakeQuestionModel that drives the screen. The concrete
 * FragmentArkTkFillBlankBindingImpl finds the views and implements the setter. Instances come from
 * the static inflate methods, which create a new tree, or from bind, which wraps an existing one.
 * Both go through ViewDataBinding with this layout id. The fields are final and are assigned only
 * in the constructor, so a binding always refers to the tree it was made from.
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.tk.R;
import com.obdevik.tk.main.ArkTkMakeQuestionModel;
import com.obdevik.tk.view.AnalysisPositionView;
import com.obdevik.tk.view.FillInTheBlankTextView;
import com.obdevik.tk.view.TkMakeQuestionBottomView;

public abstract class FragmentArkTkFillBlankBinding extends ViewDataBinding {
  /**
   * The eleven view fields cover the scrolling question area, the answer input row and the
   * analysis marker; each is assigned exactly once below.
   */
  @NonNull
  public final AppCompatButton btnArkTkFillBlankInput;

  @NonNull
  public final ConstraintLayout clArkTkFillBlankInputRoot;

  /**
   * This is the layout's root ConstraintLayout: the subclass fills it from slot 0 of the lookup
   * array, where the tree's root is placed.
   */
  @NonNull
  public final ConstraintLayout clFillBlankRoot;

  @NonNull
  public final ConstraintLayout clFillBlankViewRoot;

  /**
   * The question text with its blanks, which is separate from etArkTkFillBlank, the EditText that
   * takes the typed answer.
   */
  @NonNull
  public final FillInTheBlankTextView contentViewFillBlank;

  @NonNull
  public final TkMakeQuestionBottomView errorFillBlankQuestionBottom;

  @NonNull
  public final EditText etArkTkFillBlank;

  @NonNull
  public final FrameLayout flQuestionAnalysis;

  @NonNull
  public final NestedScrollView nsvFillBlank;

  @NonNull
  public final TextView tvArkTkFragmentFillBlankTitle;

  @NonNull
  public final AnalysisPositionView viewAnalysisPosition;

  /**
   * Holds the model from the last setViewModel call; getViewModel returns it unchanged and gives
   * null before any model is set.
   */
  @Bindable
  protected ArkTkMakeQuestionModel mViewModel;

  protected FragmentArkTkFillBlankBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnArkTkFillBlankInput,
      ConstraintLayout clArkTkFillBlankInputRoot, ConstraintLayout clFillBlankRoot,
      ConstraintLayout clFillBlankViewRoot, FillInTheBlankTextView contentViewFillBlank,
      TkMakeQuestionBottomView errorFillBlankQuestionBottom, EditText etArkTkFillBlank,
      FrameLayout flQuestionAnalysis, NestedScrollView nsvFillBlank,
      TextView tvArkTkFragmentFillBlankTitle, AnalysisPositionView viewAnalysisPosition) {
    // The component, the root and the count of watched fields go to the superclass before the view
    // references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnArkTkFillBlankInput = btnArkTkFillBlankInput;
    this.clArkTkFillBlankInputRoot = clArkTkFillBlankInputRoot;
    this.clFillBlankRoot = clFillBlankRoot;
    this.clFillBlankViewRoot = clFillBlankViewRoot;
    this.contentViewFillBlank = contentViewFillBlank;
    this.errorFillBlankQuestionBottom = errorFillBlankQuestionBottom;
    this.etArkTkFillBlank = etArkTkFillBlank;
    this.flQuestionAnalysis = flQuestionAnalysis;
    this.nsvFillBlank = nsvFillBlank;
    this.tvArkTkFragmentFillBlankTitle = tvArkTkFragmentFillBlankTitle;
    this.viewAnalysisPosition = viewAnalysisPosition;
  }

  /**
   * Left abstract so the layout-specific subclass controls what setting the model does; a
   * setVariable call with BR.viewModel reaches it too.
   */
  public abstract void setViewModel(@Nullable ArkTkMakeQuestionModel viewModel);

  @Nullable
  public ArkTkMakeQuestionModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentArkTkFillBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; with attachToRoot false the caller places
    // getRoot() into the hierarchy.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkFillBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout into the optional parent and returns the binding
    // created for it, typed to this class.
    return ViewDataBinding.<FragmentArkTkFillBlankBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_fill_blank, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArkTkFillBlankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the new tree is detached and must be added to a container by the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkFillBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, which keeps this variant for callers that
    // supply their own component object.
    return ViewDataBinding.<FragmentArkTkFillBlankBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_fill_blank, null, false, component);
  }

  @NonNull
  public static FragmentArkTkFillBlankBinding bind(@NonNull View view) {
    // Binds views that already exist instead of inflating new ones; the default component is
    // supplied.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkFillBlankBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding returned for this layout id.
    return (FragmentArkTkFillBlankBinding)bind(component, view, R.layout.fragment_ark_tk_fill_blank);
  }
}
