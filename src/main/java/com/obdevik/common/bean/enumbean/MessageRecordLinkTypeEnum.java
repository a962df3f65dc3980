/*
 * Gives each link target of a message-centre record an int code and a page label, from product
 * detail to feedback history.
 */
package com.obdevik.common.bean.enumbean;

/**
 * 信息中心链接跳转类型
 */
public enum MessageRecordLinkTypeEnum {

    PRODUCT_DETAIL(1, "产品详情页"),
    COUPON(2, "优惠券"),
    MY_ORDER(3, "我的订单页"),
    MY_COURSE(4, "我的课程页"),
    MY_EXPRESS(5, "我的快递"),
    MY_QA(6, "答疑"),
    HOME(7, "首页"),
    MEMBER_CENTER(8, "会员中心"),
    /**
     * Codes skip 9, so OTHER is 10 and feedback history is 11.
     */
    OTHER(10, "其他"),
    HELP_FEEDBACK_HISTORY_PAGE(11,"反馈历史页");

    private int type;
    private String name;

    MessageRecordLinkTypeEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
