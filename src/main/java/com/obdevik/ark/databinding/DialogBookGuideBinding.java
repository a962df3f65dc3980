/*
 * Binds the layout dialog_book_guide. It exposes an image, three numbered containers, three
 * numbered texts, a centre text and a skip text. It has no bindable variable, so it only supplies
 * views. Every static inflate and bind method ends in ViewDataBinding with this layout id and
 * returns the concrete binding that the library maps to the layout.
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
 * Holds the views with ids from layout dialog_book_guide. The view fields are final and set once, in the
 * constructor.
 */
public abstract class DialogBookGuideBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivStudyBookGuideContent;

  /**
   * The three numbered containers and their three numbered texts are separate fields, and there is
   * no array to index them by number.
   */
  @NonNull
  public final android.widget.LinearLayout llShapeBookGuideNext1;

  @NonNull
  public final android.widget.LinearLayout llShapeBookGuideNext2;

  @NonNull
  public final android.widget.LinearLayout llShapeBookGuideNext3;

  @NonNull
  public final android.widget.TextView tvStudyBookGuide1Next;

  @NonNull
  public final android.widget.TextView tvStudyBookGuide2Next;

  @NonNull
  public final android.widget.TextView tvStudyBookGuide3Next;

  @NonNull
  public final android.widget.TextView tvStudyBookGuideCenter;

  @NonNull
  public final android.widget.TextView tvStudyBookGuideSkip;

  /**
   * Arguments are assigned to the fields with the same names, so an implementation that passes
   * views in the wrong order mixes them up even where the types match, as with the three
   * LinearLayouts and the five TextViews.
   */
  protected DialogBookGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivStudyBookGuideContent,
      android.widget.LinearLayout llShapeBookGuideNext1,
      android.widget.LinearLayout llShapeBookGuideNext2,
      android.widget.LinearLayout llShapeBookGuideNext3,
      android.widget.TextView tvStudyBookGuide1Next,
      android.widget.TextView tvStudyBookGuide2Next,
      android.widget.TextView tvStudyBookGuide3Next,
      android.widget.TextView tvStudyBookGuideCenter,
      android.widget.TextView tvStudyBookGuideSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStudyBookGuideContent = ivStudyBookGuideContent;
    this.llShapeBookGuideNext1 = llShapeBookGuideNext1;
    this.llShapeBookGuideNext2 = llShapeBookGuideNext2;
    this.llShapeBookGuideNext3 = llShapeBookGuideNext3;
    this.tvStudyBookGuide1Next = tvStudyBookGuide1Next;
    this.tvStudyBookGuide2Next = tvStudyBookGuide2Next;
    this.tvStudyBookGuide3Next = tvStudyBookGuide3Next;
    this.tvStudyBookGuideCenter = tvStudyBookGuideCenter;
    this.tvStudyBookGuideSkip = tvStudyBookGuideSkip;
  }

  @NonNull
  public static DialogBookGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the component that DataBindingUtil currently holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBookGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the dialog view is not added to root, and root only gives layout
    // params. A null root gives none.
    return ViewDataBinding.<DialogBookGuideBinding>inflateInternal(inflater, R.layout.dialog_book_guide, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBookGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBookGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view gets layout params only from the container that later
    // takes it.
    return ViewDataBinding.<DialogBookGuideBinding>inflateInternal(inflater, R.layout.dialog_book_guide, null, false, component);
  }

  public static DialogBookGuideBinding bind(@NonNull View view) {
    // Wraps a view already inflated from dialog_book_guide instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBookGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view.
    return (DialogBookGuideBinding)bind(component, view, R.layout.dialog_book_guide);
  }
}
