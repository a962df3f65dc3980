/*
 * Gathers the key names used for SharedPreferences entries: login credentials and third-party ids,
 * ad image data, guide flags, playback settings and cache migration markers. All fields are public
 * static final Strings, so keys are fixed and shared by every reader and writer.
 */
package com.talrivel.qh.api;

/**
 * SharedPreferences集合类。
 */
public class SharedPreferencesAPI {

    /**
     * Fixed at compile time, unlike the mutable keys in ParamNames.
     */
    public static final String WIFI = "wifi";

    //普通登陆
    public static final String USERID = "userId";
    /**
     * Stored beside USERID for the normal login.
     */
    public static final String PASSWORD = "password";

    //第三方登陆uid
    public static final String WXUID = "wxId";
    /**
     * Each third-party login uid has its own key, so the stored uids can coexist.
     */
    public static final String SINAUID = "wbId";
    public static final String QQUID = "qqId";

    public static final String LOGIN_STATUS = "LOGIN_STATUS";

    // 分数记录
    public static final String SCORE_RECORD = "score_";
    /**
     * "score_" is itself a prefix of "score_date_", so any match on keys starting with
     * SCORE_RECORD also catches these date entries.
     */
    public static final String SCORE_RECORD_DATE = "score_date_";

    // 记录广告图
    public static final String GG_IMG = "GG_IMG";
    /**
     * Together with GG_IMG, these keys describe one stored ad entry.
     */
    public static final String GG_ID = "GG_ID";
    public static final String GG_TYPE = "GG_TYPE";
    public static final String GG_NAME = "GG_NAME";
    public static final String GG_URL = "GG_URL";
    public static final String GG_STATE = "GG_STATE";

    // 引导页面
    public static final String IS_GUID_TOP = "IS_GUID_TOP";
    /**
     * 重置观看记录id
     */
    public static final String RESET_WATCHINFO_ID = "RESET_WATCHINFO_ID";
    /**
     * 同步学习记录接口记录
     */
    public static final String SYNC_WATCH_RECORD = "SYNC_WATCH_RECORD";
    /**
     * 迁移SD卡缓存
     */
    public static final String MOVE_SDCARD_CACHE = "move_sdcard_cache";

    /**
     * 设置皮肤
     */
    public static final String SET_SKIN = "SET_SKIN";
    /**
     * 设置清晰度
     */
    public static final String SET_DEFINITION = "SET_DEFINITION";
    /**
     * 播放引导
     */
    public static final String GUIDE_VIEW_PLAY = "GUIDE_VIEW_PLAY";

    /**
     * The stored key is lower case, unlike most neighbouring keys.
     */
    public static final String REMOVEJSONFILES = "removejsonfiles";

    /**
     * 支付成功引导
     */
    public static final String GUIDE_VIEW_PAY_SUCCESS = "GUIDE_VIEW_PAY_SUCCESS";

    /**
     * Sits beside GUIDE_VIEW_PLAY and GUIDE_VIEW_PAY_SUCCESS as another guide flag key.
     */
    public static final String GUIDE_VIEW_MY_COURSE = "GUIDE_VIEW_MY_COURSE";

    /**
     * H5资源版本
     */
    public static final String H5_SOURSE_VERSION = "H5_SOURSE_VERSION";

}
