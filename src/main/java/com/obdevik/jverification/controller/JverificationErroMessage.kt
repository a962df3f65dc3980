/*
 * Named integer codes for results, errors and authorization-page events, plus one lookup that
 * turns a handful of them into Chinese text. Callers compare a received code against these
 * constants, or pass it to getMessage to get displayable text, which exists only for the six codes
 * it matches.
 */
package com.obdevik.jverification.controller

/**
 * Holds only compile-time constants and one stateless function, so any thread can read it without
 * setup.
 */
object JverificationErroMessage {
    /**
     * 网络连接不通
     */
    const val NETWORK_NOT_REACHABLE:Int = 2003
    /**
     * getMessage matches only NETWORK_NOT_REACHABLE (2003), so these negative variants, e.g. -994,
     * fall through and return an empty string.
     */
    const val NETWORK_NOT_REACHABLE_2:Int = - 994
    const val NETWORK_NOT_REACHABLE_3:Int = - 996
    const val NETWORK_NOT_REACHABLE_4:Int = - 997
    /**
     * 当前网络环境不支持认证
     */
    const val NETWORK_TYPE_NOT_SUPPORTED:Int = 2016
    /**
     * 未开启读取手机状态权限
     */
    const val DONT_HAVE_READ_PHONE_STATE_PERMISSION:Int = 2010
    /**
     * 资源加载异常
     */
    const val CONTENT_FAILED:Int = 2011
    /**
     * getMessage does not match 2011, 2012 or 2013; its "资源加载异常" text is returned for
     * CODE_LOGIN_FAILED_UI (6003) instead.
     */
    const val CONTENT_FAILED_2:Int = 2012
    const val CONTENT_FAILED_3:Int = 2013
    /**
     * 请求超时
     */
    const val FETCH_TOKEN_REQUEST_TIME:Int = 2005
    const val BAD_SERVER:Int = 5000
    const val APPKEY_EXPIRED:Int = 1005
    const val APPKEY_EXPIRED_2:Int = 1008
    /**
     * AppKey 被拉黑
     */
    const val APPKEY_IS_BLOCKED:Int = 4014
    const val APPKEY_IS_NOT_SUPPORT_LOGIN:Int = 4033
    const val TOKEN_EXPIRED:Int = 1003
    const val ERRO_4018:Int = 4018
    /**
     * APP 签名不匹配
     */
    const val APPSIGN_INVALID:Int = 1011
    const val UNKNOWN_RESULT:Int = 1002
    const val ERRO_4031:Int = 4031
    const val ERRO_4032:Int = 4032
    const val VERIFY_NOT_CONSISTENT_1:Int = 1001
    /**
     * 超出当天累计验证次数限制
     */
    const val BEYOND_DAILY_FREQUENCY_LIMIT:Int = 1007
    /**
     * SDK 验证已关闭
     */
    const val SDK_VERIFY_HAS_BEEN_CLOSED:Int = 1004
    const val SDK_EXPIRED:Int = 1009
    /**
     * 超出最小间隔的次数限制
     */
    const val VERIFY_INTERVAL_IS_LESS_THAN_THE_MINIMUM_LIMIT:Int = 1010
    /**
     * 单个手机号验证频繁
     */
    const val FREQUENCY_OF_VERIFYING_SINGLE_NUMBER:Int = 1006
    const val CARRIER_CONFIG_INVALID:Int = 2017
    /**
     * 内部错误
     */
    const val INTERNAL_ERROR_WHILE_REQUESTING_TOKEN:Int = 2014
    /**
     * 参数非法
     */
    const val PARAMETER_INVALID:Int = 4001
    /**
     * token请求中，请稍后重试
     * preLogin请求中,请稍后重试
     * 正在验证中，请稍后重试
     */
    const val TOKEN_REQUESTING_PLEASE_TRY_AGAIN_LATER:Int = 2008
    const val PRELOGIN_REQUESTING_PLEASE_TRY_AGAIN_LATER:Int = 7002
    const val VERIFYING_PLEASE_TRY_AGAIN_LATER:Int = 2009
    const val CODE_LOGIN_FAILED:Int = 6001
    const val AUTHORIZATION_REQUESTING_PLEASE_TRY_AGAIN_LATER:Int = 6004
    const val LOCAL_UNSUPPORTED_OPERATOR:Int = 2018
    const val PRELOGIN_SUCCESS:Int = 7000
    const val preLogin_failed_sdk:Int = 7001
    /**
     * 重新获取 token 失败
     */
    const val FETCH_TOKEN_FAILED:Int = 2001
    const val FETCH_TOKEN_NO_NET:Int = 2000
    /**
     * 初始化失败
     */
    const val INIT_FAILED:Int = 2002
    /**
     * 启动授权页失败/资源获取失败
     */
    const val CODE_LOGIN_FAILED_UI:Int = 6003
    /**
     * 获取 uid 失败
     */
    const val GET_UID_FAILED:Int = 2004
    /**
     * 获取配置信息失败
     */
    const val FETCH_CONFIG_FAILED_2:Int = 2007
    const val FETCH_CONFIG_FAILED:Int = 2006
    const val SMS_INIT_FAILD:Int = 3001
    const val SMS_INIT_PHONE_FAILD:Int = 3002
    const val SMS_INIT_TIME_FAILD:Int = 3003
    const val SMS_INIT_FAILD_FOR_MESSAGE:Int = 3004
    const val SMS_SUCCESS:Int = 3000
    /**
     * Codes 1 to 8 sit in a single-digit range apart from the four-digit result codes, so an event
     * value like 1 cannot equal any result constant here.
     */
    const val LOGIN_ACTIVITY_CLOSED:Int = 1
    const val LOGIN_ACTIVITY_STARTED:Int = 2
    const val CARRIER_PRIVACY_CLICKED:Int = 3
    const val PRIVACY_1_CLICKED:Int = 4
    const val PRIVACY_2_CLICKED:Int = 5
    const val CHECKBOX_CHECKED:Int = 6
    const val CHECKBOX_UNCHECKED:Int = 7
    const val LOGIN_BUTTON_CLICKED:Int = 8
    const val CODE_LOGIN_SUCCESS:Int = 6000
    const val CODE_LOGIN_CANCELD:Int = 6002
    const val CODE_LOGIN_CANCELD_TIME:Int = 6006
    const val VERIFY_CONSISTENT_1:Int = 1000
    const val VERIFY_INIT_EXPIRED:Int = 8004
    const val VERIFY_INIT_SUCCESS:Int = 8000
    const val VERIFY_INIT_TIMEOUT:Int = 8005

    /**
     * Matches the code by value against six constants and returns a literal. Success 6000 gives
     * "获取loginToken成功", and 2003 gives "网络连接不通". Any other code, including negatives, reaches the
     * fallback below.
     */
    fun getMessage(erroCode:Int):String{
        when(erroCode){
            CODE_LOGIN_SUCCESS-> return "获取loginToken成功"
            NETWORK_NOT_REACHABLE-> return "网络连接不通"
            NETWORK_TYPE_NOT_SUPPORTED-> return "当前网络环境不支持认证"
            FETCH_TOKEN_REQUEST_TIME-> return "请求超时"
            DONT_HAVE_READ_PHONE_STATE_PERMISSION-> return "未开启读取手机状态权限"
            CODE_LOGIN_FAILED_UI-> return "资源加载异常"
        }
        // Unmatched codes yield an empty string rather than null, so callers that need text for
        // other codes must check for emptiness themselves.
        return ""
    }
}
