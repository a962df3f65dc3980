/*
 * Exposes the course-topic list activity layout's title bar, pull-to-refresh container and
 * RecyclerView as final fields, plus a nullable SelectCourseTopicModel slot. Each static factory
 * either inflates that layout or wraps a view already inflated from it. Every overload without a
 * component argument forwards to its component overload with the library's default component. A
 * concrete subclass fills the view fields from the mapped tree and implements setViewModel, while
 * getViewModel only reads back what that setter stored.
 */
package com.quarivik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.home.R;
import com.quarivik.home.main.select.live.SelectCourseTopicModel;
import com.ixnotix.commonui.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivitySelectCourseTopicListBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the mapped layout and, being final,
   * never changes afterwards.
   */
  @NonNull
  public final SmartRefreshLayout refreshSelectTopicList;

  @NonNull
  public final RecyclerView rvSelectTopicList;

  @NonNull
  public final TitleBar titleBarTopicList;

  /**
   * Holds the model last stored by the subclass's setViewModel; null until that setter is called.
   */
  @Bindable
  protected SelectCourseTopicModel mViewModel;

  protected ActivitySelectCourseTopicListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshSelectTopicList,
      RecyclerView rvSelectTopicList, TitleBar titleBarTopicList) {
    // The local field count tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshSelectTopicList = refreshSelectTopicList;
    this.rvSelectTopicList = rvSelectTopicList;
    this.titleBarTopicList = titleBarTopicList;
  }

  public abstract void setViewModel(@Nullable SelectCourseTopicModel viewModel);

  @Nullable
  public SelectCourseTopicModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySelectCourseTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root supplies layout parameters for the inflated tree; with attachToRoot true the tree
    // is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectCourseTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectCourseTopicListBinding>inflateInternal(inflater, R.layout.activity_select_course_topic_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectCourseTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectCourseTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout_ attributes have nothing to resolve against, and
    // the caller must attach the returned root itself.
    return ViewDataBinding.<ActivitySelectCourseTopicListBinding>inflateInternal(inflater, R.layout.activity_select_course_topic_list, null, false, component);
  }

  public static ActivitySelectCourseTopicListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectCourseTopicListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout is looked up by resource id, so the view must be the root of
    // activity_select_course_topic_list.
    return (ActivitySelectCourseTopicListBinding)bind(component, view, R.layout.activity_select_course_topic_list);
  }
}
