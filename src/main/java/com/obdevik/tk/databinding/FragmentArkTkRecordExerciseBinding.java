/*
 * Gives non-null fields for the three views of the fragment_ark_tk_record_exercise layout and
 * holds one bindable RecordQuestionModel. Static inflate methods create the view tree from that
 * layout id, and bind wraps a tree that already exists. Both hand the work to ViewDataBinding. The
 * subclass constructor assigns the views and implements the model setter.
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
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.tk.R;
import com.obdevik.tk.recordquestion.RecordQuestionModel;
import com.ixnotix.commonui.EmptyViewWebPage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The view fields are final, so each binding keeps the views its subclass passed in for its whole
 * life.
 */
public abstract class FragmentArkTkRecordExerciseBinding extends ViewDataBinding {
  @NonNull
  public final EmptyViewWebPage emptyTkRecordExercise;

  @NonNull
  public final RecyclerView rcvArkTkRecordExercise;

  @NonNull
  public final SmartRefreshLayout refreshRecordExercise;

  /**
   * The subclass setViewModel fills this field and getViewModel reads it; it is null until a model
   * is set.
   */
  @Bindable
  protected RecordQuestionModel mViewModel;

  /**
   * The three view parameters are stored in the order received, so the subclass must pass the
   * empty view, the list and the refresh layout in exactly that order.
   */
  protected FragmentArkTkRecordExerciseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyViewWebPage emptyTkRecordExercise,
      RecyclerView rcvArkTkRecordExercise, SmartRefreshLayout refreshRecordExercise) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTkRecordExercise = emptyTkRecordExercise;
    this.rcvArkTkRecordExercise = rcvArkTkRecordExercise;
    this.refreshRecordExercise = refreshRecordExercise;
  }

  /**
   * The subclass implements this, and null is allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable RecordQuestionModel viewModel);

  @Nullable
  public RecordQuestionModel getViewModel() {
    return mViewModel;
  }

  /**
   * This overload uses the default component; root and attachToRoot behave as in LayoutInflater.
   */
  @NonNull
  public static FragmentArkTkRecordExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkRecordExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkRecordExerciseBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_record_exercise, root, attachToRoot, component);
  }

  /**
   * This overload inflates without a parent and without attaching, so the caller decides where the
   * root view goes.
   */
  @NonNull
  public static FragmentArkTkRecordExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkRecordExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkRecordExerciseBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_record_exercise, null, false, component);
  }

  /**
   * Use this for a view already inflated from the record exercise layout.
   */
  public static FragmentArkTkRecordExerciseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArkTkRecordExerciseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id names which layout the view must come from, and the general result is cast to
    // this type.
    return (FragmentArkTkRecordExerciseBinding)bind(component, view, R.layout.fragment_ark_tk_record_exercise);
  }
}
