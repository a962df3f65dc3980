package com.talrivel.qh.bean;

import java.util.List;

/**
 * Body of api/v2/user/orders/add: the address and the coupon chosen ("" for none), the kind of
 * order ("buy") and the courses ordered.
 */
public class CreateOrderEntity {
    public String addressId;
    public String couponId;
    public String datatype;
    public List<OrderItemsEntity> orderItems;

    public CreateOrderEntity(String addressId, String couponId) {
        this.addressId = addressId;
        this.couponId = couponId;
    }

    public static class OrderItemsEntity {
        public String productId;
        public String productName;

        public OrderItemsEntity(String productId, String productName) {
            this.productId = productId;
            this.productName = productName;
        }
    }
}
