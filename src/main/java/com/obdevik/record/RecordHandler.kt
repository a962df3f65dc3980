package com.obdevik.record

import android.content.Context
import android.content.res.Configuration
import android.os.Build

import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer
import com.obdevik.common.utils.SpAppUtils

object RecordHandler {

    const val DEFINITIONS_HD = 1
    const val DEFINITIONS_SHD = 2
    const val DEFINITIONS_720P = 3
    const val DEFINITIONS_1080P = 4

    /**
     * 是否是小米平板
     */
    fun isMIUITabletWindow(context: Context): Boolean =
        ((context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE &&
                Build.MANUFACTURER == "Xiaomi")


    /**
     * Returns a definition value from definitionMap. The order is: the clarity name saved under
     * BJY_VOD_CLARITY_STR, then 1080P, 720P, 超清, 高清, and last DEFINITIONS_HD.
     */
    fun getBJYDefaultDefinition(definitionMap: Map<String, Int>?): Int {
        val videoClarityStr = SpAppUtils.getString("BJY_VOD_CLARITY_STR", "")
        val defaultDefinition: Int =
            if (definitionMap?.get(videoClarityStr) != null) {//获得保存的清晰度
                definitionMap[videoClarityStr]!!
            } else if (definitionMap?.get("1080P") !=null) {//其次选择1080P
                definitionMap["1080P"]!!
            } else if (definitionMap?.get("720P") != null) {//其次选择720P
                definitionMap["720P"]!!
            } else if (definitionMap?.get("超清") != null) {//其次选择超清
                definitionMap["超清"]!!
            } else if (definitionMap?.get("高清") != null) {//其次选择高清
                definitionMap["高清"]!!
            }else {
                DEFINITIONS_HD//都不满足选择普清
            }
        // The stored value falls back to defaultDefinition, so when nothing is saved the result is
        // defaultDefinition.
        val bestDefinition = SpAppUtils.getInt("SET_DEFINITION_VALUES_BJY",defaultDefinition)
        // A saved value is used only if it is one of the map's values. For example, with
        // {"720P"->3, "高清"->1} and 4 saved, this returns 3.
        return if (definitionMap!!.values.toList().contains(bestDefinition)) bestDefinition else defaultDefinition
    }

    /**
     * Same order as the BJY version, but it uses CC names (高清, then 清晰) and falls back to
     * DWIjkMediaPlayer.NORMAL_DEFINITION.
     */
    fun getCCDefaultDefinition(definitionMap: Map<String, Int>?): Int {
        val videoClarityStr = SpAppUtils.getString("CC_VOD_CLARITY_STR", "")
        val defaultDefinition: Int =
            if (definitionMap?.get(videoClarityStr) != null) {//获得保存的清晰度
                definitionMap[videoClarityStr]!!
            } else if (definitionMap?.get("1080P") !=null) {//其次选择1080P
                definitionMap["1080P"]!!
            } else if (definitionMap?.get("720P") != null) {//其次选择720P
                definitionMap["720P"]!!
            } else if (definitionMap?.get("高清") != null) {//其次选择高清
                definitionMap["高清"]!!
            } else if (definitionMap?.get("清晰") != null) {//其次选择清晰
                definitionMap["清晰"]!!
            }else {
                DWIjkMediaPlayer.NORMAL_DEFINITION//都不满足选择普清
            }
        val bestDefinition = SpAppUtils.getInt("SET_DEFINITION_VALUES_CC",defaultDefinition)
        return if (definitionMap!!.values.toList().contains(bestDefinition)) bestDefinition else defaultDefinition
    }
}
