/*
 * Holds the mutable server addresses for each environment. setParam switches the app to one
 * environment by rewriting HOST and HOST_WS and pushing base URLs and signing values into
 * GlobalConfig and Configs. isTest and isPre compare HOST against the test and pre hosts, so they
 * are only meaningful after setParam or a direct HOST assignment.
 */
package com.obdevik.common.config

import com.obdevik.network.cookie.GlobalConfig

object NetworkConfig {
    var ARK = "ark/"
    var API_ARK = "api/ark/"
    @JvmField
    var HOST = "https://mobile.edu-platform.example/"
    //单点登录长连接地址
    @JvmField
    var HOST_WS = "wss://mobile.edu-platform.example/websocket"
    //我的课程本地缓存文件名
    @JvmField
    var MY_COURSE = "my_course"
    var HOST_JX  = "https://www.ai-study.example/"
    //Bugly应用ID，测试环境由initTestData替换
    var BUGLY_ID: String = "YOUR_BUGLY_APP_ID"
    var BUGLY_TEST_ID: String = "YOUR_BUGLY_TEST_APP_ID"

    var HOST_dev = "https://mobile-dev.edu-platform.example/"
    /**
     * Computed once when the object initializes, so later changes to HOST_dev or API_ARK do not
     * reach it; the same holds for HOST_ARK_TEST and HOST_ARK_PRE.
     */
    val HOST_ARK_DEV = HOST_dev+ API_ARK


    var HOST_test = "https://mobile-test.edu-platform.example/"
    val HOST_ARK_TEST = HOST_test+ API_ARK
    var HOST_JX_TEST = "https://test.ai-study.example/"
    var HOST_JX_PRE = "https://pre.ai-study.example/"
    var HOST_pre = "https://mobile-pre.edu-platform.example/"
    val HOST_ARK_PRE = HOST_pre+ API_ARK



    val isTest: Boolean
        get() = HOST == HOST_test

    val isPre: Boolean
        get() = HOST == HOST_pre

    /**
     * 根据环境设置域名与接口参数
     * @param env EnvType 运行环境
     */
    fun setParam(env: EnvType) {
        HOST = env.host
        HOST_WS = env.host.replaceFirst("http", "ws") + "websocket"
        val instance = GlobalConfig.getInstance()
        instance.ARK_BASE_URL = env.arkBaseUrl
        instance.ARK_H5_BASE_URL = env.host+ARK
        instance.ARK_H5_JX = env.h5JxUrl

        Configs.API_KEY_ARK = env.apiKeyArk
        Configs.USER_ID_ARK = env.userIdArk
        Configs.USERID_LIVE_ARK = env.userIdLiveArk
        Configs.SALT = env.salt
    }

    @JvmStatic
    fun initTestData() {
        BUGLY_ID = BUGLY_TEST_ID
    }
}
