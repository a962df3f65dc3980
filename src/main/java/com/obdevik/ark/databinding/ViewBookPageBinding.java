/*
 * Declares the typed handle for layout view_book_page, whose six final view fields include a
 * ContentTextView from com.obdevik.ark.book.main.read.view alongside frame, image and text views.
 * Inflate overloads funnel into ViewDataBinding.inflateInternal with R.layout.view_book_page, and
 * bind overloads go into the base bind with the same id. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent().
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
 * Holds the views with ids from layout view_book_page. The view fields are final and set once, in the
 * constructor.
 */
public abstract class ViewBookPageBinding extends ViewDataBinding {
  @NonNull
  public final com.obdevik.ark.book.main.read.view.ContentTextView contentTextView;

  @NonNull
  public final android.widget.FrameLayout flBookPage;

  @NonNull
  public final android.widget.ImageView ivBookPageBookMark;

  @NonNull
  public final android.widget.FrameLayout pagePanel;

  @NonNull
  public final android.widget.TextView tvFooterChapterName;

  @NonNull
  public final android.widget.TextView tvFooterProgress;

  /**
   * Parameters are sorted by field name; flBookPage and pagePanel are both FrameLayout, so
   * swapping their arguments would compile and bind the wrong views.
   */
  protected ViewBookPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.obdevik.ark.book.main.read.view.ContentTextView contentTextView,
      android.widget.FrameLayout flBookPage,
      android.widget.ImageView ivBookPageBookMark,
      android.widget.FrameLayout pagePanel,
      android.widget.TextView tvFooterChapterName,
      android.widget.TextView tvFooterProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTextView = contentTextView;
    this.flBookPage = flBookPage;
    this.ivBookPageBookMark = ivBookPageBookMark;
    this.pagePanel = pagePanel;
    this.tvFooterChapterName = tvFooterChapterName;
    this.tvFooterProgress = tvFooterProgress;
  }

  @NonNull
  public static ViewBookPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot true the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBookPageBinding>inflateInternal(inflater, R.layout.view_book_page, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBookPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving the caller to place the returned
    // root view.
    return ViewDataBinding.<ViewBookPageBinding>inflateInternal(inflater, R.layout.view_book_page, null, false, component);
  }

  public static ViewBookPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBookPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, so view must be the root of a view_book_page
    // layout.
    return (ViewBookPageBinding)bind(component, view, R.layout.view_book_page);
  }
}
