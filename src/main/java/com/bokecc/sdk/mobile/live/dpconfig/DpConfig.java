/*
 * Process-wide singleton holding the dp settings that DpInitializer and DpUpdater read and write:
 * the cache root, the online address and the force-update flags.
 */
package com.bokecc.sdk.mobile.live.dpconfig;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class DpConfig {

    /**
     * static instance
     */
    private static class InstanceHolder {
        /**
         * The holder class is initialised by the JVM on the first getInstance call, so exactly one
         * instance is created, lazily.
         */
        static DpConfig instance = new DpConfig();
    }

    /**
     * 获取单例
     */
    public static DpConfig getInstance() {
        return DpConfig.InstanceHolder.instance;
    }

    // 强制开启 在线加载
    public AtomicBoolean forceUpdate = new AtomicBoolean(false);

    // 当前状态
    public AtomicInteger updateForceCode = new AtomicInteger(0);

    // 在线地址域名
    public String onlineUrl = "";

    // 存放目录
    public String cacheRoot = "";

    private DpConfig() {
    }


}
