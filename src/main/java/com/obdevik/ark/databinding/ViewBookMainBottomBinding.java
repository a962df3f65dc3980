/*
 * Declares the typed handle for layout view_book_main_bottom, whose twelve final fields hold the
 * views found by id. The static factories either inflate that layout or attach to a view that is
 * already inflated. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.view_book_main_bottom. Both bind overloads go through the base bind with the same
 * layout id, so the instance returned comes from the data binding library for that id. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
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
 * Holds the views with ids from layout view_book_main_bottom. The view fields are final and set once, in the
 * constructor.
 */
public abstract class ViewBookMainBottomBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout bottomMenu;

  @NonNull
  public final android.widget.ImageView ivMenuBack;

  @NonNull
  public final android.widget.ImageView ivTitleWordWechat;

  @NonNull
  public final android.widget.LinearLayout llBookMainFontSize;

  @NonNull
  public final android.widget.TextView menuAudioPlay;

  @NonNull
  public final android.widget.TextView menuVideoList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvBookMain;

  @NonNull
  public final android.widget.LinearLayout titleBar;

  @NonNull
  public final android.widget.TextView tvBookMainFontSize;

  @NonNull
  public final android.widget.TextView tvBookMainFontSizeAdd;

  @NonNull
  public final android.widget.TextView tvBookMainFontSizeSub;

  @NonNull
  public final android.view.View vwMenuBg;

  /**
   * Parameters arrive in the same order as the fields, sorted by name rather than by position in
   * the layout. A subclass must pass each view in exactly this order. Several slots share a type,
   * such as the five TextView ones, so a swap would compile and bind the wrong view.
   */
  protected ViewBookMainBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout bottomMenu,
      android.widget.ImageView ivMenuBack,
      android.widget.ImageView ivTitleWordWechat,
      android.widget.LinearLayout llBookMainFontSize,
      android.widget.TextView menuAudioPlay,
      android.widget.TextView menuVideoList,
      androidx.recyclerview.widget.RecyclerView rcvBookMain,
      android.widget.LinearLayout titleBar,
      android.widget.TextView tvBookMainFontSize,
      android.widget.TextView tvBookMainFontSizeAdd,
      android.widget.TextView tvBookMainFontSizeSub,
      android.view.View vwMenuBg) {
    // _localFieldCount is the number of observable fields the subclass tracks;
    // ViewBookMainBottomBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMenu = bottomMenu;
    this.ivMenuBack = ivMenuBack;
    this.ivTitleWordWechat = ivTitleWordWechat;
    this.llBookMainFontSize = llBookMainFontSize;
    this.menuAudioPlay = menuAudioPlay;
    this.menuVideoList = menuVideoList;
    this.rcvBookMain = rcvBookMain;
    this.titleBar = titleBar;
    this.tvBookMainFontSize = tvBookMainFontSize;
    this.tvBookMainFontSizeAdd = tvBookMainFontSizeAdd;
    this.tvBookMainFontSizeSub = tvBookMainFontSizeSub;
    this.vwMenuBg = vwMenuBg;
  }

  @NonNull
  public static ViewBookMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one; when attachToRoot is true the
    // inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBookMainBottomBinding>inflateInternal(inflater, R.layout.view_book_main_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBookMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so no parent layout parameters are applied
    // and the caller must add the root view itself.
    return ViewDataBinding.<ViewBookMainBottomBinding>inflateInternal(inflater, R.layout.view_book_main_bottom, null, false, component);
  }

  public static ViewBookMainBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBookMainBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a view_book_main_bottom layout.
    return (ViewBookMainBottomBinding)bind(component, view, R.layout.view_book_main_bottom);
  }
}
