/*
 * Gives typed access to the four views of the help-and-feedback layout and to its
 * HelpFeedbackViewModel variable. Static factories inflate the layout or attach to an existing
 * view of it. Overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * deprecated forms, which call ViewDataBinding with R.layout.activity_help_feedback. A concrete
 * subclass resolves the views and implements setViewModel.
 */
package com.obdevik.iqh_mine_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.obdevik.iqh_mine_module.R;
import com.obdevik.mine.feedback.HelpFeedbackViewModel;

/**
 * Abstract holder for activity_help_feedback: each field is the view of that id in the layout.
 */
public abstract class ActivityHelpFeedbackBinding extends ViewDataBinding {
  /**
   * rvFeedbackTab and rvFeedbackSelectPic share the RecyclerView type, so only the constructor's
   * parameter order keeps them apart.
   */
  public final RecyclerView rvFeedbackTab;

  public final EditText etContest;

  public final RecyclerView rvFeedbackSelectPic;

  public final TextView btnFeedbackSubmit;

  @Bindable
  protected HelpFeedbackViewModel mViewModel;

  /**
   * The four views are assigned once, in parameter order. Passing the two RecyclerViews the other
   * way round would still compile.
   */
  protected ActivityHelpFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvFeedbackTab, EditText etContest, RecyclerView rvFeedbackSelectPic, TextView btnFeedbackSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFeedbackTab = rvFeedbackTab;
    this.etContest = etContest;
    this.rvFeedbackSelectPic = rvFeedbackSelectPic;
    this.btnFeedbackSubmit = btnFeedbackSubmit;
  }

  /**
   * Implementations decide whether storing the model also refreshes the views.
   */
  public abstract void setViewModel(@Nullable HelpFeedbackViewModel viewModel);

  @Nullable
  public HelpFeedbackViewModel getViewModel() {
    // Returns null until a non-null model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only gives layout parameters, and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Builds the concrete binding for this layout id. The generic argument types the result.
    return ViewDataBinding.<ActivityHelpFeedbackBinding>inflateInternal(inflater, R.layout.activity_help_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to a null parent with attachToRoot false.
    return ViewDataBinding.<ActivityHelpFeedbackBinding>inflateInternal(inflater, R.layout.activity_help_feedback, null, false, component);
  }

  public static ActivityHelpFeedbackBinding bind(@NonNull View view) {
    // Expects a view that was inflated from activity_help_feedback.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelpFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding returned for this layout id to this type.
    return (ActivityHelpFeedbackBinding)bind(component, view, R.layout.activity_help_feedback);
  }
}
