/*
 * Gives typed access to the views of the fragment_ark_tk_listening layout and holds one nullable
 * ArkTkMakeQuestionModel. Callers get an instance in one of two ways: an inflate overload builds a
 * new view tree from the layout, and bind wraps a tree that was already inflated from it. Both
 * paths end in the concrete subclass, whose constructor fills every final view field once. The
 * model lives in mViewModel. Only the subclass's setViewModel writes it, and getViewModel reads it
 * back.
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.obdevik.tk.R;
import com.obdevik.tk.main.ArkTkMakeQuestionModel;
import com.obdevik.tk.view.SplitView;
import com.obdevik.tk.view.table.HtmlTextView;
import com.ixnotix.commonui.MediumBoldTextView;

/**
 * Each view field is final and is assigned once in the constructor, so it keeps pointing at the
 * view found when the tree was mapped.
 */
public abstract class FragmentArkTkListeningBinding extends ViewDataBinding {
  /**
   * Holds the layout's root view, which the subclass passes as bindings[0]. The field has the same
   * simple name as its type, so in expression contexts the bare name SplitView means this field,
   * as in this.SplitView.setTag in the subclass.
   */
  @NonNull
  public final SplitView SplitView;

  @NonNull
  public final HtmlTextView contentViewListening;

  @NonNull
  public final FrameLayout flViewListening;

  @NonNull
  public final Group groupArkTkListeningTranslationTitle;

  @NonNull
  public final Group groupBottomTitle;

  @NonNull
  public final ImageButton handler;

  @NonNull
  public final TextView tvArkTkListeningTitle;

  @NonNull
  public final MediumBoldTextView tvArkTkListeningTranslationTitle;

  @NonNull
  public final TextView tvArkTkMateialBottomAllNum;

  @NonNull
  public final TextView tvArkTkMateialBottomAllNumTitle;

  @NonNull
  public final TextView tvArkTkMateialBottomCurrentNum;

  @NonNull
  public final HtmlTextView tvTkListenerOriginalAndTranslation;

  @NonNull
  public final TextView tvTkListenerTranslationToggle;

  @NonNull
  public final View viewArkTkMateialBottomTopBg;

  @NonNull
  public final ViewPager vpTkMakeInnerQuestion;

  /**
   * Holds the last model passed to setViewModel, or null before any call. It is protected so the
   * subclass can store into it.
   */
  @Bindable
  protected ArkTkMakeQuestionModel mViewModel;

  /**
   * Takes the views in a fixed parameter order that the subclass must follow. _localFieldCount
   * goes to ViewDataBinding unchanged; the subclass passes 0 because it observes no fields.
   */
  protected FragmentArkTkListeningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SplitView SplitView, HtmlTextView contentViewListening, FrameLayout flViewListening,
      Group groupArkTkListeningTranslationTitle, Group groupBottomTitle, ImageButton handler,
      TextView tvArkTkListeningTitle, MediumBoldTextView tvArkTkListeningTranslationTitle,
      TextView tvArkTkMateialBottomAllNum, TextView tvArkTkMateialBottomAllNumTitle,
      TextView tvArkTkMateialBottomCurrentNum, HtmlTextView tvTkListenerOriginalAndTranslation,
      TextView tvTkListenerTranslationToggle, View viewArkTkMateialBottomTopBg,
      ViewPager vpTkMakeInnerQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.SplitView = SplitView;
    this.contentViewListening = contentViewListening;
    this.flViewListening = flViewListening;
    this.groupArkTkListeningTranslationTitle = groupArkTkListeningTranslationTitle;
    this.groupBottomTitle = groupBottomTitle;
    this.handler = handler;
    this.tvArkTkListeningTitle = tvArkTkListeningTitle;
    this.tvArkTkListeningTranslationTitle = tvArkTkListeningTranslationTitle;
    this.tvArkTkMateialBottomAllNum = tvArkTkMateialBottomAllNum;
    this.tvArkTkMateialBottomAllNumTitle = tvArkTkMateialBottomAllNumTitle;
    this.tvArkTkMateialBottomCurrentNum = tvArkTkMateialBottomCurrentNum;
    this.tvTkListenerOriginalAndTranslation = tvTkListenerOriginalAndTranslation;
    this.tvTkListenerTranslationToggle = tvTkListenerTranslationToggle;
    this.viewArkTkMateialBottomTopBg = viewArkTkMateialBottomTopBg;
    this.vpTkMakeInnerQuestion = vpTkMakeInnerQuestion;
  }

  /**
   * Implemented by the subclass; it is also the target that setVariable uses for the viewModel id.
   */
  public abstract void setViewModel(@Nullable ArkTkMakeQuestionModel viewModel);

  @Nullable
  public ArkTkMakeQuestionModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was set there.
   */
  @NonNull
  public static FragmentArkTkListeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkListeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters and the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentArkTkListeningBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_listening, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned view is unattached and its root layout_ attributes
   * have no parent to resolve against.
   */
  @NonNull
  public static FragmentArkTkListeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkListeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkListeningBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_listening, null, false, component);
  }

  /**
   * Wraps views that already exist instead of inflating new ones. The view passed in should be the
   * root of a tree inflated from fragment_ark_tk_listening.
   */
  public static FragmentArkTkListeningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArkTkListeningBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by the layout id and returns a plain ViewDataBinding, hence the cast.
    return (FragmentArkTkListeningBinding)bind(component, view, R.layout.fragment_ark_tk_listening);
  }
}
