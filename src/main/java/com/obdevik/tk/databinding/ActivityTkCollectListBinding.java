/*
 * Holds typed references to five views of the activity_tk_collect_list layout, including a plain
 * View named viewArkCollectLine, plus a bindable TkCollectModel. Static inflate and bind overloads
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_tk_collect_list, supplying DataBindingUtil.getDefaultComponent() when no
 * component is passed. The concrete subclass passes the views into the protected constructor and
 * implements setViewModel, and getViewModel only reads that stored field.
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obdevik.tk.R;
import com.obdevik.tk.collect.TkCollectModel;
import com.ixnotix.commonui.TitleBar;

public abstract class ActivityTkCollectListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgArkQuestionCollectHomeEdit;

  @NonNull
  public final TitleBar titleBarCollectList;

  @NonNull
  public final TabLayout tlArkCollectType;

  @NonNull
  public final View viewArkCollectLine;

  @NonNull
  public final ViewPager vpArkCollectType;

  /**
   * Written by the subclass's setViewModel and null until a model is set.
   */
  @Bindable
  protected TkCollectModel mViewModel;

  /**
   * The root layout is not a parameter here; the subclass keeps it in a private field.
   */
  protected ActivityTkCollectListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgArkQuestionCollectHomeEdit, TitleBar titleBarCollectList,
      TabLayout tlArkCollectType, View viewArkCollectLine, ViewPager vpArkCollectType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgArkQuestionCollectHomeEdit = imgArkQuestionCollectHomeEdit;
    this.titleBarCollectList = titleBarCollectList;
    this.tlArkCollectType = tlArkCollectType;
    this.viewArkCollectLine = viewArkCollectLine;
    this.vpArkCollectType = vpArkCollectType;
  }

  public abstract void setViewModel(@Nullable TkCollectModel viewModel);

  @Nullable
  public TkCollectModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root provides layout parameters only and the view is returned
   * unattached.
   */
  @NonNull
  public static ActivityTkCollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkCollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTkCollectListBinding>inflateInternal(inflater, R.layout.activity_tk_collect_list, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must place the returned root view.
   */
  @NonNull
  public static ActivityTkCollectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkCollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTkCollectListBinding>inflateInternal(inflater, R.layout.activity_tk_collect_list, null, false, component);
  }

  /**
   * The view must be the root of activity_tk_collect_list, since the result is cast to this class.
   */
  public static ActivityTkCollectListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; bind(View) reaches it with the default component.
   */
  @Deprecated
  public static ActivityTkCollectListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTkCollectListBinding)bind(component, view, R.layout.activity_tk_collect_list);
  }
}
