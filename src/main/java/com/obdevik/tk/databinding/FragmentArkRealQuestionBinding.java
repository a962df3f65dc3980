/*
 * Exposes the real-question fragment layout's views as typed final fields, including the search
 * box, a buy bar, a pull-to-refresh list and an empty-page view, and carries an optional
 * RealQuestionModel. Static factories inflate R.layout.fragment_ark_real_question or wrap an
 * existing root, routing through ViewDataBinding to find the views and build the binding. The view
 * model is only stored and read back here, and the subclass defines what setting it does.
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.tk.R;
import com.obdevik.tk.realquestion.RealQuestionModel;
import com.ixnotix.commonui.EmptyViewWebPage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentArkRealQuestionBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor, so it refers to the view found when
   * the layout was bound.
   */
  @NonNull
  public final ConstraintLayout clRealQuestionBuy;

  @NonNull
  public final ConstraintLayout clRealQuestionSearch;

  @NonNull
  public final EditText etRealQuestionSearch;

  @NonNull
  public final Group groupRealQuestion;

  @NonNull
  public final ImageView imgRealQuestionSearchClear;

  @NonNull
  public final ImageView imgRealQuestionSearchLeft;

  @NonNull
  public final RecyclerView rcvRealQuestionList;

  @NonNull
  public final SmartRefreshLayout refreshRealQuestion;

  @NonNull
  public final TextView tvRealQuestionBuy;

  @NonNull
  public final EmptyViewWebPage viewEmptyRealQuestion;

  @Bindable
  protected RealQuestionModel mViewModel;

  /**
   * View parameters follow alphabetical field-name order, not layout order, so every view must be
   * passed in exactly this sequence.
   */
  protected FragmentArkRealQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRealQuestionBuy,
      ConstraintLayout clRealQuestionSearch, EditText etRealQuestionSearch,
      Group groupRealQuestion, ImageView imgRealQuestionSearchClear,
      ImageView imgRealQuestionSearchLeft, RecyclerView rcvRealQuestionList,
      SmartRefreshLayout refreshRealQuestion, TextView tvRealQuestionBuy,
      EmptyViewWebPage viewEmptyRealQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRealQuestionBuy = clRealQuestionBuy;
    this.clRealQuestionSearch = clRealQuestionSearch;
    this.etRealQuestionSearch = etRealQuestionSearch;
    this.groupRealQuestion = groupRealQuestion;
    this.imgRealQuestionSearchClear = imgRealQuestionSearchClear;
    this.imgRealQuestionSearchLeft = imgRealQuestionSearchLeft;
    this.rcvRealQuestionList = rcvRealQuestionList;
    this.refreshRealQuestion = refreshRealQuestion;
    this.tvRealQuestionBuy = tvRealQuestionBuy;
    this.viewEmptyRealQuestion = viewEmptyRealQuestion;
  }

  /**
   * Accepts null to clear the model; the subclass decides whether setting it causes a rebind.
   */
  public abstract void setViewModel(@Nullable RealQuestionModel viewModel);

  @Nullable
  public RealQuestionModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the inflated tree is not
   * added to it.
   */
  @NonNull
  public static FragmentArkRealQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkRealQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument types what inflateInternal returns for this layout id.
    return ViewDataBinding.<FragmentArkRealQuestionBinding>inflateInternal(inflater, R.layout.fragment_ark_real_question, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArkRealQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkRealQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentArkRealQuestionBinding>inflateInternal(inflater, R.layout.fragment_ark_real_question, null, false, component);
  }

  /**
   * For a tree that is already inflated; view should be this layout's root, because the lookup is
   * keyed to its layout id.
   */
  public static FragmentArkRealQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArkRealQuestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only succeeds when the view came from fragment_ark_real_question.
    return (FragmentArkRealQuestionBinding)bind(component, view, R.layout.fragment_ark_real_question);
  }
}
