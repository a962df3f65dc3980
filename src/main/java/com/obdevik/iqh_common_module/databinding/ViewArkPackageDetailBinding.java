/*
 * Exposes the fifteen named child views of the view_ark_package_detail layout as public final
 * fields and provides static factories that produce the binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and each bind overload ends in
 * ViewDataBinding.bind. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 * The class is abstract: ViewArkPackageDetailBindingImpl finds the views and hands them to the
 * protected constructor.
 */
package com.obdevik.iqh_common_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.common.ui.CommonPriceView;
import com.obdevik.iqh_common_module.R;
import com.ixnotix.commonui.MediumBoldTextView;

public abstract class ViewArkPackageDetailBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor from the array the subclass mapped, and the
   * reference never changes afterwards.
   */
  @NonNull
  public final ConstraintLayout clSeckillPrice;

  @NonNull
  public final ImageView ivProductViewSeckill;

  @NonNull
  public final ImageView ivSeckillPriceTag;

  @NonNull
  public final RecyclerView rcvArkPackageDetailTab;

  @NonNull
  public final RecyclerView rcvArkPackageDetailTeacherList;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final TextView tvArkPackageCourseNum;

  @NonNull
  public final AppCompatButton tvArkPackageDetailConsultingService;

  @NonNull
  public final MediumBoldTextView tvArkPackageDetailName;

  @NonNull
  public final TextView tvArkPackageDetailPerson;

  @NonNull
  public final MediumBoldTextView tvSeckillPrice;

  @NonNull
  public final MediumBoldTextView tvSeckillPriceTag;

  @NonNull
  public final TextView tvUnderlineSeckillPrice;

  @NonNull
  public final View viewLine;

  @NonNull
  public final CommonPriceView viewPricePackageDetail;

  /**
   * Parameters are in alphabetical field order, not layout order. ViewArkPackageDetailBindingImpl
   * must pass its mapped views in exactly this order, because swapping two views of the same type,
   * such as the two RecyclerViews, would still compile.
   */
  protected ViewArkPackageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSeckillPrice, ImageView ivProductViewSeckill, ImageView ivSeckillPriceTag,
      RecyclerView rcvArkPackageDetailTab, RecyclerView rcvArkPackageDetailTeacherList,
      RelativeLayout rlPrice, TextView tvArkPackageCourseNum,
      AppCompatButton tvArkPackageDetailConsultingService, MediumBoldTextView tvArkPackageDetailName,
      TextView tvArkPackageDetailPerson, MediumBoldTextView tvSeckillPrice,
      MediumBoldTextView tvSeckillPriceTag, TextView tvUnderlineSeckillPrice, View viewLine,
      CommonPriceView viewPricePackageDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSeckillPrice = clSeckillPrice;
    this.ivProductViewSeckill = ivProductViewSeckill;
    this.ivSeckillPriceTag = ivSeckillPriceTag;
    this.rcvArkPackageDetailTab = rcvArkPackageDetailTab;
    this.rcvArkPackageDetailTeacherList = rcvArkPackageDetailTeacherList;
    this.rlPrice = rlPrice;
    this.tvArkPackageCourseNum = tvArkPackageCourseNum;
    this.tvArkPackageDetailConsultingService = tvArkPackageDetailConsultingService;
    this.tvArkPackageDetailName = tvArkPackageDetailName;
    this.tvArkPackageDetailPerson = tvArkPackageDetailPerson;
    this.tvSeckillPrice = tvSeckillPrice;
    this.tvSeckillPriceTag = tvSeckillPriceTag;
    this.tvUnderlineSeckillPrice = tvUnderlineSeckillPrice;
    this.viewLine = viewLine;
    this.viewPricePackageDetail = viewPricePackageDetail;
  }

  @NonNull
  public static ViewArkPackageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
    // view hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewArkPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The explicit type argument fixes the generic return of inflateInternal to this class, so no
    // cast is needed.
    return ViewDataBinding.<ViewArkPackageDetailBinding>inflateInternal(inflater, R.layout.view_ark_package_detail, null, false, component);
  }

  @NonNull
  public static ViewArkPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; when it is false, root only
    // supplies layout parameters, following LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewArkPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewArkPackageDetailBinding>inflateInternal(inflater, R.layout.view_ark_package_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ViewArkPackageDetailBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewArkPackageDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding through the registered mapper, where
    // DataBinderMapperImpl requires the tag "layout/view_ark_package_detail_0" and throws
    // otherwise. The object it builds is a ViewArkPackageDetailBindingImpl, so the cast holds.
    return (ViewArkPackageDetailBinding)bind(component, view, R.layout.view_ark_package_detail);
  }
}
