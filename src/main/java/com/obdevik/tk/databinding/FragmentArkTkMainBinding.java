/*
 * Gives typed access to the fragment_ark_tk_main layout and holds one nullable ArkTkMainModel, a
 * different model type from the two fragments above. The layout holds a title bar, a TabLayout
 * with its ViewPager, an empty-state block with an add button, an EmptyViewWebPage, and an
 * IQHFloatActionLayout with its icon. Instances come from inflate, which builds the tree from the
 * layout, or bind, which wraps an existing tree. In both cases the subclass constructor assigns
 * every final view field.
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obdevik.tk.ArkTkMainModel;
import com.obdevik.tk.R;
import com.ixnotix.commonui.EmptyViewWebPage;
import com.ixnotix.commonui.IQHFloatActionLayout;
import com.ixnotix.commonui.MediumBoldTextView;

/**
 * Each view field is final and set once, so it keeps pointing at the view found when the tree was
 * mapped.
 */
public abstract class FragmentArkTkMainBinding extends ViewDataBinding {
  @NonNull
  public final Button btnArkTkEmptyAddQuestion;

  /**
   * The ConstraintLayout mapped under cl_tk_main_empty_root.
   */
  @NonNull
  public final ConstraintLayout clTkMainEmptyRoot;

  @NonNull
  public final AppCompatImageView icHomeAiAssistant;

  @NonNull
  public final ImageView imgArkTkEmptyBottom;

  @NonNull
  public final ImageView imgArkTkEmptyTop;

  @NonNull
  public final ImageView imgArkTkMainAdd;

  @NonNull
  public final ImageView imgArkTkMainMore;

  @NonNull
  public final IQHFloatActionLayout llHomeAiAssistant;

  @NonNull
  public final TabLayout tlArkTkMain;

  @NonNull
  public final MediumBoldTextView tvArkTkMainTitle;

  @NonNull
  public final View viewArkTkMainLine;

  @NonNull
  public final EmptyViewWebPage viewEmptyPage;

  /**
   * The ViewPager mapped under vp_ark_tk_main.
   */
  @NonNull
  public final ViewPager vpArkTkMain;

  /**
   * Holds the last ArkTkMainModel passed to setViewModel, or null before any call.
   */
  @Bindable
  protected ArkTkMainModel mViewModel;

  /**
   * Thirteen views are passed in a fixed order that the subclass's casts must follow position by
   * position.
   */
  protected FragmentArkTkMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnArkTkEmptyAddQuestion, ConstraintLayout clTkMainEmptyRoot,
      AppCompatImageView icHomeAiAssistant, ImageView imgArkTkEmptyBottom,
      ImageView imgArkTkEmptyTop, ImageView imgArkTkMainAdd, ImageView imgArkTkMainMore,
      IQHFloatActionLayout llHomeAiAssistant, TabLayout tlArkTkMain,
      MediumBoldTextView tvArkTkMainTitle, View viewArkTkMainLine, EmptyViewWebPage viewEmptyPage,
      ViewPager vpArkTkMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnArkTkEmptyAddQuestion = btnArkTkEmptyAddQuestion;
    this.clTkMainEmptyRoot = clTkMainEmptyRoot;
    this.icHomeAiAssistant = icHomeAiAssistant;
    this.imgArkTkEmptyBottom = imgArkTkEmptyBottom;
    this.imgArkTkEmptyTop = imgArkTkEmptyTop;
    this.imgArkTkMainAdd = imgArkTkMainAdd;
    this.imgArkTkMainMore = imgArkTkMainMore;
    this.llHomeAiAssistant = llHomeAiAssistant;
    this.tlArkTkMain = tlArkTkMain;
    this.tvArkTkMainTitle = tvArkTkMainTitle;
    this.viewArkTkMainLine = viewArkTkMainLine;
    this.viewEmptyPage = viewEmptyPage;
    this.vpArkTkMain = vpArkTkMain;
  }

  /**
   * Implemented by the subclass; setVariable routes the viewModel id here.
   */
  public abstract void setViewModel(@Nullable ArkTkMainModel viewModel);

  @Nullable
  public ArkTkMainModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was set there.
   */
  @NonNull
  public static FragmentArkTkMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root. When it is false, root only lends
    // layout parameters.
    return ViewDataBinding.<FragmentArkTkMainBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned view is unattached and its root layout_ attributes
   * have no parent to resolve against.
   */
  @NonNull
  public static FragmentArkTkMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkMainBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_main, null, false, component);
  }

  /**
   * Wraps views already inflated from fragment_ark_tk_main instead of creating new ones.
   */
  public static FragmentArkTkMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArkTkMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, hence the cast.
    return (FragmentArkTkMainBinding)bind(component, view, R.layout.fragment_ark_tk_main);
  }
}
