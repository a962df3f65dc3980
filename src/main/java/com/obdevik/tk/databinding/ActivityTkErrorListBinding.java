/*
 * Gives typed, non-null access to the four views of the activity_tk_error_list layout (a title
 * bar, a tab strip, a divider view and a view pager) and holds an optional TkErrorModel. Callers
 * either inflate the layout through an inflate overload or wrap an already inflated view through
 * bind. Each route hands R.layout.activity_tk_error_list to ViewDataBinding, which returns an
 * instance whose view fields are already filled. Storing the model is left to the subclass through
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obdevik.tk.R;
import com.obdevik.tk.error.TkErrorModel;
import com.ixnotix.commonui.TitleBar;

public abstract class ActivityTkErrorListBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBarErrorList;

  @NonNull
  public final TabLayout tlArkErrorType;

  @NonNull
  public final View viewArkErrorLine;

  @NonNull
  public final ViewPager vpArkErrorType;

  /**
   * Protected so the subclass setter can write it, and getViewModel reads it back; it stays null
   * until a model is set.
   */
  @Bindable
  protected TkErrorModel mViewModel;

  /**
   * Receives views that were already looked up in the inflated tree, so each field is assigned
   * once here and never changes afterwards.
   */
  protected ActivityTkErrorListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBarErrorList, TabLayout tlArkErrorType, View viewArkErrorLine,
      ViewPager vpArkErrorType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBarErrorList = titleBarErrorList;
    this.tlArkErrorType = tlArkErrorType;
    this.viewArkErrorLine = viewArkErrorLine;
    this.vpArkErrorType = vpArkErrorType;
  }

  public abstract void setViewModel(@Nullable TkErrorModel viewModel);

  @Nullable
  public TkErrorModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTkErrorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkErrorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityTkErrorListBinding>inflateInternal(inflater, R.layout.activity_tk_error_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTkErrorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkErrorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the caller must add the returned root view to a container.
    return ViewDataBinding.<ActivityTkErrorListBinding>inflateInternal(inflater, R.layout.activity_tk_error_list, null, false, component);
  }

  public static ActivityTkErrorListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTkErrorListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_tk_error_list layout; the result of the
    // base bind is cast to this type.
    return (ActivityTkErrorListBinding)bind(component, view, R.layout.activity_tk_error_list);
  }
}
