/*
 * Connects each view field of CheckoutCounterActivity to the matching view in its inflated layout,
 * and later releases those references. bind looks up every id through the Finder on the given
 * source and casts the result to the field's declared type. unbind sets every one of the same
 * fields back to null. The two methods must stay in step: a field bound in bind but left out of
 * unbind keeps its view reachable after unbinding.
 */
package com.talrivel.qh.activity.purchaseprocess;

import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

/**
 * The type parameter lets the same binder fill the fields of CheckoutCounterActivity or of any
 * subclass of it, because all of them inherit these fields.
 */
public class CheckoutCounterActivity$$ViewBinder<T extends com.talrivel.qh.activity.purchaseprocess.CheckoutCounterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch variable that is reused for every lookup. Each lookup result is stored into its
    // target field before the next lookup overwrites it.
    View view;
    // findRequiredView throws when the id is absent from the layout. A missing view therefore
    // stops binding at that point instead of leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.tv_order_price_total, "field 'tvOrderPriceTotal'");
    // castView infers its return type from the field being assigned. A layout view of an
    // incompatible class fails here with the field description in the message.
    target.tvOrderPriceTotal = finder.castView(view, R.id.tv_order_price_total, "field 'tvOrderPriceTotal'");
    view = finder.findRequiredView(source, R.id.tv_user_account, "field 'tvUserAccount'");
    target.tvUserAccount = finder.castView(view, R.id.tv_user_account, "field 'tvUserAccount'");
    view = finder.findRequiredView(source, R.id.iv_ali_pay, "field 'ivAliPay'");
    target.ivAliPay = finder.castView(view, R.id.iv_ali_pay, "field 'ivAliPay'");
    view = finder.findRequiredView(source, R.id.rl_ali, "field 'rlAli'");
    target.rlAli = finder.castView(view, R.id.rl_ali, "field 'rlAli'");
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat'");
    target.ivWechat = finder.castView(view, R.id.iv_wechat, "field 'ivWechat'");
    view = finder.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat'");
    target.rlWechat = finder.castView(view, R.id.rl_wechat, "field 'rlWechat'");
    view = finder.findRequiredView(source, R.id.iv_huabei_pay, "field 'ivHuabeiPay'");
    target.ivHuabeiPay = finder.castView(view, R.id.iv_huabei_pay, "field 'ivHuabeiPay'");
    view = finder.findRequiredView(source, R.id.rl_huabei, "field 'rlHuabei'");
    target.rlHuabei = finder.castView(view, R.id.rl_huabei, "field 'rlHuabei'");
    view = finder.findRequiredView(source, R.id.ll_fenqi_detail, "field 'llFenqiDetail'");
    target.llFenqiDetail = finder.castView(view, R.id.ll_fenqi_detail, "field 'llFenqiDetail'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.submitOrder, "field 'submitOrder'");
    target.submitOrder = finder.castView(view, R.id.submitOrder, "field 'submitOrder'");
    view = finder.findRequiredView(source, R.id.rl_fenqi_3, "field 'rlFenqi3'");
    target.rlFenqi3 = finder.castView(view, R.id.rl_fenqi_3, "field 'rlFenqi3'");
    view = finder.findRequiredView(source, R.id.rl_fenqi_6, "field 'rlFenqi6'");
    target.rlFenqi6 = finder.castView(view, R.id.rl_fenqi_6, "field 'rlFenqi6'");
    view = finder.findRequiredView(source, R.id.rl_fenqi_12, "field 'rlFenqi12'");
    target.rlFenqi12 = finder.castView(view, R.id.rl_fenqi_12, "field 'rlFenqi12'");
    view = finder.findRequiredView(source, R.id.tv_need_price_2, "field 'tvNeedPrice2'");
    target.tvNeedPrice2 = finder.castView(view, R.id.tv_need_price_2, "field 'tvNeedPrice2'");
    view = finder.findRequiredView(source, R.id.tv_need_price_point_2, "field 'tvNeedPricePoint2'");
    target.tvNeedPricePoint2 = finder.castView(view, R.id.tv_need_price_point_2, "field 'tvNeedPricePoint2'");
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    // fakeStatusBar is declared as a plain View, so the found view is assigned directly with no
    // cast. lineWechat further down is handled the same way.
    target.fakeStatusBar = view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv_2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv_need_price_33, "field 'tvNeedPrice33'");
    target.tvNeedPrice33 = finder.castView(view, R.id.tv_need_price_33, "field 'tvNeedPrice33'");
    view = finder.findRequiredView(source, R.id.tv_need_price_point_33, "field 'tvNeedPricePoint33'");
    target.tvNeedPricePoint33 = finder.castView(view, R.id.tv_need_price_point_33, "field 'tvNeedPricePoint33'");
    view = finder.findRequiredView(source, R.id.tv_fenqi_shouxufei_33, "field 'tvFenqiShouxufei33'");
    target.tvFenqiShouxufei33 = finder.castView(view, R.id.tv_fenqi_shouxufei_33, "field 'tvFenqiShouxufei33'");
    view = finder.findRequiredView(source, R.id.iv_tag_33, "field 'ivTag33'");
    target.ivTag33 = finder.castView(view, R.id.iv_tag_33, "field 'ivTag33'");
    view = finder.findRequiredView(source, R.id.tv_need_price_66, "field 'tvNeedPrice66'");
    target.tvNeedPrice66 = finder.castView(view, R.id.tv_need_price_66, "field 'tvNeedPrice66'");
    view = finder.findRequiredView(source, R.id.tv_need_price_point_66, "field 'tvNeedPricePoint66'");
    target.tvNeedPricePoint66 = finder.castView(view, R.id.tv_need_price_point_66, "field 'tvNeedPricePoint66'");
    view = finder.findRequiredView(source, R.id.tv_fenqi_shouxufei_66, "field 'tvFenqiShouxufei66'");
    target.tvFenqiShouxufei66 = finder.castView(view, R.id.tv_fenqi_shouxufei_66, "field 'tvFenqiShouxufei66'");
    view = finder.findRequiredView(source, R.id.iv_tag_66, "field 'ivTag66'");
    target.ivTag66 = finder.castView(view, R.id.iv_tag_66, "field 'ivTag66'");
    view = finder.findRequiredView(source, R.id.tv_need_price_1212, "field 'tvNeedPrice1212'");
    target.tvNeedPrice1212 = finder.castView(view, R.id.tv_need_price_1212, "field 'tvNeedPrice1212'");
    view = finder.findRequiredView(source, R.id.tv_need_price_point_1212, "field 'tvNeedPricePoint1212'");
    target.tvNeedPricePoint1212 = finder.castView(view, R.id.tv_need_price_point_1212, "field 'tvNeedPricePoint1212'");
    view = finder.findRequiredView(source, R.id.tv_fenqi_shouxufei_1212, "field 'tvFenqiShouxufei1212'");
    target.tvFenqiShouxufei1212 = finder.castView(view, R.id.tv_fenqi_shouxufei_1212, "field 'tvFenqiShouxufei1212'");
    view = finder.findRequiredView(source, R.id.iv_tag_1212, "field 'ivTag1212'");
    target.ivTag1212 = finder.castView(view, R.id.iv_tag_1212, "field 'ivTag1212'");
    view = finder.findRequiredView(source, R.id.line_wechat, "field 'lineWechat'");
    target.lineWechat = view;
  }

  @Override
  public void unbind(T target) {
    target.tvOrderPriceTotal = null;
    target.tvUserAccount = null;
    target.ivAliPay = null;
    target.rlAli = null;
    target.ivWechat = null;
    target.rlWechat = null;
    target.ivHuabeiPay = null;
    target.rlHuabei = null;
    target.llFenqiDetail = null;
    target.rg = null;
    target.submitOrder = null;
    target.rlFenqi3 = null;
    target.rlFenqi6 = null;
    target.rlFenqi12 = null;
    target.tvNeedPrice2 = null;
    target.tvNeedPricePoint2 = null;
    target.fakeStatusBar = null;
    target.titleBack = null;
    target.tv2 = null;
    target.tvNeedPrice33 = null;
    target.tvNeedPricePoint33 = null;
    target.tvFenqiShouxufei33 = null;
    target.ivTag33 = null;
    target.tvNeedPrice66 = null;
    target.tvNeedPricePoint66 = null;
    target.tvFenqiShouxufei66 = null;
    target.ivTag66 = null;
    target.tvNeedPrice1212 = null;
    target.tvNeedPricePoint1212 = null;
    target.tvFenqiShouxufei1212 = null;
    target.ivTag1212 = null;
    target.lineWechat = null;
  }
}
