/*
 * Holds the applied coupon's number, amount, discount text and coupon type, all as strings.
 */
package com.talrivel.qh.bean.buy;

public class CalculationYouHuiJuanBean {
    public String cardNumber;//优惠卷
    public String preferentialMoney;//优惠卷优待金额
    public String discount;//教务员，套餐优惠，辅助优惠，优待
    public String couponType;//优惠券类型，1DISCOUNT:课程优惠券/2COUPON：订单优惠券
}
