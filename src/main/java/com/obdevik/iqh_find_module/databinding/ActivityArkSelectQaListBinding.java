package com.obdevik.iqh_find_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_find_module.R;

/**
 * Binding for R.layout.activity_ark_select_qa_list: Selected Q&A list: back, description, my-questions link, subject tabs, pages, empty view.
 */
public abstract class ActivityArkSelectQaListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgSelectTitleBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSelectQuestionTabs;

  @NonNull
  public final android.widget.TextView tvSelectQaCollect;

  @NonNull
  public final android.widget.TextView tvSelectQaDesc;

  @NonNull
  public final com.ixnotix.commonui.EmptyViewWebPage vpSelectArkEmptyView;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vpSelectArkQa;

  @Bindable
  protected com.obdevik.find.qa.QaViewModel mViewModel;

  protected ActivityArkSelectQaListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imgSelectTitleBack,
      androidx.recyclerview.widget.RecyclerView rvSelectQuestionTabs,
      android.widget.TextView tvSelectQaCollect,
      android.widget.TextView tvSelectQaDesc,
      com.ixnotix.commonui.EmptyViewWebPage vpSelectArkEmptyView,
      androidx.viewpager.widget.ViewPager vpSelectArkQa) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSelectTitleBack = imgSelectTitleBack;
    this.rvSelectQuestionTabs = rvSelectQuestionTabs;
    this.tvSelectQaCollect = tvSelectQaCollect;
    this.tvSelectQaDesc = tvSelectQaDesc;
    this.vpSelectArkEmptyView = vpSelectArkEmptyView;
    this.vpSelectArkQa = vpSelectArkQa;
  }

  public abstract void setViewModel(@Nullable com.obdevik.find.qa.QaViewModel viewModel);

  @Nullable
  public com.obdevik.find.qa.QaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityArkSelectQaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArkSelectQaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArkSelectQaListBinding>inflateInternal(inflater, R.layout.activity_ark_select_qa_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArkSelectQaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArkSelectQaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityArkSelectQaListBinding>inflateInternal(inflater, R.layout.activity_ark_select_qa_list, null, false, component);
  }

  public static ActivityArkSelectQaListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArkSelectQaListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityArkSelectQaListBinding)bind(component, view, R.layout.activity_ark_select_qa_list);
  }
}
