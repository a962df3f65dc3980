package com.talrivel.qh.bean.buy;

/**
 * Money fields are strings. endTime is a primitive long, so it is 0 if omitted.
 */
public class YouHuiJuanCanUseBean {
    public String cardNumber;//优惠卡号
    public String discount;//折扣
    public long endTime;//到期时间
    public String price;//优惠多少钱
    public String range;//是用范围
    public String type;//优惠类型 DISCOUNT:课程优惠券/COUPON：订单优惠券
    public String achievePrice;//达到多少钱可以使用
    public int why;//0是可以使用，1不包括当前商品
}
