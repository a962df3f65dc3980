/*
 * Lists how a push opens its target, in an internal or external browser or on a Taobao topic or
 * detail page, each keyed by a String code from "1" to "4".
 */
package com.obdevik.common.bean.enumbean;

/**
 * 推送方式枚举
 *
 */
public enum PushOpenMethodeEnum {

    PUSH_INTERNAL_BROWSER("1", "内部浏览器打开"),
    PUSH_EXTERNAL_BROWSER("2", "外部浏览器打开"),
    PUSH_TAOBAO_TOPIC("3", "淘宝专题页"),
    PUSH_TAOBAO_DETAIL("4", "淘宝详情页");

    private String type;
    private String name;

    PushOpenMethodeEnum(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
