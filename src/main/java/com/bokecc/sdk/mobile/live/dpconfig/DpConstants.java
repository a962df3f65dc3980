/*
 * Fixed names, paths and limits used to locate, download and unpack the dp package under the cache
 * root.
 */
package com.bokecc.sdk.mobile.live.dpconfig;

import java.io.File;

public class DpConstants {

    /**
     * 初始化地址
     */
    public static final String initializeUrl = "https://view.liveservice.example/live/interaction/initialize/dp";

    /**
     * 本地文件加载一级路径
     */
    public static final String displayUrlPrefix = "file:///android_asset/live_dp/dp.html?displayMode=";


    /**
     * Eight seconds, expressed in milliseconds.
     */
    public static final int timeoutMillis = 8 * 1000;


    /**
     * 解压目录名
     */
    public static final String dpDirName = "dp";

    public static final String versionFileName = "version.conf";

    public static final String assetDirName = "live_dp_2";

    /**
     * 相对缓存根目录的下载压缩包路径
     */
    public static final String downloadZipPath = "download" + File.separator + "dp.zip";
}
