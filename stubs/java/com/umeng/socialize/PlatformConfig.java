// Stand-in for U-Share (com.umeng.socialize) PlatformConfig: the platform keys; there are no platform
// SDKs in this build, so they are only kept.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public final class PlatformConfig {
    static final Map<SHARE_MEDIA, String> APP_IDS = new EnumMap<>(SHARE_MEDIA.class);
    static String wxFileProvider;

    private PlatformConfig() {
    }

    public static void setWeixin(String id, String secret) {
        APP_IDS.put(SHARE_MEDIA.WEIXIN, id);
    }

    public static void setQQZone(String id, String key) {
        APP_IDS.put(SHARE_MEDIA.QQ, id);
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
        APP_IDS.put(SHARE_MEDIA.SINA, key);
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
