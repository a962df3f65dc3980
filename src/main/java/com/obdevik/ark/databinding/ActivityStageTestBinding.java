/*
 * Holds typed references to four views of the stage-test layout and an optional StageTestModel: a
 * top ImageView, a RecyclerView, a NestedScrollView and a TitleBar. The inflate overloads pass
 * R.layout.activity_stage_test to ViewDataBinding.inflateInternal, and the bind overloads wrap a
 * view already inflated from that layout. The views are final fields fixed by the protected
 * constructor, while the model changes only through the subclass's setViewModel.
 */
package com.obdevik.ark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.ark.R;
import com.obdevik.ark.stagetest.StageTestModel;
import com.ixnotix.commonui.TitleBar;

public abstract class ActivityStageTestBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgStageTestTop;

  @NonNull
  public final RecyclerView rcvStageTestList;

  @NonNull
  public final NestedScrollView scrollviewStageTest;

  @NonNull
  public final TitleBar titleBarStageTest;

  @Bindable
  protected StageTestModel mViewModel;

  /**
   * Each located view is stored in the field of the same name, so a subclass must pass them in
   * exactly this parameter order.
   */
  protected ActivityStageTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgStageTestTop, RecyclerView rcvStageTestList, NestedScrollView scrollviewStageTest,
      TitleBar titleBarStageTest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgStageTestTop = imgStageTestTop;
    this.rcvStageTestList = rcvStageTestList;
    this.scrollviewStageTest = scrollviewStageTest;
    this.titleBarStageTest = titleBarStageTest;
  }

  /**
   * Accepts null; any view refresh on assignment is up to the subclass.
   */
  public abstract void setViewModel(@Nullable StageTestModel viewModel);

  @Nullable
  public StageTestModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityStageTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default binding component; with attachToRoot false, the parent only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStageTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStageTestBinding>inflateInternal(inflater, R.layout.activity_stage_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStageTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller must add the returned root view to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStageTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStageTestBinding>inflateInternal(inflater, R.layout.activity_stage_test, null, false, component);
  }

  /**
   * The view is expected to come from activity_stage_test; the default binding component is used.
   */
  public static ActivityStageTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStageTestBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by layout id, then narrows the result to this type.
    return (ActivityStageTestBinding)bind(component, view, R.layout.activity_stage_test);
  }
}
