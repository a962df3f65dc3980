/*
 * Maps integer codes 1 to 5, which track a live broadcast and its replay generation, to constants.
 */
package com.obdevik.catalog.enums

/**
 * 回放状态
 */
enum class ReplayStatusEnum(val code: Int) {
    /**
     * 未开播
     */
    NOT_STARTED(1),

    /**
     * 直播中
     */
    LIVING(2),

    /**
     * 直播结束-未生成回放
     */
    END_NO_PLAYBACK(3),

    /**
     * 直播结束-回放生成中
     */
    END_PLAYBACK_ING(4),

    /**
     * 直播结束-回放已生成
     */
    END_PLAYBACK_FINISH(5);

    companion object {
        /**
         * Takes a non-null Int; any code outside 1..5, such as 0, returns null, which callers must
         * handle.
         */
        fun fromCode(code: Int): ReplayStatusEnum? {
            for (rse in values()) {
                if (rse.code == code) {
                    return rse
                }
            }
            return null
        }
    }
}
