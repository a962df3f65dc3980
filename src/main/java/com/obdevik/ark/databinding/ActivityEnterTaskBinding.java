/*
 * Holds typed references to six views of the enter-task layout and an optional EnterTaskModel, and
 * offers static ways to get an instance. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.activity_enter_task, either under a parent the
 * caller gives or with no parent and no attachment. The bind overloads wrap a view already
 * inflated from that layout. The view fields are final and set once in the protected constructor.
 * The model is written only through the abstract setViewModel and read back through getViewModel.
 */
package com.obdevik.ark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.ark.R;
import com.obdevik.ark.entertask.EnterTaskModel;
import com.ixnotix.commonui.TitleBar;

public abstract class ActivityEnterTaskBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnEnterTaskStartStudy;

  @NonNull
  public final ImageView imgEnterTaskContainCommunity;

  @NonNull
  public final ImageView imgEnterTaskTop;

  @NonNull
  public final RecyclerView rcvEnterTaskList;

  @NonNull
  public final NestedScrollView scrollviewEnterTask;

  @NonNull
  public final TitleBar titleBarEnterTask;

  @Bindable
  protected EnterTaskModel mViewModel;

  /**
   * A subclass passes the located views in this parameter order, and each goes into the field of
   * the same name. Swapping two arguments of the same type, such as the two ImageViews, would wire
   * the wrong view without any type error.
   */
  protected ActivityEnterTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnEnterTaskStartStudy, ImageView imgEnterTaskContainCommunity,
      ImageView imgEnterTaskTop, RecyclerView rcvEnterTaskList, NestedScrollView scrollviewEnterTask,
      TitleBar titleBarEnterTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnterTaskStartStudy = btnEnterTaskStartStudy;
    this.imgEnterTaskContainCommunity = imgEnterTaskContainCommunity;
    this.imgEnterTaskTop = imgEnterTaskTop;
    this.rcvEnterTaskList = rcvEnterTaskList;
    this.scrollviewEnterTask = scrollviewEnterTask;
    this.titleBarEnterTask = titleBarEnterTask;
  }

  /**
   * A null model is accepted; whether assigning a model refreshes any view is left to the
   * implementing subclass.
   */
  public abstract void setViewModel(@Nullable EnterTaskModel viewModel);

  @Nullable
  public EnterTaskModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the process-wide default binding component. With attachToRoot false, the parent only
   * supplies layout parameters and the caller adds the returned root itself.
   */
  @NonNull
  public static ActivityEnterTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnterTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEnterTaskBinding>inflateInternal(inflater, R.layout.activity_enter_task, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the returned root gets no parent layout
   * parameters until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityEnterTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnterTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEnterTaskBinding>inflateInternal(inflater, R.layout.activity_enter_task, null, false, component);
  }

  /**
   * Expects a view that was inflated from activity_enter_task, and uses the default binding
   * component.
   */
  public static ActivityEnterTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEnterTaskBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEnterTaskBinding)bind(component, view, R.layout.activity_enter_task);
  }
}
