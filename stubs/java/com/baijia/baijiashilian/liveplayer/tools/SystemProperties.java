// Stand-in for the BJY live player SDK's system property reader
// (com.baijia.baijiashilian.liveplayer.tools.SystemProperties): reads a device property, "" when unset.
package com.baijia.baijiashilian.liveplayer.tools;

public class SystemProperties {

    public static String get(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class)
                    .invoke(null, key, "");
            return value == null ? "" : (String) value;
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }
}
