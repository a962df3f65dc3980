package com.talrivel.qh.bean;

import java.io.Serializable;

/** An address handed to the address editor (extra "AddressBean"): receiver, phone, street and area. */
public class AddressBean implements Serializable {
    private String name;
    private String mobile;
    private String address;
    private String province;

    public String getName() { return name; }
    public String getMobile() { return mobile; }
    public String getAddress() { return address; }
    public String getProvince() { return province; }
}
