/*
 * Wires the order-editing screen's views into ModifyOrderActivity's annotated fields and releases
 * them again. bind looks up each field's view in the source, casts it to the field's declared type
 * and stores it on the target. unbind sets the same fields back to null. Both methods cover the
 * same 28 fields in the same order, so adding a bound view means adding a pair of lines to bind
 * and one line to unbind.
 */
package com.talrivel.qh.activity;

import android.view.View;

import com.talrivel.qh.R;

/**
 * The type bound lets bind and unbind assign ModifyOrderActivity's package-private fields
 * directly, which works only because both classes are in the same package.
 */
public class ModifyOrderActivity$$ViewBinder<T extends com.talrivel.qh.activity.ModifyOrderActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; its value matters only between a find
        // and the cast that follows it.
        View view;
        // findRequiredView fails with an error naming the field when the inflated layout lacks
        // this id. Every id here must therefore exist in the layout the activity sets before
        // binding.
        view = finder.findRequiredView(source, R.id.add_address_view, "field 'addAddressView'");
        // castView converts the view to the field's declared type, here RelativeLayout. A layout
        // element of another type makes binding fail at this point rather than later when the
        // field is used.
        target.addAddressView = finder.castView(view, R.id.add_address_view, "field 'addAddressView'");
        view = finder.findRequiredView(source, R.id.add_signnet_protocol, "field 'signnetProtocol'");
        target.signnetProtocol = finder.castView(view, R.id.add_signnet_protocol, "field 'signnetProtocol'");
        view = finder.findRequiredView(source, R.id.submitOrder, "field 'submitOrder'");
        target.submitOrder = finder.castView(view, R.id.submitOrder, "field 'submitOrder'");
        view = finder.findRequiredView(source, R.id.add_buy_course_card, "field 'addBuyCourseCard'");
        target.addBuyCourseCard = finder.castView(view, R.id.add_buy_course_card, "field 'addBuyCourseCard'");
        view = finder.findRequiredView(source, R.id.rb_wechat_pay, "field 'rbWeChat'");
        target.rbWeChat = finder.castView(view, R.id.rb_wechat_pay, "field 'rbWeChat'");
        view = finder.findRequiredView(source, R.id.rb_ali_pay, "field 'rbAli'");
        target.rbAli = finder.castView(view, R.id.rb_ali_pay, "field 'rbAli'");
        // rg is declared as AutoRadioGroup, so the layout's rg element must be that class or a
        // subclass for this cast to succeed.
        view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
        target.rg = finder.castView(view, R.id.rg, "field 'rg'");
        // The id rc_orderCourseList is stored under the differently named field rcOrderCourse.
        // Renaming either one means updating both the id and the description string.
        view = finder.findRequiredView(source, R.id.rc_orderCourseList, "field 'rcOrderCourse'");
        target.rcOrderCourse = finder.castView(view, R.id.rc_orderCourseList, "field 'rcOrderCourse'");
        view = finder.findRequiredView(source, R.id.add_address, "field 'addAddress'");
        target.addAddress = finder.castView(view, R.id.add_address, "field 'addAddress'");
        view = finder.findRequiredView(source, R.id.address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.addressPhone, "field 'tvAddressPhone'");
        target.tvAddressPhone = finder.castView(view, R.id.addressPhone, "field 'tvAddressPhone'");
        view = finder.findRequiredView(source, R.id.addressName, "field 'tvAddressName'");
        target.tvAddressName = finder.castView(view, R.id.addressName, "field 'tvAddressName'");
        view = finder.findRequiredView(source, R.id.agreementName, "field 'tvAgreementName'");
        target.tvAgreementName = finder.castView(view, R.id.agreementName, "field 'tvAgreementName'");
        view = finder.findRequiredView(source, R.id.agreementCardID, "field 'tvAgreementCardID'");
        target.tvAgreementCardID = finder.castView(view, R.id.agreementCardID, "field 'tvAgreementCardID'");
        view = finder.findRequiredView(source, R.id.agreementMail, "field 'tvAgreementMail'");
        target.tvAgreementMail = finder.castView(view, R.id.agreementMail, "field 'tvAgreementMail'");
        view = finder.findRequiredView(source, R.id.agreementPhone, "field 'tvAgreementPhone'");
        target.tvAgreementPhone = finder.castView(view, R.id.agreementPhone, "field 'tvAgreementPhone'");
        view = finder.findRequiredView(source, R.id.agreementQQ, "field 'tvAgreementQQ'");
        target.tvAgreementQQ = finder.castView(view, R.id.agreementQQ, "field 'tvAgreementQQ'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
        view = finder.findRequiredView(source, R.id.text_customer_name, "field 'textCustomerName'");
        target.textCustomerName = finder.castView(view, R.id.text_customer_name, "field 'textCustomerName'");
        view = finder.findRequiredView(source, R.id.tv_discountPrice, "field 'tvDiscountPrice'");
        target.tvDiscountPrice = finder.castView(view, R.id.tv_discountPrice, "field 'tvDiscountPrice'");
        view = finder.findRequiredView(source, R.id.tv_need_price, "field 'tvNeedPrice'");
        target.tvNeedPrice = finder.castView(view, R.id.tv_need_price, "field 'tvNeedPrice'");
        // The four ll_ fields are LinearLayouts whose visibility the activity switches. They are
        // bound like any other view, so a missing one stops the whole binding.
        view = finder.findRequiredView(source, R.id.ll_agreement_layout, "field 'll_agreement_layout'");
        target.ll_agreement_layout = finder.castView(view, R.id.ll_agreement_layout, "field 'll_agreement_layout'");
        view = finder.findRequiredView(source, R.id.ll_agreement_info, "field 'll_agreement_info'");
        target.ll_agreement_info = finder.castView(view, R.id.ll_agreement_info, "field 'll_agreement_info'");
        view = finder.findRequiredView(source, R.id.ll_change_address, "field 'll_change_address'");
        target.ll_change_address = finder.castView(view, R.id.ll_change_address, "field 'll_change_address'");
        view = finder.findRequiredView(source, R.id.ll_address_layout, "field 'll_address_layout'");
        target.ll_address_layout = finder.castView(view, R.id.ll_address_layout, "field 'll_address_layout'");
        view = finder.findRequiredView(source, R.id.tv_promotion, "field 'tv_promotion'");
        target.tv_promotion = finder.castView(view, R.id.tv_promotion, "field 'tv_promotion'");
        view = finder.findRequiredView(source, R.id.add_customer_teacher, "field 'addCustomerTeacher'");
        target.addCustomerTeacher = finder.castView(view, R.id.add_customer_teacher, "field 'addCustomerTeacher'");
    }

    /**
     * Clears every field that bind set, in the same order, so the activity no longer holds these
     * views once unbound. The views themselves and any listeners on them are left unchanged.
     */
    @Override
    public void unbind(T target) {
        target.addAddressView = null;
        target.signnetProtocol = null;
        target.submitOrder = null;
        target.addBuyCourseCard = null;
        target.rbWeChat = null;
        target.rbAli = null;
        target.rg = null;
        target.rcOrderCourse = null;
        target.addAddress = null;
        target.tvAddress = null;
        target.tvAddressPhone = null;
        target.tvAddressName = null;
        target.tvAgreementName = null;
        target.tvAgreementCardID = null;
        target.tvAgreementMail = null;
        target.tvAgreementPhone = null;
        target.tvAgreementQQ = null;
        target.tvAmount = null;
        target.tvNum = null;
        target.textCustomerName = null;
        target.tvDiscountPrice = null;
        target.tvNeedPrice = null;
        target.ll_agreement_layout = null;
        target.ll_agreement_info = null;
        target.ll_change_address = null;
        target.ll_address_layout = null;
        target.tv_promotion = null;
        target.addCustomerTeacher = null;
    }
}
