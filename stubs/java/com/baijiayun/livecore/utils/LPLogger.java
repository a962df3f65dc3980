// Stand-in for the BJY live SDK's logger switch (com.baijiayun.livecore.utils.LPLogger).
package com.baijiayun.livecore.utils;

public final class LPLogger {
    public static boolean enable = false;

    private LPLogger() {}
}
