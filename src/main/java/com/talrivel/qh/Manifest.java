/*
 * Declares three permission-name strings as constants in a nested permission class, so code can
 * refer to them by field name.
 */
package com.talrivel.qh;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.talrivel.qh.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.talrivel.qh.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.talrivel.qh.permission.MIPUSH_RECEIVE";
    }
}
