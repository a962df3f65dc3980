/*
 * Exposes the 22 views of the main home fragment layout fragment_mvvm_home as final fields, plus a
 * nullable HomeViewModel slot. These include a title area, exam and day labels, search,
 * customer-service and push icons, a message BadgeView, a marquee, a TabLayout, a ViewPager2, a
 * floating consulting-service layout with its two images, and an EmptyViewWebPage. Callers obtain
 * an instance through the static inflate methods, which create the layout, or through bind, which
 * wraps an already inflated root. Every overload without a component argument forwards to its
 * component overload with DataBindingUtil's default component. The concrete subclass maps views
 * into these fields and implements setViewModel, which getViewModel reads back.
 */
package com.quarivik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quarivik.home.R;
import com.quarivik.home.main.HomeViewModel;
import com.quarivik.home.view.QhMarqueeView;
import com.google.android.material.tabs.TabLayout;
import com.ixnotix.commonui.EmptyViewWebPage;
import com.ixnotix.commonui.IQHFloatActionLayout;
import com.ixnotix.commonui.MediumBoldTextView;
import com.ixnotix.commonui.view.badgeview.BadgeView;

public abstract class FragmentMvvmHomeBinding extends ViewDataBinding {
  /**
   * Each of the 22 view fields receives its view once in the constructor and cannot be reassigned
   * because it is final.
   */
  @NonNull
  public final ConstraintLayout clHomeExam;

  @NonNull
  public final ConstraintLayout clTitleRoot;

  @NonNull
  public final EmptyViewWebPage emptyArkHome;

  @NonNull
  public final ConstraintLayout groupHomeExamDay;

  @NonNull
  public final ImageView imgHomeBottomShadow;

  @NonNull
  public final ImageView imgHomeCustomerService;

  @NonNull
  public final ImageView imgHomeMore;

  @NonNull
  public final ImageView imgHomePush;

  @NonNull
  public final ImageView imgHomeSearch;

  @NonNull
  public final ImageView imgHomeTopBg;

  @NonNull
  public final ImageView ivConsultingService;

  @NonNull
  public final ImageView ivConsultingServiceClose;

  @NonNull
  public final IQHFloatActionLayout llFloatConsultingService;

  @NonNull
  public final LinearLayout llHomeSearch;

  @NonNull
  public final QhMarqueeView qhMarqueeView;

  @NonNull
  public final TabLayout tlArkHomeMain;

  @NonNull
  public final TextView tvHomeExamType;

  @NonNull
  public final BadgeView tvMsgNum;

  @NonNull
  public final MediumBoldTextView tvSelectHomeDay;

  @NonNull
  public final TextView tvSelectHomeDayBottom;

  @NonNull
  public final TextView tvSelectHomeDayTop;

  @NonNull
  public final ViewPager2 vpHomePager;

  /**
   * Stays null until the subclass's setViewModel stores a model; getViewModel reads this field
   * directly.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  protected FragmentMvvmHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHomeExam, ConstraintLayout clTitleRoot, EmptyViewWebPage emptyArkHome,
      ConstraintLayout groupHomeExamDay, ImageView imgHomeBottomShadow,
      ImageView imgHomeCustomerService, ImageView imgHomeMore, ImageView imgHomePush,
      ImageView imgHomeSearch, ImageView imgHomeTopBg, ImageView ivConsultingService,
      ImageView ivConsultingServiceClose, IQHFloatActionLayout llFloatConsultingService,
      LinearLayout llHomeSearch, QhMarqueeView qhMarqueeView, TabLayout tlArkHomeMain,
      TextView tvHomeExamType, BadgeView tvMsgNum, MediumBoldTextView tvSelectHomeDay,
      TextView tvSelectHomeDayBottom, TextView tvSelectHomeDayTop, ViewPager2 vpHomePager) {
    // The base class receives the tracked observable field count first; the view fields are set
    // only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.clHomeExam = clHomeExam;
    this.clTitleRoot = clTitleRoot;
    this.emptyArkHome = emptyArkHome;
    this.groupHomeExamDay = groupHomeExamDay;
    this.imgHomeBottomShadow = imgHomeBottomShadow;
    this.imgHomeCustomerService = imgHomeCustomerService;
    this.imgHomeMore = imgHomeMore;
    this.imgHomePush = imgHomePush;
    this.imgHomeSearch = imgHomeSearch;
    this.imgHomeTopBg = imgHomeTopBg;
    this.ivConsultingService = ivConsultingService;
    this.ivConsultingServiceClose = ivConsultingServiceClose;
    this.llFloatConsultingService = llFloatConsultingService;
    this.llHomeSearch = llHomeSearch;
    this.qhMarqueeView = qhMarqueeView;
    this.tlArkHomeMain = tlArkHomeMain;
    this.tvHomeExamType = tvHomeExamType;
    this.tvMsgNum = tvMsgNum;
    this.tvSelectHomeDay = tvSelectHomeDay;
    this.tvSelectHomeDayBottom = tvSelectHomeDayBottom;
    this.tvSelectHomeDayTop = tvSelectHomeDayTop;
    this.vpHomePager = vpHomePager;
  }

  /**
   * The subclass implements this setter and controls whether storing a model schedules any rebind.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMvvmHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root lends layout parameters to the inflated tree; attachToRoot true also adds the tree to
    // root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMvvmHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component-taking factories route through inflateInternal with this layout's resource
    // id, which decides what gets inflated.
    return ViewDataBinding.<FragmentMvvmHomeBinding>inflateInternal(inflater, R.layout.fragment_mvvm_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMvvmHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the no-parent overload, so root-level layout_ attributes are dropped and the caller
    // must attach the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMvvmHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false is the only combination valid without a container.
    return ViewDataBinding.<FragmentMvvmHomeBinding>inflateInternal(inflater, R.layout.fragment_mvvm_home, null, false, component);
  }

  public static FragmentMvvmHomeBinding bind(@NonNull View view) {
    // The view has to be the root of fragment_mvvm_home, since the binding is found by that layout
    // id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMvvmHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base-typed result of the layout lookup to this binding type.
    return (FragmentMvvmHomeBinding)bind(component, view, R.layout.fragment_mvvm_home);
  }
}
