/*
 * Exposes the special-topic list and its more link from the fragment_select_topic layout, together
 * with a SelectCourseTopicModel variable. Static factories either inflate that layout or bind to a
 * view already inflated from it. All of them pass R.layout.fragment_select_topic to
 * ViewDataBinding, which picks the concrete binding by that id. The subclass supplies
 * setViewModel, and getViewModel reads the shared protected field.
 */
package com.quarivik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quarivik.home.R;
import com.quarivik.home.main.select.live.SelectCourseTopicModel;

/**
 * Holds the views of fragment_select_topic. Special topics of the select-course page: more link and horizontal list.
 */
public abstract class FragmentSelectTopicBinding extends ViewDataBinding {
  /**
   * The view fields are final and are assigned once from the views the subclass extracted from the
   * layout.
   */
  @NonNull
  public final RecyclerView rcvSelectTopicCourse;

  @NonNull
  public final TextView tvSelectTopicMore;

  /**
   * Stays null until the subclass's setViewModel stores a model, and getViewModel reflects that.
   */
  @Bindable
  protected SelectCourseTopicModel mViewModel;

  protected FragmentSelectTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcvSelectTopicCourse,
      TextView tvSelectTopicMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvSelectTopicCourse = rcvSelectTopicCourse;
    this.tvSelectTopicMore = tvSelectTopicMore;
  }

  public abstract void setViewModel(@Nullable SelectCourseTopicModel viewModel);

  @Nullable
  public SelectCourseTopicModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelectTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, the parent serves only for
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectTopicBinding>inflateInternal(inflater, R.layout.fragment_select_topic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so placing the returned root in a container is up to
    // the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectTopicBinding>inflateInternal(inflater, R.layout.fragment_select_topic, null, false, component);
  }

  public static FragmentSelectTopicBinding bind(@NonNull View view) {
    // Looks up or creates the binding for a view already inflated from fragment_select_topic.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view came from fragment_select_topic.
    return (FragmentSelectTopicBinding)bind(component, view, R.layout.fragment_select_topic);
  }
}
