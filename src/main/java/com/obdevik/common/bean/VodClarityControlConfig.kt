/*
 * Holds two on-demand clarity codes and maps each to a display label; codes outside 1 to 4,
 * including the default 0, give an empty string.
 */
package com.obdevik.common.bean

data class VodClarityControlConfig(
    //系统参数-点播清晰度
    var CC_VOD_CLARITY: Int = 0,
    //系统参数-点播清晰度（百家云）
    var BJY_VOD_CLARITY: Int = 0
) {

    //CC_VOD_CLARITY :  1:1080P 2:720P 3:高清 4:清晰
    val CC_VOD_CLARITY_STR
        get() = when (CC_VOD_CLARITY) {
            1 -> "1080P"
            2 -> "720P"
            3 -> "高清"
            4 -> "清晰"
            else -> ""
        }

    //BJY_VOD_CLARITY :  1:1080P 2:720P 3:超清 4:高清
    val BJY_VOD_CLARITY_STR
        get() = when (BJY_VOD_CLARITY) {
            // Codes 3 and 4 give different labels here than in the CC mapping above.
            1 -> "1080P"
            2 -> "720P"
            3 -> "超清"
            4 -> "高清"
            else -> ""
        }
}
