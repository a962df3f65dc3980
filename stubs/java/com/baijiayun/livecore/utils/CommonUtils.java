// Stand-in for the BJY SDK's helper (com.baijiayun.livecore.utils.CommonUtils): hides the middle of an
// 11-digit phone number used as a name.
package com.baijiayun.livecore.utils;

public class CommonUtils {
    public static String getEncodePhoneNumber(String name) {
        if (name != null && name.matches("1\\d{10}")) {
            return name.substring(0, 3) + "****" + name.substring(7);
        }
        return name;
    }
}
