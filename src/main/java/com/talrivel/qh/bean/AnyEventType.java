/*
 * Carries one string, fixed at construction and read back through getUInfo.
 */
package com.talrivel.qh.bean;

public class AnyEventType {

    private String uInfo;
    public AnyEventType(String info) {
        this.uInfo = info;
    }

    public String getUInfo() {
        return uInfo;
    }

}
