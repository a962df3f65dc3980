/*
 * Exposes a TextView and three ImageViews from layout view_book_english_word, with factories that
 * inflate the layout or bind an existing tree of it. The overloads without a component resolve
 * DataBindingUtil.getDefaultComponent() and delegate. The component-taking inflate overloads call
 * ViewDataBinding.inflateInternal with R.layout.view_book_english_word, and bind passes that same
 * id to ViewDataBinding.bind, so both paths build the binding registered for this layout.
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
 * Holds the views with ids from layout view_book_english_word. The view fields are final and set once, in the
 * constructor.
 */
public abstract class ViewBookEnglishWordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBookEnglishWordAdd;

  @NonNull
  public final android.widget.ImageView ivBookEnglishWordNote;

  @NonNull
  public final android.widget.ImageView ivBookEnglishWordPlayer;

  @NonNull
  public final android.widget.TextView tvBookEnglishWord;

  /**
   * Parameters run add, note, player, then the TextView, which differs from their slot order in
   * the implementation's id map; the implementation reorders the slots when it calls this
   * constructor.
   */
  protected ViewBookEnglishWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBookEnglishWordAdd,
      android.widget.ImageView ivBookEnglishWordNote,
      android.widget.ImageView ivBookEnglishWordPlayer,
      android.widget.TextView tvBookEnglishWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBookEnglishWordAdd = ivBookEnglishWordAdd;
    this.ivBookEnglishWordNote = ivBookEnglishWordNote;
    this.ivBookEnglishWordPlayer = ivBookEnglishWordPlayer;
    this.tvBookEnglishWord = tvBookEnglishWord;
  }

  @NonNull
  public static ViewBookEnglishWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookEnglishWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned tree is
    // not added to it.
    return ViewDataBinding.<ViewBookEnglishWordBinding>inflateInternal(inflater, R.layout.view_book_english_word, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBookEnglishWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookEnglishWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root stays detached until a caller adds it.
    return ViewDataBinding.<ViewBookEnglishWordBinding>inflateInternal(inflater, R.layout.view_book_english_word, null, false, component);
  }

  public static ViewBookEnglishWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBookEnglishWordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built for view; the result is cast to this
    // type.
    return (ViewBookEnglishWordBinding)bind(component, view, R.layout.view_book_english_word);
  }
}
