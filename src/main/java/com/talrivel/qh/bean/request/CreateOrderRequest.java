/*
 * Public fields describing an order: consignee and address details, source and activity ids, group
 * and special types, a list of OrderItem lines, the promotion flag, package id, agreement flag and
 * device. Only promotion and device have defaults; the rest stay null or zero until set.
 */
package com.talrivel.qh.bean.request;

import java.util.List;

public class CreateOrderRequest {

    public String consignee;
    public String contactTel;
    public String region;
    public String address;
    public String orderSource;
    public String activityId;
    public String seckillPromotionId;
    public String sellType;
    //默认传 groupBuy 拼团
    public String groupType;
    //默认传 liveCourse （正常课程）
    public String specialType;
    public String liveId;
    public String liveCourseId;
    public List<OrderItem> orderItems;
    /**
     * 1使用 0 不使用
     */
    public String promotion = "1";

    public int coursePackage;//选课套餐id
    public String agreement;//是否勾选协议


    public static class OrderItem {

        public OrderItem() {
        }

        public String productId;
        public String handoutCatalogInfo;
        public String productName;

        /**
         * The two-argument constructor leaves handoutCatalogInfo null.
         */
        public OrderItem(String productId, String productName) {
            this.productId = productId;
            this.productName = productName;
        }
    }

    public String device = "app";
}
