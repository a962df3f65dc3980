/*
 * Typed holder for view_select_university_search that exposes the three views with ids in that
 * layout as public final fields: a plain View, a RecyclerView and a LinearLayout. The concrete
 * subclass finds them once and passes them to the protected constructor, which only stores them,
 * so the fields never change after construction. Callers get an instance from inflate or bind. The
 * overloads without a component supply DataBindingUtil's default component and forward to the
 * deprecated overloads, which call inflateInternal or ViewDataBinding.bind with this layout's
 * resource id.
 */
package com.obdevik.iqh_mine_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.obdevik.iqh_mine_module.R;

/**
 * Abstract holder for view_select_university_search: each field is the view of that id in the layout.
 */
public abstract class ViewSelectUniversitySearchBinding extends ViewDataBinding {
  /**
   * Set once from the constructor, typed as a plain View.
   */
  public final View viewSelectUniversityMatchDismiss;

  /**
   * The list view, set once from the constructor.
   */
  public final RecyclerView rcvSelectUniversityMatchList;

  /**
   * Set once from the constructor; a LinearLayout, so its children are reachable from this field.
   */
  public final LinearLayout llSelectUniversityMatchEmpty;

  /**
   * The three view arguments come in the order dismiss view, list, empty layout and are stored as
   * given.
   */
  protected ViewSelectUniversitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, View viewSelectUniversityMatchDismiss, RecyclerView rcvSelectUniversityMatchList, LinearLayout llSelectUniversityMatchEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewSelectUniversityMatchDismiss = viewSelectUniversityMatchDismiss;
    this.rcvSelectUniversityMatchList = rcvSelectUniversityMatchList;
    this.llSelectUniversityMatchEmpty = llSelectUniversityMatchEmpty;
  }

  @NonNull
  public static ViewSelectUniversitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSelectUniversitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSelectUniversitySearchBinding>inflateInternal(inflater, R.layout.view_select_university_search, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSelectUniversitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSelectUniversitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ViewSelectUniversitySearchBinding>inflateInternal(inflater, R.layout.view_select_university_search, null, false, component);
  }

  public static ViewSelectUniversitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSelectUniversitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewSelectUniversitySearchBinding)bind(component, view, R.layout.view_select_university_search);
  }
}
