package com.obdevik.common.config;

/**
 * App-wide keys and page addresses. The video keys are replaced per environment by
 * NetworkConfig.setParam.
 */
public class Configs {

    //用户协议
    public static String USER_AGREEMENT = "https://mobile.eduapp.example/ark/userAgreement";
    //隐私政策
    public static String PRIVATE_PROTOCAL = "https://mobile.eduapp.example/ark/privacyPolicy";

    //当前业务线：LINE_OF_BUSINESS_QH 或 LINE_OF_BUSINESS_YT
    public static String LINE_OF_BUSINESS_NOW = "LINE_OF_BUSINESS_QH";

    //点播账号（Ark）
    public static String API_KEY_ARK = "YOUR_CC_API_KEY";
    public static String USER_ID_ARK = "YOUR_CC_USER_ID";
    //直播账号（Ark）
    public static String USERID_LIVE_ARK = "YOUR_CC_LIVE_USER_ID";
    //回放签名
    public static String SALT = "YOUR_CC_SALT";

    //点播账号（旧版）
    public static String API_KEY = "YOUR_CC_API_KEY";
    public static String USERID = "YOUR_CC_USER_ID";
}
