/*
 * Wraps an inflated popup_action_menu layout in eight final fields. These are a ConstraintLayout,
 * a LinearLayout, three RecyclerViews and three plain Views. No bound variable is declared.
 * Inflate calls reach ViewDataBinding.inflateInternal with R.layout.popup_action_menu, and bind
 * calls reach the base bind with that id. DataBindingUtil.getDefaultComponent() is used when no
 * component is given. The subclass passes the views in through the constructor, matching each
 * parameter to its slot.
 */
package com.obdevik.ark.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obdevik.ark.R;

/**
 * Holds the views with ids from layout popup_action_menu. The view fields are final and set once, in the
 * constructor.
 */
public abstract class PopupActionMenuBinding extends ViewDataBinding {
  /**
   * Not the binding's root. The subclass keeps the root separately as a FrameLayout, so getRoot()
   * and this field are different views.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clActionMenuRoot;

  @NonNull
  public final android.widget.LinearLayout llActionMenuUnderline;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvActionMenuList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvUnderlineColor;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvUnderlineStyle;

  @NonNull
  public final android.view.View viewActionMenuBg;

  @NonNull
  public final android.view.View viewActionMenuBottom;

  @NonNull
  public final android.view.View viewActionMenuTop;

  /**
   * Each of the eight views is kept exactly as passed. Three share the RecyclerView type, so the
   * order of arguments alone decides which list lands in which field.
   */
  protected PopupActionMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clActionMenuRoot,
      android.widget.LinearLayout llActionMenuUnderline,
      androidx.recyclerview.widget.RecyclerView rvActionMenuList,
      androidx.recyclerview.widget.RecyclerView rvUnderlineColor,
      androidx.recyclerview.widget.RecyclerView rvUnderlineStyle,
      android.view.View viewActionMenuBg,
      android.view.View viewActionMenuBottom,
      android.view.View viewActionMenuTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clActionMenuRoot = clActionMenuRoot;
    this.llActionMenuUnderline = llActionMenuUnderline;
    this.rvActionMenuList = rvActionMenuList;
    this.rvUnderlineColor = rvUnderlineColor;
    this.rvUnderlineStyle = rvUnderlineStyle;
    this.viewActionMenuBg = viewActionMenuBg;
    this.viewActionMenuBottom = viewActionMenuBottom;
    this.viewActionMenuTop = viewActionMenuTop;
  }

  @NonNull
  public static PopupActionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if none was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupActionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the root is added to the given parent now. Otherwise the parent
    // only shapes its layout params.
    return ViewDataBinding.<PopupActionMenuBinding>inflateInternal(inflater, R.layout.popup_action_menu, root, attachToRoot, component);
  }

  @NonNull
  public static PopupActionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupActionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root has no parent layout params until the caller attaches it.
    return ViewDataBinding.<PopupActionMenuBinding>inflateInternal(inflater, R.layout.popup_action_menu, null, false, component);
  }

  public static PopupActionMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupActionMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an already inflated tree instead of inflating a new one, choosing the class by
    // R.layout.popup_action_menu.
    return (PopupActionMenuBinding)bind(component, view, R.layout.popup_action_menu);
  }
}
