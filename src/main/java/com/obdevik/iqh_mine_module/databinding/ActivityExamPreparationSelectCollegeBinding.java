/*
 * Gives typed access to the fourteen views of the college-selection layout and to its
 * SelectUniversityViewModel variable. Static factories either inflate the layout or attach to an
 * existing view of it. Overloads without a component forward DataBindingUtil.getDefaultComponent()
 * to deprecated forms. Those forms call ViewDataBinding with the resource id
 * R.layout.activity_exam_preparation_select_college. A concrete subclass resolves the views,
 * passes them to the protected constructor in the parameter order and implements setViewModel.
 */
package com.obdevik.iqh_mine_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.obdevik.iqh_mine_module.R;
import com.obdevik.mine.preintention.college.SelectUniversityMatchView;
import com.obdevik.mine.preintention.college.SelectUniversityViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract holder for activity_exam_preparation_select_college: each field is the view of that id in the layout.
 */
public abstract class ActivityExamPreparationSelectCollegeBinding extends ViewDataBinding {
  public final TextView tvSelectUniversityTitleNum;

  public final TextView tvSelectUniversityTitleClear;

  public final RecyclerView rcvSelectUniversityMySelect;

  public final EditText etSelectUniversitySearch;

  public final ImageView ivSelectUniversitySearchClose;

  public final TextView tvSelectUniversityProvince;

  public final TextView tvSelectUniversityType;

  public final TextView tvSelectUniversityProperty;

  /**
   * Its type is SmartRefreshLayout from the scwang refresh library, so refresh behaviour is
   * configured on this field rather than on the list below it.
   */
  public final SmartRefreshLayout refreshUniversityList;

  public final RecyclerView rcvUniversityList;

  public final LinearLayout llUniversityListEmpty;

  /**
   * Held apart from llUniversityListEmpty, so the empty-state text can be changed without looking
   * it up inside that layout.
   */
  public final TextView tvSelectUniversityEmpty;

  /**
   * Declared as a TextView, so only TextView methods are available on it without a cast.
   */
  public final TextView btnSelectUniversityOk;

  /**
   * A custom view from the college package, exposed with its own type so its methods can be called
   * directly.
   */
  public final SelectUniversityMatchView viewSelectUniversityMatch;

  @Bindable
  protected SelectUniversityViewModel mViewModel;

  /**
   * All fourteen references are final and assigned once. A subclass must pass them in exactly this
   * parameter order, because several neighbours share a type and would not be caught by the
   * compiler if swapped. _localFieldCount is the number of observable fields to track.
   */
  protected ActivityExamPreparationSelectCollegeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvSelectUniversityTitleNum, TextView tvSelectUniversityTitleClear, RecyclerView rcvSelectUniversityMySelect, EditText etSelectUniversitySearch, ImageView ivSelectUniversitySearchClose, TextView tvSelectUniversityProvince, TextView tvSelectUniversityType, TextView tvSelectUniversityProperty, SmartRefreshLayout refreshUniversityList, RecyclerView rcvUniversityList, LinearLayout llUniversityListEmpty, TextView tvSelectUniversityEmpty, TextView btnSelectUniversityOk, SelectUniversityMatchView viewSelectUniversityMatch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSelectUniversityTitleNum = tvSelectUniversityTitleNum;
    this.tvSelectUniversityTitleClear = tvSelectUniversityTitleClear;
    this.rcvSelectUniversityMySelect = rcvSelectUniversityMySelect;
    this.etSelectUniversitySearch = etSelectUniversitySearch;
    this.ivSelectUniversitySearchClose = ivSelectUniversitySearchClose;
    this.tvSelectUniversityProvince = tvSelectUniversityProvince;
    this.tvSelectUniversityType = tvSelectUniversityType;
    this.tvSelectUniversityProperty = tvSelectUniversityProperty;
    this.refreshUniversityList = refreshUniversityList;
    this.rcvUniversityList = rcvUniversityList;
    this.llUniversityListEmpty = llUniversityListEmpty;
    this.tvSelectUniversityEmpty = tvSelectUniversityEmpty;
    this.btnSelectUniversityOk = btnSelectUniversityOk;
    this.viewSelectUniversityMatch = viewSelectUniversityMatch;
  }

  /**
   * Implementations decide whether storing the model refreshes the views.
   */
  public abstract void setViewModel(@Nullable SelectUniversityViewModel viewModel);

  @Nullable
  public SelectUniversityViewModel getViewModel() {
    // Returns null until a non-null model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityExamPreparationSelectCollegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout parameters, and the inflated view
    // stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamPreparationSelectCollegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Builds the concrete binding that belongs to this layout id. The generic argument types the
    // result.
    return ViewDataBinding.<ActivityExamPreparationSelectCollegeBinding>inflateInternal(inflater, R.layout.activity_exam_preparation_select_college, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamPreparationSelectCollegeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamPreparationSelectCollegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityExamPreparationSelectCollegeBinding>inflateInternal(inflater, R.layout.activity_exam_preparation_select_college, null, false, component);
  }

  public static ActivityExamPreparationSelectCollegeBinding bind(@NonNull View view) {
    // The view must come from this layout for the cast below to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExamPreparationSelectCollegeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding returned for this layout id to this type.
    return (ActivityExamPreparationSelectCollegeBinding)bind(component, view, R.layout.activity_exam_preparation_select_college);
  }
}
