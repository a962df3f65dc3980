package com.talrivel.qh.bean.request;

/**
 * Carries no region, unlike CreateOrderRequest; orderCode selects the order to change.
 */
public class UpdateOrderAddressRequest {
    public String consignee;//收件人
    public String contactTel;//手机号
    public String address;//详细地址
    public String orderCode;//订单编号
}
