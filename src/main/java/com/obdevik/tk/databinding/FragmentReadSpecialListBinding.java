/*
 * Exposes the read-special list layout's RecyclerView and MediumBoldTextView title, together with
 * a bindable ReadAndWriteSpecialModel slot. Instances come from inflating
 * fragment_read_special_list or from binding a view already inflated from it. Each static overload
 * delegates with that layout id to ViewDataBinding, which selects the implementing subclass.
 * Fields are set once in the protected constructor, and the view model is assigned only through
 * the abstract setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.tk.R;
import com.obdevik.tk.readwirte.ReadAndWriteSpecialModel;
import com.ixnotix.commonui.MediumBoldTextView;

public abstract class FragmentReadSpecialListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcvReadSpecialList;

  @NonNull
  public final MediumBoldTextView tvReadSpecialListTitle;

  /**
   * Holds the read-special model given to setViewModel; getViewModel hands it back as is, null
   * before any assignment.
   */
  @Bindable
  protected ReadAndWriteSpecialModel mViewModel;

  /**
   * Receives the list and title already cast by the subclass; the local field count is forwarded
   * to ViewDataBinding.
   */
  protected FragmentReadSpecialListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcvReadSpecialList, MediumBoldTextView tvReadSpecialListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvReadSpecialList = rcvReadSpecialList;
    this.tvReadSpecialListTitle = tvReadSpecialListTitle;
  }

  public abstract void setViewModel(@Nullable ReadAndWriteSpecialModel viewModel);

  @Nullable
  public ReadAndWriteSpecialModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default component. When attachToRoot is true the view is added to root, and
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentReadSpecialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadSpecialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReadSpecialListBinding>inflateInternal(inflater, R.layout.fragment_read_special_list, root, attachToRoot, component);
  }

  /**
   * Calls the component overload, which inflates with a null parent and attach set to false.
   */
  @NonNull
  public static FragmentReadSpecialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadSpecialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReadSpecialListBinding>inflateInternal(inflater, R.layout.fragment_read_special_list, null, false, component);
  }

  /**
   * Uses the default component; the layout id passed further down ties the result to this binding
   * type.
   */
  public static FragmentReadSpecialListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReadSpecialListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentReadSpecialListBinding)bind(component, view, R.layout.fragment_read_special_list);
  }
}
