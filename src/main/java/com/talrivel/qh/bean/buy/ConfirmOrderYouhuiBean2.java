package com.talrivel.qh.bean.buy;

/** One coupon entry of ConfirmOrderYouhuiInfo.tdl: the money the coupon takes off. */
public class ConfirmOrderYouhuiBean2 {
    public float disMoney;
}
