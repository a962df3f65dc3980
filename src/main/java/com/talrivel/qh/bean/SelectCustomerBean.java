/*
 * Lazily created shared instance with four private string fields that start empty; getInstents is
 * its only method.
 */
package com.talrivel.qh.bean;

public class SelectCustomerBean {
    public static SelectCustomerBean instents;

    private String id = "";
    private String name = "";
    private String pic = "";
    private String qq = "";


    public static SelectCustomerBean getInstents() {
        if (instents == null) {
            instents = new SelectCustomerBean();
        }
        return instents;

    }

}
