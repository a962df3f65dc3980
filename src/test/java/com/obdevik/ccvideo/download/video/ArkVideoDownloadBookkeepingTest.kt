package com.obdevik.ccvideo.download.video

import com.obdevik.ccvideo.download.util.ArkFileUtil
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.config.UserInfoHolder
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The legacy downloader's bookkeeping: a replay queued and finished for the logged-in user is what
 * the course calendar later finds on disk, and it is still known as finished after a restart.
 */
@RunWith(RobolectricTestRunner::class)
class ArkVideoDownloadBookkeepingTest {

    private fun logIn(userId: Int) {
        UserInfoHolder.token = "token-$userId"
        UserInfoHolder.saveInfoToLocal(UserInfo(id = userId))
    }

    @Test
    fun finishedReplayOfTheLoggedInUserIsFoundOnDisk() {
        logIn(7)
        val info = ArkVideoDownloadHelper.newVideoDownloadInfo(
            "vid-1", "55", "第一讲", "12", "9", "-1", "", 1,
            ArkVideoDownloadHelper.DOWNLOAD_VIDEO_TYPE_CC_PLAYBACK, ArkVideoDownloadHelper.DEFINATION_HIGH, null
        )
        ArkVideoDownloadDao.addDownloadVideos(listOf(info))
        assertTrue(ArkVideoDownloadDao.isInDownloadingQueue("12_-1_9"))

        // the replay handler's end: the package is unpacked, then the record is marked finished
        val unzipped = ArkFileUtil.getPlaybackDownloadFilePath(info.pathType, "vid-1")
        assertFalse(ArkVideoDownloadHelper.isPlaybackFileExist("12", "55"))
        unzipped.mkdirs()
        info.path = unzipped.path
        ArkVideoDownloadDao.downloadFinished(info.id, info)
        assertTrue(ArkVideoDownloadHelper.isPlaybackFileExist("12", "55"))
        // another chapter, and the same chapter for another user, have no download
        assertFalse(ArkVideoDownloadHelper.isPlaybackFileExist("12", "56"))
        logIn(8)
        assertFalse(ArkVideoDownloadHelper.isPlaybackFileExist("12", "55"))

        // a restart rebuilds the queues from the table
        ArkVideoDownloadDao.initData()
        assertTrue(ArkVideoDownloadDao.isInDownloaedQueue("12_-1_9"))
        assertFalse(ArkVideoDownloadDao.isInDownloadingQueue("12_-1_9"))
    }
}
