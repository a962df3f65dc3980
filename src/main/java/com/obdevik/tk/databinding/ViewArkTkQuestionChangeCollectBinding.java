/*
 * Binds the layout view_ark_tk_question_change_collect by exposing its root ConstraintLayout and
 * two TextViews as final fields, and by holding an ArkTkMakeQuestionModel as the bindable
 * viewModel variable. Every static inflate and bind factory ends in ViewDataBinding's
 * inflateInternal or bind with that layout id. The overloads that take no component pass
 * DataBindingUtil's default component. A subclass supplies setViewModel, which stores the model
 * that getViewModel returns.
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.tk.R;
import com.obdevik.tk.main.ArkTkMakeQuestionModel;

public abstract class ViewArkTkQuestionChangeCollectBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clChangeCollectRoot;

  @NonNull
  public final TextView tvChangeCollectContent;

  @NonNull
  public final TextView tvChangeCollectGo;

  /**
   * Written only through the subclass's setViewModel, so it is null until a model is set, and
   * getViewModel returns null in that case.
   */
  @Bindable
  protected ArkTkMakeQuestionModel mViewModel;

  /**
   * The subclass pulls the three views out of its mapped bindings array and passes them in here.
   * _localFieldCount is how many observable fields the binding watches.
   */
  protected ViewArkTkQuestionChangeCollectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clChangeCollectRoot, TextView tvChangeCollectContent,
      TextView tvChangeCollectGo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clChangeCollectRoot = clChangeCollectRoot;
    this.tvChangeCollectContent = tvChangeCollectContent;
    this.tvChangeCollectGo = tvChangeCollectGo;
  }

  public abstract void setViewModel(@Nullable ArkTkMakeQuestionModel viewModel);

  @Nullable
  public ArkTkMakeQuestionModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true and root is non-null, the inflated tree is added to root. Otherwise
   * root only supplies layout params, or is ignored when null.
   */
  @NonNull
  public static ViewArkTkQuestionChangeCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewArkTkQuestionChangeCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewArkTkQuestionChangeCollectBinding>inflateInternal(inflater, R.layout.view_ark_tk_question_change_collect, root, attachToRoot, component);
  }

  @NonNull
  public static ViewArkTkQuestionChangeCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root and attachToRoot false, so the caller must add getRoot() to a
   * parent.
   */
  @NonNull
  @Deprecated
  public static ViewArkTkQuestionChangeCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewArkTkQuestionChangeCollectBinding>inflateInternal(inflater, R.layout.view_ark_tk_question_change_collect, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static ViewArkTkQuestionChangeCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewArkTkQuestionChangeCollectBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewArkTkQuestionChangeCollectBinding)bind(component, view, R.layout.view_ark_tk_question_change_collect);
  }
}
