package com.talrivel.qh.bean;

/** The order api/v2/user/orders/add created; its callers only check that one came back. */
public class OrderBean {
    public String orderCode;
}
