/*
 * Converts replay status codes 1 to 5 into states that run from not started, through live, to
 * replay finished.
 */
package com.obdevik.common.bean.arkcatalog.enums

/**
 * 回放状态 1-未开始本期直播 2-正在直播 3-直播结束暂无回放 4-回放生成中 5-回放完成
 */
enum class ReplayStatusEnum(_code: Int) {
    NOT_STARTED(1),
    LIVING(2),
    END_NO_PLAYBACK(3),
    END_PLAYBACK_ING(4),
    END_PLAYBACK_FINISH(5);

    val code: Int = _code

    companion object {
        /**
         * Any code outside 1 to 5, such as 0 or 6, yields null, so callers must handle an
         * unrecognised status.
         */
        fun fromCode(code: Int): ReplayStatusEnum? {
            return when (code) {
                NOT_STARTED.code -> NOT_STARTED
                LIVING.code -> LIVING
                END_NO_PLAYBACK.code -> END_NO_PLAYBACK
                END_PLAYBACK_ING.code -> END_PLAYBACK_ING
                END_PLAYBACK_FINISH.code -> END_PLAYBACK_FINISH
                else -> null
            }
        }
    }
}
