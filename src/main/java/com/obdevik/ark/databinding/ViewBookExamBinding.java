/*
 * Wraps layout view_book_exam, exposing its TextView tvBookExam, and offers inflate and bind entry
 * points. The component-less overloads pass DataBindingUtil.getDefaultComponent(). Inflation goes
 * through ViewDataBinding.inflateInternal with R.layout.view_book_exam, and binding an existing
 * view goes through ViewDataBinding.bind with the same id, so both paths build the binding class
 * for that layout.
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
 * Holds the views with ids from layout view_book_exam. The view fields are final and set once, in the
 * constructor.
 */
public abstract class ViewBookExamBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBookExam;

  protected ViewBookExamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvBookExam) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBookExam = tvBookExam;
  }

  @NonNull
  public static ViewBookExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root is allowed; it then contributes no layout parameters, and attachToRoot has
    // nothing to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBookExamBinding>inflateInternal(inflater, R.layout.view_book_exam, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBookExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false return a detached root, the same as inflate(inflater) when the default
    // component is passed.
    return ViewDataBinding.<ViewBookExamBinding>inflateInternal(inflater, R.layout.view_book_exam, null, false, component);
  }

  public static ViewBookExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBookExamBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is to the abstract type; the object built for this layout id is its implementation
    // subclass.
    return (ViewBookExamBinding)bind(component, view, R.layout.view_book_exam);
  }
}
