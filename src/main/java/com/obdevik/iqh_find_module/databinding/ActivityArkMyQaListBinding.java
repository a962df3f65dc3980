/*
 * Exposes the views of the activity_ark_my_qa_list layout as final fields and carries one bindable
 * QaViewModel variable. Going by the concrete binding, the root is a DrawerLayout, and the layout
 * holds a ViewPager, a RecyclerView, two radio groups with their buttons, buttons and text views.
 * Instances come only from the inflate and bind factories. Each short overload adds
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes a component, which
 * passes the layout id to ViewDataBinding.inflateInternal or to the base bind. The subclass fills
 * every field through the constructor and implements setViewModel.
 */
package com.obdevik.iqh_find_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obdevik.find.qa.QaViewModel;
import com.obdevik.iqh_find_module.R;
import com.ixnotix.commonui.TitleBar;

public abstract class ActivityArkMyQaListBinding extends ViewDataBinding {
  /**
   * Holds the layout root: the concrete binding passes slot 0, the root reported by mapBindings,
   * into this parameter.
   */
  @NonNull
  public final DrawerLayout arkMyDrawerLayout;

  @NonNull
  public final AppCompatButton btnMyQaListBuyCourse;

  @NonNull
  public final AppCompatButton btnMyQaListSearch;

  @NonNull
  public final ConstraintLayout clMyQuestionListEmpty;

  @NonNull
  public final ConstraintLayout clMyQuestionListRoot;

  @NonNull
  public final TextView hasUsed;

  /**
   * Typed as TextView, and the concrete binding casts slot 14 to TextView, so the XML must keep
   * that view a TextView or the cast fails.
   */
  @NonNull
  public final TextView imgMyQuestionListEmpty;

  @NonNull
  public final TextView infiniteTimes;

  @NonNull
  public final ImageView ivArkSubmitQuestion;

  @NonNull
  public final TextView qaNums;

  @NonNull
  public final ConstraintLayout qaNumsContrain;

  /**
   * The field order here (All, Is, No) follows the alphabetical parameter order, which differs
   * from the slot order 21, 23, 22 in the concrete binding.
   */
  @NonNull
  public final RadioButton rbQaSolveAll;

  @NonNull
  public final RadioButton rbQaSolveIs;

  @NonNull
  public final RadioButton rbQaSolveNo;

  @NonNull
  public final RadioButton rbQaSortTimeAsc;

  @NonNull
  public final RadioButton rbQaSortTimeDesc;

  @NonNull
  public final RadioGroup rgQaSortState;

  @NonNull
  public final RadioGroup rgQaSortTime;

  @NonNull
  public final LinearLayout rightDrawerLayout;

  @NonNull
  public final RecyclerView rvMyQuestionTabs;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView titleLeftCloseDrawer;

  @NonNull
  public final TextView totalUse;

  /**
   * Typed as ImageView, so TextView methods are not available on it without a change to the layout
   * and this type.
   */
  @NonNull
  public final ImageView tvArkQaSelect;

  @NonNull
  public final TextView tvQaQuery;

  @NonNull
  public final LinearLayout unInfiniteTimes;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewMyQuestion;

  @NonNull
  public final ViewPager vpMyArkQa;

  /**
   * Null until the concrete setViewModel stores a model; getViewModel returns it as is.
   */
  @Bindable
  protected QaViewModel mViewModel;

  protected ActivityArkMyQaListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout arkMyDrawerLayout, AppCompatButton btnMyQaListBuyCourse,
      AppCompatButton btnMyQaListSearch, ConstraintLayout clMyQuestionListEmpty,
      ConstraintLayout clMyQuestionListRoot, TextView hasUsed, TextView imgMyQuestionListEmpty,
      TextView infiniteTimes, ImageView ivArkSubmitQuestion, TextView qaNums,
      ConstraintLayout qaNumsContrain, RadioButton rbQaSolveAll, RadioButton rbQaSolveIs,
      RadioButton rbQaSolveNo, RadioButton rbQaSortTimeAsc, RadioButton rbQaSortTimeDesc,
      RadioGroup rgQaSortState, RadioGroup rgQaSortTime, LinearLayout rightDrawerLayout,
      RecyclerView rvMyQuestionTabs, TitleBar titleBar, ImageView titleLeftCloseDrawer,
      TextView totalUse, ImageView tvArkQaSelect, TextView tvQaQuery,
      LinearLayout unInfiniteTimes, View viewMyQuestion, ViewPager vpMyArkQa) {
    // Parameters are in alphabetical order of field name. The concrete binding must pass its views
    // in this same order, so adding or renaming a view shifts every later argument in both
    // classes.
    super(_bindingComponent, _root, _localFieldCount);
    this.arkMyDrawerLayout = arkMyDrawerLayout;
    this.btnMyQaListBuyCourse = btnMyQaListBuyCourse;
    this.btnMyQaListSearch = btnMyQaListSearch;
    this.clMyQuestionListEmpty = clMyQuestionListEmpty;
    this.clMyQuestionListRoot = clMyQuestionListRoot;
    this.hasUsed = hasUsed;
    this.imgMyQuestionListEmpty = imgMyQuestionListEmpty;
    this.infiniteTimes = infiniteTimes;
    this.ivArkSubmitQuestion = ivArkSubmitQuestion;
    this.qaNums = qaNums;
    this.qaNumsContrain = qaNumsContrain;
    this.rbQaSolveAll = rbQaSolveAll;
    this.rbQaSolveIs = rbQaSolveIs;
    this.rbQaSolveNo = rbQaSolveNo;
    this.rbQaSortTimeAsc = rbQaSortTimeAsc;
    this.rbQaSortTimeDesc = rbQaSortTimeDesc;
    this.rgQaSortState = rgQaSortState;
    this.rgQaSortTime = rgQaSortTime;
    this.rightDrawerLayout = rightDrawerLayout;
    this.rvMyQuestionTabs = rvMyQuestionTabs;
    this.titleBar = titleBar;
    this.titleLeftCloseDrawer = titleLeftCloseDrawer;
    this.totalUse = totalUse;
    this.tvArkQaSelect = tvArkQaSelect;
    this.tvQaQuery = tvQaQuery;
    this.unInfiniteTimes = unInfiniteTimes;
    this.viewMyQuestion = viewMyQuestion;
    this.vpMyArkQa = vpMyArkQa;
  }

  public abstract void setViewModel(@Nullable QaViewModel viewModel);

  @Nullable
  public QaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityArkMyQaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArkMyQaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path that takes a root ends here with R.layout.activity_ark_my_qa_list.
    return ViewDataBinding.<ActivityArkMyQaListBinding>inflateInternal(inflater, R.layout.activity_ark_my_qa_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArkMyQaListBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent, such as setting the returned root as an activity's content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArkMyQaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot leave the inflated tree detached, so the caller must
    // attach it.
    return ViewDataBinding.<ActivityArkMyQaListBinding>inflateInternal(inflater, R.layout.activity_ark_my_qa_list, null, false, component);
  }

  public static ActivityArkMyQaListBinding bind(@NonNull View view) {
    // Uses the default component for a view that was inflated from this layout elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArkMyQaListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type, so the view must be the root of this layout.
    return (ActivityArkMyQaListBinding)bind(component, view, R.layout.activity_ark_my_qa_list);
  }
}
