/*
 * Checks the handoff from the older download manager to the recorded player for a plain CC lesson.
 * The lesson is queued and finished through the downloader's helper and DAO, the manager and
 * course screens are built from the intents the router and the taps start, and the tapped lesson's
 * RecordingVideoInfo is read from the intent started for the player. Each expected field traces
 * back to an argument given to newVideoDownloadInfo or newCourseInfo, so changing those arguments
 * changes the expectations.
 */
package com.obdevik.ccvideo.download.main

import androidx.fragment.app.FragmentActivity
import com.obdevik.ccvideo.download.bean.ArkMenuInfo
import com.obdevik.ccvideo.download.finished.ArkDownloadedManagerActivity
import com.obdevik.ccvideo.download.util.ArkFileUtil
import com.obdevik.ccvideo.download.video.ArkVideoDownloadDao
import com.obdevik.ccvideo.download.video.ArkVideoDownloadHelper
import com.obdevik.common.bean.arkcatalog.CourseResource
import com.obdevik.common.bean.enumbean.CourseCatalogEnum
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.bean.study.RecordingVideoInfo
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.router.ArouterTurn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.started
import testsupport.tap
import testsupport.waitShows

/**
 * A downloaded recorded lesson of the older download manager opens the older recorded player with
 * what the download stored (course, product, curriculum, video, resource), marked as offline.
 * Runs once the older recorded player and its route /ccvideo/video/RecordingVideoPlayActivity join.
 */
@RunWith(RobolectricTestRunner::class)
class ArkDownloadedRecordedLessonTest {

    @Test
    fun aDownloadedRecordedLessonOpensTheRecordedPlayerOffline() {
        // The login is set before the lesson is recorded, as in the manager tests.
        UserInfoHolder.token = "token-6"
        UserInfoHolder.saveInfoToLocal(UserInfo(id = 6))
        // DOWNLOAD_VIDEO_TYPE_CC rather than the playback type leads the course screen to the
        // recorded player; the arguments give vid "vid-61", chapter "75", course "61" and resource
        // "801".
        val info = ArkVideoDownloadHelper.newVideoDownloadInfo(
            "vid-61", "75", "录播一", "61", "801", "-1", "", 1, ArkVideoDownloadHelper.DOWNLOAD_VIDEO_TYPE_CC,
            ArkVideoDownloadHelper.DEFINATION_HIGH, null
        )
        info.mCourseResource = CourseResource(resourceId = 801, resourceName = "录播一", resourceType = 1, vid = "vid-61")
        val course = ArkVideoDownloadHelper.newCourseInfo("61", "9", "5", "物理精讲班", "", 0)
        course.skuId = 66
        // Queuing also stores the course with its SKU 66.
        ArkVideoDownloadHelper.downloadVideo(RuntimeEnvironment.getApplication(), listOf(info), emptyList<ArkMenuInfo>(), course)
        // A recorded lesson is a single file rather than a replay's directory, so only its parent
        // directory is created before content is written.
        val file = ArkFileUtil.getVideoDownloadFilePath(info.pathType, "vid-61")
        file.parentFile?.mkdirs()
        file.writeText("video")
        info.path = file.path
        // Finishing moves the record into the finished set that the course screen lists.
        ArkVideoDownloadDao.downloadFinished(info.id, info)

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ArouterTurn.goToArkDownLoadMain(host)
        val screen = Robolectric.buildActivity(ArkDownLoadMainActivity::class.java, started(ArkDownLoadMainActivity::class.java.name)).setup().get()
        waitShows(screen, "物理精讲班")
        tap(screen, "物理精讲班")
        val courseScreen = Robolectric.buildActivity(ArkDownloadedManagerActivity::class.java, started(ArkDownloadedManagerActivity::class.java.name)).setup().get()
        waitShows(courseScreen, "录播一")
        tap(courseScreen, "录播一")

        val recording = started("com.obdevik.record.RecordingReplayVideoPlayActivity")
            .getSerializableExtra("recording_video_page_info") as RecordingVideoInfo
        // Opened from a download, the catalog value is COURSE_CATALOG_COURSE_OFFLINE.
        assertEquals(CourseCatalogEnum.COURSE_CATALOG_COURSE_OFFLINE, recording.courseCatalogEnum)
        assertEquals(61, recording.courseId)
        // Product "9" and curriculum "5" come from newCourseInfo and arrive as ints, and the
        // course name comes from there too.
        assertEquals(9, recording.productId)
        assertEquals(5, recording.productCurriculumId)
        assertEquals("物理精讲班", recording.courseName)
        // The chapter, vid, resource and name come from the lesson record built above.
        assertEquals(75, recording.chapterId)
        assertEquals("vid-61", recording.videoId)
        assertEquals(801, recording.resourceId)
        assertEquals("录播一", recording.videoName)
        // videoType "1" here, against "3" for a downloaded replay.
        assertEquals("1", recording.videoType)
    }
}
