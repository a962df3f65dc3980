package com.obdevik.ccvideo.download.video

import com.obdevik.ccvideo.download.util.ArkFileUtil
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.config.UserInfoHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The legacy downloader's queue: one download at a time in the order queued, a lesson queued or
 * finished once only, a restart pauses what was unfinished, and deleting a course's downloads
 * leaves other courses' downloads alone.
 */
@RunWith(RobolectricTestRunner::class)
class ArkVideoDownloadQueueTest {

    private fun queued(courseId: String, resourceId: String, vid: String): ArkVideoDownloadInfo =
        ArkVideoDownloadHelper.newVideoDownloadInfo(
            vid, resourceId, "课节$resourceId", courseId, resourceId, "-1", "", 1,
            ArkVideoDownloadHelper.DOWNLOAD_VIDEO_TYPE_CC_PLAYBACK, ArkVideoDownloadHelper.DEFINATION_HIGH, null
        )

    private fun finish(info: ArkVideoDownloadInfo) {
        val dir = ArkFileUtil.getPlaybackDownloadFilePath(info.pathType, info.videoId)
        dir.mkdirs()
        info.path = dir.path
        ArkVideoDownloadDao.downloadFinished(info.id, info)
    }

    @Test
    fun downloadsOneAtATimeInQueueOrderAndEachLessonOnce() {
        ArkVideoDownloadDao.initData()
        UserInfoHolder.token = "token-7"
        UserInfoHolder.saveInfoToLocal(UserInfo(id = 7))
        val first = queued("21", "1", "v-1")
        val second = queued("21", "2", "v-2")
        ArkVideoDownloadDao.addDownloadVideos(listOf(first, second))
        assertEquals(ArkVideoDownloadHelper.WAIT, first.status)

        assertEquals(first.id, ArkVideoDownloadDao.getNextDownloadVideoInfo().id)
        first.status = ArkVideoDownloadHelper.DOWNLOAD
        // while one downloads, nothing else starts
        assertNull(ArkVideoDownloadDao.getNextDownloadVideoInfo())

        // the same lesson again is not queued twice
        ArkVideoDownloadDao.addDownloadVideos(listOf(queued("21", "1", "v-1")))
        assertEquals(2, ArkVideoDownloadDao.getDownloadingList().size)

        finish(first)
        assertEquals(second.id, ArkVideoDownloadDao.getNextDownloadVideoInfo().id)
        assertEquals(listOf(second.id), ArkVideoDownloadDao.getDownloadingList().map { it.id })
        // a finished lesson is not queued again either
        ArkVideoDownloadDao.addDownloadVideos(listOf(queued("21", "1", "v-1")))
        assertFalse(ArkVideoDownloadDao.isInDownloadingQueue(first.id))

        // after a restart the unfinished one waits paused until the user resumes it
        ArkVideoDownloadDao.initData()
        assertEquals(ArkVideoDownloadHelper.PAUSE, ArkVideoDownloadDao.getVideoDownloadingByKey(second.id).status)
        assertNull(ArkVideoDownloadDao.getNextDownloadVideoInfo())
        assertTrue(ArkVideoDownloadDao.isInDownloaedQueue(first.id))
    }

    @Test
    fun deletingACourseKeepsTheDownloadsOfOtherCourses() {
        ArkVideoDownloadDao.initData()
        UserInfoHolder.token = "token-9"
        UserInfoHolder.saveInfoToLocal(UserInfo(id = 9))
        val ofCourse12 = queued("12", "1", "v-121")
        val ofCourse123 = queued("123", "4", "v-1234")
        ArkVideoDownloadDao.addDownloadVideos(listOf(ofCourse12, ofCourse123))
        listOf(ofCourse12, ofCourse123).forEach { finish(it) }

        ArkVideoDownloadDao.deleteVideosByCourseId("12")

        assertFalse(ArkVideoDownloadDao.isInDownloaedQueue(ofCourse12.id))
        assertTrue(ArkVideoDownloadDao.loadVideoInfoFinishByCourseId("12").isEmpty())
        assertTrue(ArkVideoDownloadDao.isInDownloaedQueue(ofCourse123.id))
        assertEquals(1, ArkVideoDownloadDao.loadVideoInfoFinishByCourseId("123").size)
    }
}
