/*
 * Fixed settings for the video download code: a user id and API key, the menu group ids that tell
 * downloading from downloaded context menus, a download limit, a callback URL and a folder name.
 */
package com.talrivel.qh.ccvideo.utils;

/**
 * 常用配置
 */
public class ConfigUtil {
    public static final String USERID = "YOUR_USER_ID";// 用户id
    public static final String API_KEY = "YOUR_API_KEY";// api密匙
    public static final int DOWNLOADING_MENU_GROUP_ID = 20000000;// 长按下载中视频显示menu
    public static final int DOWNLOADED_MENU_GROUP_ID = 20000001;// 长按下载完毕视频显示menu
    public static final int DOWNLOADING_MAX = 2;// 设置最大下载数
    public static final String NOTIFY_URL = "http://www.example.com";// 设置下载回调URL
    public static final String DOWNLOAD_DIR = "IQHCCDownLoad";// 下载视频存放的文件夹
}
