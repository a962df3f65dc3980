/*
 * Holds typed references to the three views of the fragment_ark_tk_translation layout, which are
 * an empty-state page, a nested scroll view and a MathView, plus one bindable view-model slot. Its
 * static factories either inflate that layout or attach to a view already inflated from it. Every
 * inflate and bind overload ends in a ViewDataBinding helper called with this same layout id, so
 * the binding library picks the concrete subclass from that id. The view model can only be written
 * through the abstract setViewModel, which the subclass implements.
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.common.mathweb.MathView;
import com.obdevik.tk.R;
import com.obdevik.tk.main.ArkTkMakeQuestionModel;
import com.ixnotix.commonui.EmptyViewWebPage;

public abstract class FragmentArkTkTranslationBinding extends ViewDataBinding {
  @NonNull
  public final EmptyViewWebPage emptyNoMember;

  @NonNull
  public final NestedScrollView nsvArkTkComposition;

  @NonNull
  public final MathView tvArkTkTranslationContent;

  /**
   * Protected so the subclass can store into it; getViewModel returns the last stored value, which
   * stays null until setViewModel runs.
   */
  @Bindable
  protected ArkTkMakeQuestionModel mViewModel;

  /**
   * The subclass constructor finds and casts the views before passing them in; _localFieldCount
   * goes to ViewDataBinding as the number of observable fields it watches.
   */
  protected FragmentArkTkTranslationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyViewWebPage emptyNoMember, NestedScrollView nsvArkTkComposition,
      MathView tvArkTkTranslationContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyNoMember = emptyNoMember;
    this.nsvArkTkComposition = nsvArkTkComposition;
    this.tvArkTkTranslationContent = tvArkTkTranslationContent;
  }

  public abstract void setViewModel(@Nullable ArkTkMakeQuestionModel viewModel);

  @Nullable
  public ArkTkMakeQuestionModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false the parent only lends layout
   * parameters and the inflated root is not added to it.
   */
  @NonNull
  public static FragmentArkTkTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkTranslationBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_translation, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the inflated root gets no layout parameters from any
   * container.
   */
  @NonNull
  public static FragmentArkTkTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkTranslationBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_translation, null, false, component);
  }

  /**
   * Takes a view already inflated from this layout; the layout id passed on lets the lookup return
   * this binding type for the cast.
   */
  public static FragmentArkTkTranslationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArkTkTranslationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentArkTkTranslationBinding)bind(component, view, R.layout.fragment_ark_tk_translation);
  }
}
