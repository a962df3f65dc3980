/*
 * Wraps the GrowingIO singleton for event tracking and user identity, and is open so subclasses
 * share the platform label and the class-size step. setUserId also sends the stored user's phone
 * as a people variable.
 */
package com.obdevik.common.gio

import com.growingio.android.sdk.collection.GrowingIO
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.config.CommonApiManager
import com.obdevik.common.config.UserInfoHolder
import org.json.JSONObject

/**
 * Description:记录基类
 */
open class GioCommon {
    /**
     * Sent as platform_var in every payload that GioVideoUtils builds.
     */
    val platform:String = "安卓"

    /**
     * 查询产品的班型后上报事件，查询失败时直接上报
     * productId 产品id   eventName 事件名称  json json 对象
     */
    fun classSizeTrack(productId:String,eventName:String,json: JSONObject) {
        // The first lambda tracks the JSON exactly as passed in. The block below adds
        // classSize_var to the caller's own JSONObject, so that key stays in the object
        // afterwards. A non-numeric productId makes toInt throw inside the block, before any
        // request is made.
        CoroutineLaunchers.launchUI({ _, _ ->
            GrowingIO.getInstance().track(eventName, json)
        }){
            val result = CommonApiManager.api.getClassTypeName(productId.toInt())
            if (result.data != null) {
                json.put("classSize_var", result.data?.className)
            }
            GrowingIO.getInstance().track(eventName, json)
        }
    }

    fun getGIoVisitUserId():String {
        return GrowingIO.getInstance().visitUserId
    }

    /**
     * 功能描述 设置用户id
     *
     */
    fun setUserId(userId:String) {
        GrowingIO.getInstance().setUserId(userId)
        GrowingIO.getInstance().setPeopleVariable("userPhone", UserInfoHolder.getUserInfo().phone)
    }
    fun clearUserId() {
        GrowingIO.getInstance().clearUserId()
    }
}
