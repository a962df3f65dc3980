/*
 * Exposes the nineteen named child views of the view_ark_product_detail layout as public final
 * fields, with static factories that inflate or bind that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and each bind overload ends in
 * ViewDataBinding.bind. Overloads that lack a component argument supply
 * DataBindingUtil.getDefaultComponent(). ViewArkProductDetailBindingImpl locates the views and
 * passes them to the protected constructor, so this class only holds references and binds no data.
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

public abstract class ViewArkProductDetailBinding extends ViewDataBinding {
  /**
   * clSeckillPrice, ivSeckillPriceTag, tvSeckillPrice, tvSeckillPriceTag and
   * tvUnderlineSeckillPrice share their names with fields of ViewArkPackageDetailBinding, yet each
   * binding holds the views of its own inflated tree.
   */
  @NonNull
  public final ConstraintLayout clSeckillPrice;

  @NonNull
  public final ImageView ivProductViewSeckill;

  @NonNull
  public final ImageView ivSeckillPriceTag;

  @NonNull
  public final RecyclerView rcvArkProductDetailTab;

  @NonNull
  public final RecyclerView rcvArkProductDetailTeacherList;

  /**
   * This binding has a second RelativeLayout, rlArkProductDetailTab, besides rlPrice.
   */
  @NonNull
  public final RelativeLayout rlArkProductDetailTab;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final AppCompatButton tvArkProductDetailConsultingService;

  @NonNull
  public final TextView tvArkProductDetailLearnNum;

  @NonNull
  public final MediumBoldTextView tvArkProductDetailName;

  @NonNull
  public final TextView tvArkProductDetailPerson;

  @NonNull
  public final MediumBoldTextView tvArkProductDetailPriceAuditionPlay;

  @NonNull
  public final TextView tvArkProductDetailTime;

  @NonNull
  public final TextView tvEbookProductDetailNum;

  @NonNull
  public final MediumBoldTextView tvSeckillPrice;

  @NonNull
  public final MediumBoldTextView tvSeckillPriceTag;

  @NonNull
  public final TextView tvUnderlineSeckillPrice;

  @NonNull
  public final View viewLine;

  @NonNull
  public final CommonPriceView viewPriceProductDetail;

  /**
   * Parameters are in alphabetical field order, and ViewArkProductDetailBindingImpl must match it
   * exactly. The two RelativeLayouts, the two RecyclerViews and the several TextViews share types,
   * so a swapped pair would still compile.
   */
  protected ViewArkProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSeckillPrice, ImageView ivProductViewSeckill, ImageView ivSeckillPriceTag,
      RecyclerView rcvArkProductDetailTab, RecyclerView rcvArkProductDetailTeacherList,
      RelativeLayout rlArkProductDetailTab, RelativeLayout rlPrice,
      AppCompatButton tvArkProductDetailConsultingService, TextView tvArkProductDetailLearnNum,
      MediumBoldTextView tvArkProductDetailName, TextView tvArkProductDetailPerson,
      MediumBoldTextView tvArkProductDetailPriceAuditionPlay, TextView tvArkProductDetailTime,
      TextView tvEbookProductDetailNum, MediumBoldTextView tvSeckillPrice,
      MediumBoldTextView tvSeckillPriceTag, TextView tvUnderlineSeckillPrice, View viewLine,
      CommonPriceView viewPriceProductDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSeckillPrice = clSeckillPrice;
    this.ivProductViewSeckill = ivProductViewSeckill;
    this.ivSeckillPriceTag = ivSeckillPriceTag;
    this.rcvArkProductDetailTab = rcvArkProductDetailTab;
    this.rcvArkProductDetailTeacherList = rcvArkProductDetailTeacherList;
    this.rlArkProductDetailTab = rlArkProductDetailTab;
    this.rlPrice = rlPrice;
    this.tvArkProductDetailConsultingService = tvArkProductDetailConsultingService;
    this.tvArkProductDetailLearnNum = tvArkProductDetailLearnNum;
    this.tvArkProductDetailName = tvArkProductDetailName;
    this.tvArkProductDetailPerson = tvArkProductDetailPerson;
    this.tvArkProductDetailPriceAuditionPlay = tvArkProductDetailPriceAuditionPlay;
    this.tvArkProductDetailTime = tvArkProductDetailTime;
    this.tvEbookProductDetailNum = tvEbookProductDetailNum;
    this.tvSeckillPrice = tvSeckillPrice;
    this.tvSeckillPriceTag = tvSeckillPriceTag;
    this.tvUnderlineSeckillPrice = tvUnderlineSeckillPrice;
    this.viewLine = viewLine;
    this.viewPriceProductDetail = viewPriceProductDetail;
  }

  @NonNull
  public static ViewArkProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and unattached; the caller adds getRoot() to its hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewArkProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means no parent supplies layout parameters for the root of the
    // inflated view.
    return ViewDataBinding.<ViewArkProductDetailBinding>inflateInternal(inflater, R.layout.view_ark_product_detail, null, false, component);
  }

  @NonNull
  public static ViewArkProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new view is added to root; with false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewArkProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewArkProductDetailBinding>inflateInternal(inflater, R.layout.view_ark_product_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ViewArkProductDetailBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout rather than inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewArkProductDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind goes through the registered mapper, and DataBinderMapperImpl throws
    // unless the view's tag equals "layout/view_ark_product_detail_0". On success it returns a
    // ViewArkProductDetailBindingImpl, which this cast accepts.
    return (ViewArkProductDetailBinding)bind(component, view, R.layout.view_ark_product_detail);
  }
}
