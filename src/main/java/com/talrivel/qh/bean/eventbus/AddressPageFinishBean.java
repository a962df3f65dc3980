/*
 * Empty class; an instance carries meaning only through its type.
 */
package com.talrivel.qh.bean.eventbus;

public class AddressPageFinishBean {
}
