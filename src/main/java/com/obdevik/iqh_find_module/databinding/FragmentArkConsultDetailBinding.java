/*
 * Typed holder for the fragment_ark_consult_detail layout. It exposes the root ConstraintLayout, a
 * RecyclerView list and an empty-state TextView, along with a bindable FindHomeViewModel. The
 * inflate overloads reduce to inflateInternal with this layout id, and the bind overloads wrap an
 * existing view. FragmentArkConsultDetailBindingImpl finds the views and implements setViewModel.
 */
package com.obdevik.iqh_find_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.find.home.FindHomeViewModel;
import com.obdevik.iqh_find_module.R;

public abstract class FragmentArkConsultDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFindShareRoot;

  @NonNull
  public final RecyclerView rcvTvFindShareList;

  @NonNull
  public final TextView tvFindShareEmpty;

  /**
   * Set only by the subclass's setViewModel and returned unchanged by getViewModel, so it is null
   * until assigned.
   */
  @Bindable
  protected FindHomeViewModel mViewModel;

  /**
   * Views arrive already resolved; the concrete class passes 0 as the local field count because it
   * observes nothing.
   */
  protected FragmentArkConsultDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clFindShareRoot, RecyclerView rcvTvFindShareList,
      TextView tvFindShareEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFindShareRoot = clFindShareRoot;
    this.rcvTvFindShareList = rcvTvFindShareList;
    this.tvFindShareEmpty = tvFindShareEmpty;
  }

  /**
   * Default-component form; whether the result is added to root follows attachToRoot as in
   * LayoutInflater.
   */
  @NonNull
  public static FragmentArkConsultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkConsultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentArkConsultDetailBinding>inflateInternal(inflater, R.layout.fragment_ark_consult_detail, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment, so the caller must add the returned root view somewhere itself.
   */
  @NonNull
  public static FragmentArkConsultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkConsultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentArkConsultDetailBinding>inflateInternal(inflater, R.layout.fragment_ark_consult_detail, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating one; the view must come from
   * fragment_ark_consult_detail for the cast to hold.
   */
  public static FragmentArkConsultDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArkConsultDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentArkConsultDetailBinding)bind(component, view, R.layout.fragment_ark_consult_detail);
  }

  /**
   * Left abstract; the concrete class only stores the value.
   */
  public abstract void setViewModel(@Nullable FindHomeViewModel viewModel);

  @Nullable
  public FindHomeViewModel getViewModel() {
    return mViewModel;
  }
}
