/*
 * Reuses CreateOrderRequest.OrderItem as the line type beside the order code.
 */
package com.talrivel.qh.bean.request;

import java.util.List;

public class UpdateOrderBooktypeRequest {
    public String orderCode;//订单号
    public List<CreateOrderRequest.OrderItem> orderItems;//商品课程列表
}
