package com.talrivel.qh.bean.address;

/** A delivery address of the user (api/v2/user-center/user-address-list); common "1" marks the default one. */
public class AddressBean {
    public String id;
    public String addressName;
    public String phone;
    public String address;
    public String delivery;
    public String common;
}
