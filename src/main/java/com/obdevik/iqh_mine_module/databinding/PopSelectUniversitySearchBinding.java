/*
 * Gives typed access to the pop_select_university_search layout, whose holder carries only its
 * root because the layout exposes no views with ids and no variables. Each overload without a
 * component fetches DataBindingUtil's default component and passes it to the matching deprecated
 * overload. As a result, all inflation ends in inflateInternal with this layout's resource id, and
 * all binding ends in ViewDataBinding.bind with that id.
 */
package com.obdevik.iqh_mine_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obdevik.iqh_mine_module.R;

/**
 * Abstract holder for pop_select_university_search: each field is the view of that id in the layout.
 */
public abstract class PopSelectUniversitySearchBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the binding tracks; the concrete subclass
   * passes 0, as nothing is observed.
   */
  protected PopSelectUniversitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopSelectUniversitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A null root inflates with no parent layout parameters; attachToRoot true also adds the view
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopSelectUniversitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopSelectUniversitySearchBinding>inflateInternal(inflater, R.layout.pop_select_university_search, root, attachToRoot, component);
  }

  @NonNull
  public static PopSelectUniversitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopSelectUniversitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always inflates detached: no parent and attachToRoot false.
    return ViewDataBinding.<PopSelectUniversitySearchBinding>inflateInternal(inflater, R.layout.pop_select_university_search, null, false, component);
  }

  public static PopSelectUniversitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopSelectUniversitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through ViewDataBinding's static bind for this layout id, then narrows
    // it to this type.
    return (PopSelectUniversitySearchBinding)bind(component, view, R.layout.pop_select_university_search);
  }
}
