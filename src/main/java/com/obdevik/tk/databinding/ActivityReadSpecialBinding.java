/*
 * Abstract binding that exposes the root ConstraintLayout, a title bar, a TabLayout, a ViewPager,
 * an extra ImageView and an empty-state view, along with a nullable ReadAndWriteSpecialModel.
 * Every static inflate and bind overload reaches ViewDataBinding with
 * R.layout.activity_read_special. The overloads without a component use DataBindingUtil's default
 * component. A subclass constructs the instance and implements setViewModel.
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

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.ixnotix.commonui.EmptyViewWebPage;
import com.ixnotix.commonui.TitleBar;
import com.obdevik.tk.readwirte.ReadAndWriteSpecialModel;
import com.obdevik.tk.R;

/**
 * Binding for the activity_read_special layout: its views with ids, plus the ReadAndWriteSpecialModel variable.
 */
public abstract class ActivityReadSpecialBinding extends ViewDataBinding {
  /**
   * The layout's outermost view; the subclass fills this from slot 0 of the bindings array,
   * because this root has its own id.
   */
  @NonNull
  public final ConstraintLayout clReadSpecialRoot;

  @NonNull
  public final ImageView imgReadSpecialMore;

  @NonNull
  public final TitleBar titleBarReadSpecial;

  @NonNull
  public final TabLayout tlReadSpecialYear;

  @NonNull
  public final EmptyViewWebPage viewEmptyReadSpecial;

  @NonNull
  public final ViewPager vpReadSpecialYear;

  @Bindable
  protected ReadAndWriteSpecialModel mViewModel;

  /**
   * _localFieldCount is forwarded to ViewDataBinding; the six view references are assigned once
   * here and never change.
   */
  protected ActivityReadSpecialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clReadSpecialRoot, ImageView imgReadSpecialMore, TitleBar titleBarReadSpecial, TabLayout tlReadSpecialYear, EmptyViewWebPage viewEmptyReadSpecial, ViewPager vpReadSpecialYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clReadSpecialRoot = clReadSpecialRoot;
    this.imgReadSpecialMore = imgReadSpecialMore;
    this.titleBarReadSpecial = titleBarReadSpecial;
    this.tlReadSpecialYear = tlReadSpecialYear;
    this.viewEmptyReadSpecial = viewEmptyReadSpecial;
    this.vpReadSpecialYear = vpReadSpecialYear;
  }

  /**
   * The subclass decides whether a new model should trigger a rebind.
   */
  public abstract void setViewModel(@Nullable ReadAndWriteSpecialModel viewModel);

  @Nullable
  public ReadAndWriteSpecialModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityReadSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then the overload that inflates the layout resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view is added to root only when attachToRoot is true; either way the returned
    // binding wraps the inflated view.
    return ViewDataBinding.<ActivityReadSpecialBinding>inflateInternal(inflater, R.layout.activity_read_special, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReadSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated view is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the caller must add the returned root view to a parent itself.
    return ViewDataBinding.<ActivityReadSpecialBinding>inflateInternal(inflater, R.layout.activity_read_special, null, false, component);
  }

  public static ActivityReadSpecialBinding bind(@NonNull View view) {
    // For a view that has already been inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadSpecialBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view under this layout id and casts it to this type.
    return (ActivityReadSpecialBinding)bind(component, view, R.layout.activity_read_special);
  }
}
