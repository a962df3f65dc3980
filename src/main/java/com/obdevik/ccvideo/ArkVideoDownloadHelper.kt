/*
 * Holds string codes for download kinds and passes BJY download lookups by course and chapter id
 * straight to BjyDownloadQueryManager, returning its nullable result unchanged.
 */
package com.obdevik.ccvideo

import com.baijiayun.download.DownloadModel
import com.baijiayun.download.DownloadTask
import com.obdevik.download.BjyDownloadQueryManager

object ArkVideoDownloadHelper {

    //cc视频如果有回放（直播视频,录播视频）
    const val DOWNLOAD_VIDEO_TYPE_CC = "1"
    const val DOWNLOAD_VIDEO_TYPE_CC_PLAYBACK = "2"

    const val DOWNLOAD_FILE = "3"

    const val DOWNLOAD_VIDEO_TYPE_BJY = "4"
    const val DOWNLOAD_VIDEO_TYPE_BJY_PLAYBACK = "5"


    /**
     * Recorded videos resolve to a DownloadModel and playback videos to a DownloadTask; null means
     * the query found no match.
     */
    fun getBjyFilePath(courseId: String, chapterId: String): DownloadModel? {
        return BjyDownloadQueryManager.getRecordDownloadModel(courseId, chapterId)
    }

    fun getBjyPlayBackFilePath(courseId: String, chapterId: String): DownloadTask? {
        return BjyDownloadQueryManager.getPlaybackDownloadTask(courseId, chapterId)
    }
}
