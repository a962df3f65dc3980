/*
 * Pairs each advert jump target with an int code and a display label, read through getType and
 * getName.
 */
package com.obdevik.common.bean.enumbean;

/**
 * 广告跳转
 *
 */
public enum AdvertSkipTypeEnum {

    //跳转类型
    SKIP_TYPE_URL(1,"链接"),
    SKIP_TYPE_PRODUCT_DETAIL(2,"产品"),
    SKIP_TYPE_PRODUCT_LIST(3,"自定义产品列表"),
    SKIP_TYPE_PRODUCT_CATEGORY_LIST(4,"产品分类列表"),
    SKIP_TYPE_PACKAGE(5,"套餐"),
    SKIP_TYPE_APPLETS(6,"小程序"),
    SKIP_TYPE_COUPON(7,"优惠券"),
    SKIP_TYPE_COMMUNITY(8,"社群"),
    /**
     * Codes skip 9, so APP carries 10, and no method here maps a number back to a constant.
     */
    SKIP_TYPE_APP(10,"APP"),
    ;

    private int type;
    private String name;

    AdvertSkipTypeEnum(int type, String name) {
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
