/*
 * Names the pages a push notification can open, each with a String code and a label.
 */
package com.obdevik.common.bean.enumbean;

/**
 * 推送跳转页面枚举
 *
 */
public enum PushLinkTypeEnum {

    /**
     * Codes are strings, so they match only as exact text, and they differ from the message-centre
     * numbering, where product detail is 1 rather than "2".
     */
    APP("1", "app"),
    PRODUCT_DETAIL("2", "产品详情页"),
    COUPON("3", "优惠券"),
    MY_ORDER("4", "我的订单页"),
    MY_COURSE("5", "我的课程页"),
    MY_EXPRESS("6", "我的快递"),
    QUESTION_DETAIL("7", "答疑"),
    STUDY_CENTER("8", "学习中心"),
    GO_HOME("9", "跳转首页"),
    OTHER("10", "其他"),
    MEMBER_CENTER("11", "会员中心");

    private String type;
    private String name;

    PushLinkTypeEnum(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
