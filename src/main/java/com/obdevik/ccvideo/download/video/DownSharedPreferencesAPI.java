/*
 * Preference key names for download settings; the service reads WIFI.
 */
package com.obdevik.ccvideo.download.video;

public class DownSharedPreferencesAPI {

    public static final String MOVE_SDCARD_CACHE = "move_sdcard_cache";
    //是否允许使用移动网络下载
    public static final String WIFI = "wifi";
}
