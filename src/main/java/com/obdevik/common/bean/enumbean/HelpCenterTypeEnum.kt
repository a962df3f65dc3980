/*
 * Maps integer values to help center types and titles, with a lookup from value back to type.
 */
package com.obdevik.common.bean.enumbean

enum class HelpCenterTypeEnum(val value:Int,val title:String){
    MY(1, "我的"),
    RECORDING(2, "录播"),
    RECORDING_FEED_BACK(4, "录播-反馈"),
    PLAYBACK(3, "回放");

    companion object {

        /**
         * Matches on value, not declaration order, so 4 finds RECORDING_FEED_BACK; an unknown
         * value such as 5 returns null.
         */
        fun fromValue(value:Int):HelpCenterTypeEnum?{

            for (item in HelpCenterTypeEnum.values()) {
                if (item.value == value) {
                    return item
                }
            }
            return null
        }
    }
}
