/*
 * Exposes the seven views of the activity_ark_qa_feed_back layout as final fields, among them an
 * EditText, a RadioGroup with two AppCompatRadioButton fields and a TitleBar. It also carries one
 * bindable QaViewModel variable. Each short inflate or bind overload adds
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes a component, which
 * resolves R.layout.activity_ark_qa_feed_back through ViewDataBinding. A concrete subclass must
 * pass the views to the constructor in its parameter order and implement setViewModel.
 */
package com.obdevik.iqh_find_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.obdevik.find.qa.QaViewModel;
import com.obdevik.iqh_find_module.R;
import com.ixnotix.commonui.TitleBar;

public abstract class ActivityArkQaFeedBackBinding extends ViewDataBinding {
  @NonNull
  public final EditText commentContent;

  @NonNull
  public final TextView commitComment;

  @NonNull
  public final AppCompatRadioButton resolve;

  @NonNull
  public final RadioGroup resolveRadioGroup;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatRadioButton unresolve;

  /**
   * Stays null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected QaViewModel mViewModel;

  protected ActivityArkQaFeedBackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText commentContent, TextView commitComment,
      AppCompatRadioButton resolve, RadioGroup resolveRadioGroup,
      TextInputLayout textInputLayout, TitleBar titleBar, AppCompatRadioButton unresolve) {
    // The base class is set up with the root and the observed-field count before the view fields
    // are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.commentContent = commentContent;
    this.commitComment = commitComment;
    this.resolve = resolve;
    this.resolveRadioGroup = resolveRadioGroup;
    this.textInputLayout = textInputLayout;
    this.titleBar = titleBar;
    this.unresolve = unresolve;
  }

  public abstract void setViewModel(@Nullable QaViewModel viewModel);

  @Nullable
  public QaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityArkQaFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; a null root attaches nothing.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArkQaFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path that takes a root ends here with this layout id.
    return ViewDataBinding.<ActivityArkQaFeedBackBinding>inflateInternal(inflater, R.layout.activity_ark_qa_feed_back, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArkQaFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArkQaFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree: the null root and false attachToRoot leave attaching to the caller.
    return ViewDataBinding.<ActivityArkQaFeedBackBinding>inflateInternal(inflater, R.layout.activity_ark_qa_feed_back, null, false, component);
  }

  public static ActivityArkQaFeedBackBinding bind(@NonNull View view) {
    // Binds an already inflated view by using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArkQaFeedBackBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root, because the base bind result is cast to this type.
    return (ActivityArkQaFeedBackBinding)bind(component, view, R.layout.activity_ark_qa_feed_back);
  }
}
