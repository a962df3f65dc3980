/*
 * Carries a name, a phone number and address text set by the constructor; orderId stays null until
 * assigned directly.
 */
package com.talrivel.qh.bean.eventbus;

public class OrderAddressSelectBean {
    public String orderId;
    public String name;
    public String phone;
    public String addressInfo;


    public OrderAddressSelectBean(String name, String phone, String addressInfo) {

        this.name = name;
        this.phone = phone;
        this.addressInfo = addressInfo;
    }
}
