/*
 * Mutable data class for one note mark on a video: its text, image, time offset and type, and the
 * curriculum, node, course and video it belongs to. Every property has a default, so it can be
 * built with no arguments; the companion holds integer note-category codes.
 */
package com.obdevik.common.bean.video

data class VideoMark(
        var id: Int = 0,
        var createTime: String = "",
        var content: String = "",
        var imageAddress: String = "",
        var curriculumId: Int = 0,
        var nodeId: Int = 0,
        var timeOffset: Int = 0,
        var type: Int = 0,
        var userProductId: Int = 0,
        var videoId: Int = 0,
        var videoTime: Int = 0,
        var videoType: Int = 0,
        var videoName: String = "",
        var courseId: Int = 0,
        var courseName: String = ""
) {
    companion object {
        val STUDY_NOTE_ALL = 0    //全部笔记（包含重点记录、疑点记录、自定义记录）
        /**
         * Same value 0 as STUDY_NOTE_ALL, so the two compare equal.
         */
        val STUDY_NOTE_RECORD = 0
        val STUDY_NOTE_FOCUS = 1  //重点记录
        val STUDY_NOTE_DOUBT = 2  //疑点记录
        val STUDY_NOTE_CUSTOMIZATION = 3  //自定义记录
        /**
         * Shares value 1 with STUDY_NOTE_FOCUS.
         */
        val STUDY_NOTE_REPLAY = 1 //回放笔记
    }
}
