/*
 * Typed holder for the fragment_ark_consult layout. It exposes that layout's id-bearing views as
 * final fields and carries a bindable FindHomeViewModel. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads wrap a view that already
 * exists. FragmentArkConsultBindingImpl supplies the concrete setViewModel and builds the view
 * fields.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.obdevik.find.home.FindHomeViewModel;
import com.obdevik.iqh_find_module.R;
import com.ixnotix.commonui.MediumBoldTextView;
import com.ixnotix.commonui.viewpager.WrapContentHeightViewPager;

public abstract class FragmentArkConsultBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFindShareRoot;

  @NonNull
  public final SlidingTabLayout tlFindShareClassList;

  @NonNull
  public final TextView tvFindShareEmpty;

  @NonNull
  public final MediumBoldTextView tvFindShareTitle;

  @NonNull
  public final View viewFindShareClass;

  @NonNull
  public final WrapContentHeightViewPager vpArkFindShareMain;

  /**
   * Written only through the subclass's setViewModel. getViewModel returns it as is, so it is null
   * until a model has been set.
   */
  @Bindable
  protected FindHomeViewModel mViewModel;

  /**
   * Receives views already located by the subclass. _localFieldCount is the number of observable
   * fields the base class tracks, which FragmentArkConsultBindingImpl passes as 0.
   */
  protected FragmentArkConsultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFindShareRoot, SlidingTabLayout tlFindShareClassList,
      TextView tvFindShareEmpty, MediumBoldTextView tvFindShareTitle, View viewFindShareClass,
      WrapContentHeightViewPager vpArkFindShareMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFindShareRoot = clFindShareRoot;
    this.tlFindShareClassList = tlFindShareClassList;
    this.tvFindShareEmpty = tvFindShareEmpty;
    this.tvFindShareTitle = tvFindShareTitle;
    this.viewFindShareClass = viewFindShareClass;
    this.vpArkFindShareMain = vpArkFindShareMain;
  }

  /**
   * Uses the default binding component. attachToRoot has its usual LayoutInflater meaning: whether
   * the new view is added to root or only sized against it.
   */
  @NonNull
  public static FragmentArkConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentArkConsultBinding>inflateInternal(inflater, R.layout.fragment_ark_consult, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so any layout params that a container would
   * supply are not applied.
   */
  @NonNull
  public static FragmentArkConsultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentArkConsultBinding>inflateInternal(inflater, R.layout.fragment_ark_consult, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_ark_consult instead of creating a new one, using
   * the default component.
   */
  public static FragmentArkConsultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArkConsultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_ark_consult, since the layout
    // id passed here selects the binding class.
    return (FragmentArkConsultBinding)bind(component, view, R.layout.fragment_ark_consult);
  }

  /**
   * Abstract so the concrete class can decide how storing the model affects pending bindings.
   */
  public abstract void setViewModel(@Nullable FindHomeViewModel viewModel);

  @Nullable
  public FindHomeViewModel getViewModel() {
    return mViewModel;
  }
}
