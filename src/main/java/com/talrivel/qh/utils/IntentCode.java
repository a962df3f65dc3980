/*
 * Fixed int codes for one request and its matching result.
 */
package com.talrivel.qh.utils;

public class IntentCode {
    public static final int REQUESTCODE_SETWIFI = 0;
    public static final int RESULTCODE_SETWIFI = 1;
}
