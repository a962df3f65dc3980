/*
 * Integer codes for catalog resource kinds and for the five replay states of a live session, kept
 * as public vars, so any code may reassign them.
 */
package com.obdevik.common.bean.arkcatalog

 class CourseResourceType {
    /**
     * The two groups overlap at 2, so match a value only against codes from its own group.
     */
    companion object {
        /**
         * 目录-直播
         */
        var CATALOG_LIVE = 2

        /**
         * 内容-视频
         */
        var CONTENT_VIDEO = 3

        /**
         * 内容-word
         */
        var CONTENT_WORD = 4

        /**
         * 回放状态-未开始
         */
        var REPLAY_STATUS_NOT_STARTED = 1

        /**
         * 回放状态-直播中
         */
        var REPLAY_STATUS_LIVING = 2

        /**
         * 回放状态-直播结束无回放
         */
        var REPLAY_STATUS_END_NO_PLAYBACK = 3

        /**
         * 回放状态-直播结束回放中
         */
        var REPLAY_STATUS_END_PLAYBACK_ING = 4

        /**
         * 回放状态-直播结束回放结束
         */
        var REPLAY_STATUS_END_PLAYBACK_FINISH = 5
    }
}
