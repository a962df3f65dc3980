/*
 * Callback contract for adding, editing and deleting a user's video marks, each receiving the
 * VideoMark concerned.
 */
package com.obdevik.record.main.listener

import com.obdevik.common.bean.video.VideoMark

interface OnUserVideoMarkListener {
    fun addUserVideoMark(videoMark: VideoMark)//添加打点

    fun editUserVideoMark(videoMark: VideoMark)//编辑打点

    fun deleteUserVideoMark(videoMark: VideoMark)//删除打点
}
