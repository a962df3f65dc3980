/*
 * Event carrying protocalId, passed to its only constructor.
 */
package com.talrivel.qh.bean.event;

public class SignProtocalEvent {

    public SignProtocalEvent(String protocalId) {
        this.protocalId = protocalId;
    }

    public String protocalId;
}
