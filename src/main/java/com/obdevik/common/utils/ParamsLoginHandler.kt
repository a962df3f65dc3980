/*
 * Assembles login request bodies. Common device, app and network fields go into an ordered map,
 * callers add or override keys, and the map is turned into a JSON RequestBody. The companion holds
 * constants and the mutable CLIENT_TYPE and ADDRESS. Both are read each time the common params are
 * built, so they must be set before a body is made.
 */
package com.obdevik.common.utils

import android.content.Context
import android.content.res.Configuration

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.enumbean.RegisterPlatformEnum
import com.qh.tool.log.QHLog
import com.obdevik.common.utils.ext.toJsonRequestBody
import okhttp3.RequestBody

import java.util.HashMap
import java.util.LinkedHashMap

class ParamsLoginHandler {

    /**
     * LinkedHashMap keeps insertion order; a later put on an existing key replaces the value but
     * keeps its original position.
     */
    private val params = LinkedHashMap<String, Any?>()

    /** Starts a login body with the common login params of loginType. */
    fun addLoginCommonParams(loginType: Int): ParamsLoginHandler {
        // Call this before addParams: calling it afterwards overwrites any caller values whose
        // keys match common ones.
        params.putAll(getLoginCommonParams(loginType))
        return this
    }

    fun addParams(key: String, value: Any?): ParamsLoginHandler {
        params[key] = value
        return this
    }

    /**
     * Serializes the map as it stands now; the handler stays usable, so later additions appear in
     * the next build.
     */
    fun build(): RequestBody = params.toJsonRequestBody()

    companion object {
        // 登录方式  1：验证码登录  2：账号密码登录 3：第三方登录 4一键登录
        const val LOGIN_TYPE_PHONE_CODE = 1
        const val LOGIN_TYPE_ACCOUNT_PSW = 2
        const val LOGIN_TYPE_THIRD = 3
        const val LOGIN_TYPE_ONE_LOGIN = 4

        //  1：微信  2：手机号  3：qq  4：微博
        const val THIRD_TYPE_WX = 1
        const val THIRD_TYPE_PHONE_NUM = 2
        const val THIRD_TYPE_QQ = 3
        const val THIRD_TYPE_WB = 4

        var CLIENT_TYPE: Int = 17
        var ADDRESS = ""
        var EXTRA_INFO: Map<String, Any> = HashMap()

        fun isTablet(context: Context): Boolean {
            val configuration: Configuration = context.getResources().getConfiguration()
            // Both tests must pass: a smallest width of at least 600dp and a large or xlarge
            // layout size. Infix and binds tighter than >=, so the mask is applied before the
            // comparison. A phone with a 411dp smallest width fails the first test and gets mobile
            // params.
            return configuration.smallestScreenWidthDp >= 600 && configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
        }

        fun getLoginCommonParams(loginType: Int): Map<String, Any> {
            val map: MutableMap<String, Any> = LinkedHashMap()
            // A tablet gets PAD codes for clientType, loginTerminal and terminal; anything else
            // gets the mobile and Android codes.
            val isTablet = isTablet(BaseApplication.getAppContext())
            QHLog.i("clientType", "是否是平板设备：$isTablet")
            if (isTablet) {
                map["clientType"] = ClientType.PAD.code
                map["loginTerminal"] = LoginTerminal.PAD.code
                map["terminal"] = LoginTerminal.PAD.code
                map["os"] = "Android Pad"
            } else {
                map["clientType"] = ClientType.MOBILE.code
                map["loginTerminal"] = LoginTerminal.ANDROID.code
                map["terminal"] = LoginTerminal.ANDROID.code
                map["os"] = "andriod"
            }

            //基本参数
            map["registerPlatform"] = RegisterPlatformEnum.IQH_APP.code
            map["address"] = ADDRESS
            map["loginAddress"] = ""
            map["loginProduct"] = "启航教育"
            map["loginType"] = loginType
            // loginVersion and version both carry the versionName, which is empty if the package
            // lookup fails.
            map["loginVersion"] = PhoneVersionUtils.getVersionName()
            map["network"] = NetworkUtils.getNetworkOperatorName()
            map["networkType"] = getNetworkType()
            map["osVersion"] = DeviceUtils.getSDKVersionCode().toString()
            map["plant"] = DeviceUtils.getManufacturer()
            map["plantType"] = DeviceUtils.getModel()
            map["source"] = "启航教育"
            map["sourceType"] = CLIENT_TYPE
            map["version"] = PhoneVersionUtils.getVersionName()

            return map


        }

        private fun getNetworkType(): String {
            var netType: String
            val type = NetworkUtils.getNetworkType()
            // Only Wi-Fi, 4G, 3G and 2G get a label; every other type returns the fallback string
            // directly from the else branch.
            netType = when (type) {
                NetworkUtils.NetworkType.NETWORK_WIFI -> "WIFI网络"
                NetworkUtils.NetworkType.NETWORK_4G -> "4G"
                NetworkUtils.NetworkType.NETWORK_3G -> "3G"
                NetworkUtils.NetworkType.NETWORK_2G -> "2G"
                else -> {
                    return "未知"
                }
            }
            return netType
        }




    }
}
