/*
 * Gives typed access to the two views of the fragment_select_live layout and to its
 * SelectCourseViewModel variable. It also offers static factories that either inflate that layout
 * or attach to a view already inflated from it. Every factory ends in ViewDataBinding with
 * R.layout.fragment_select_live, so the layout id decides which concrete binding comes back.
 * setViewModel is left to the subclass, while getViewModel reads the shared protected field.
 */
package com.quarivik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quarivik.home.R;
import com.quarivik.home.main.select.SelectCourseViewModel;

/**
 * Holds the views of fragment_select_live. Live open courses of the select-course page: more link and horizontal list.
 */
public abstract class FragmentSelectLiveBinding extends ViewDataBinding {
  /**
   * Both view fields are final and are filled once by the constructor from the views the subclass
   * found in the layout.
   */
  @NonNull
  public final RecyclerView rcvSelectOpenCourse;

  @NonNull
  public final TextView tvSelectLiveMore;

  /**
   * Only the subclass's setViewModel writes this field, so getViewModel returns null until a model
   * has been set.
   */
  @Bindable
  protected SelectCourseViewModel mViewModel;

  protected FragmentSelectLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcvSelectOpenCourse,
      TextView tvSelectLiveMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvSelectOpenCourse = rcvSelectOpenCourse;
    this.tvSelectLiveMore = tvSelectLiveMore;
  }

  public abstract void setViewModel(@Nullable SelectCourseViewModel viewModel);

  @Nullable
  public SelectCourseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelectLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. The parent only supplies layout params unless
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectLiveBinding>inflateInternal(inflater, R.layout.fragment_select_live, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectLiveBinding>inflateInternal(inflater, R.layout.fragment_select_live, null, false, component);
  }

  public static FragmentSelectLiveBinding bind(@NonNull View view) {
    // Returns the binding for a view that was already inflated from fragment_select_live, using
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_select_live.
    return (FragmentSelectLiveBinding)bind(component, view, R.layout.fragment_select_live);
  }
}
