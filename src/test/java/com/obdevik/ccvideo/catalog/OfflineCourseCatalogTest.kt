/*
 * Seeds the download bookkeeping with one finished CC playback download for course "12" while user
 * 7 is logged in. It then opens CourseCatalogFragment in offline mode through VideoArouterTurn and
 * waits for the lesson's name on screen. Edit mode, check-all and delete then run in that order.
 * Afterwards neither the download queue nor the course's finished list holds the entry. The
 * download is recorded and marked finished before the fragment is created, so the catalog finds it
 * when it loads.
 */
package com.obdevik.ccvideo.catalog

import androidx.fragment.app.FragmentActivity
import com.obdevik.ccvideo.catalog.ui.CourseCatalogFragment
import com.obdevik.ccvideo.download.util.ArkFileUtil
import com.obdevik.ccvideo.download.video.ArkVideoDownloadDao
import com.obdevik.ccvideo.download.video.ArkVideoDownloadHelper
import com.obdevik.common.bean.arkcatalog.CourseResource
import com.obdevik.common.bean.enumbean.CourseCatalogEnum
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.router.VideoArouterTurn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.idleUntil
import testsupport.screenTexts

/**
 * The offline course catalog the download manager hosts (built through its route): it lists what
 * the download bookkeeping holds as finished for the course, and its edit mode deletes it.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineCourseCatalogTest {

    @Test
    fun listsFinishedDownloadsOfTheCourseAndDeletesTheChecked() {
        UserInfoHolder.token = "token-7"
        UserInfoHolder.saveInfoToLocal(UserInfo(id = 7))
        // The fourth argument, "12", is the course id that the CourseDetailInfo below and the
        // final lookup also use.
        val info = ArkVideoDownloadHelper.newVideoDownloadInfo(
            "vid-1", "55", "第一讲", "12", "9", "-1", "", 1,
            ArkVideoDownloadHelper.DOWNLOAD_VIDEO_TYPE_CC_PLAYBACK, ArkVideoDownloadHelper.DEFINATION_HIGH, null
        )
        // the catalog's download button hands the lesson's resource on with the download
        info.mCourseResource = CourseResource(resourceId = 9, resourceName = "第一讲", resourceType = 1, vid = "vid-1")
        ArkVideoDownloadDao.addDownloadVideos(listOf(info))
        val unzipped = ArkFileUtil.getPlaybackDownloadFilePath(info.pathType, "vid-1")
        // The playback directory is created and stored as the path before the download is marked
        // finished, so the finished record points at an existing directory.
        unzipped.mkdirs()
        info.path = unzipped.path
        ArkVideoDownloadDao.downloadFinished(info.id, info)

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val detail = CourseDetailInfo(id = 12, productName = "课程",
            courseCatalogEnum = CourseCatalogEnum.COURSE_CATALOG_COURSE_OFFLINE)
        val catalog = VideoArouterTurn.goToCourseCatalogFragment(host, detail) as CourseCatalogFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, catalog).commitNow()
        // The list loads after the fragment starts, so the test waits until the lesson's name is
        // on screen.
        idleUntil { screenTexts(host).contains("第一讲") }

        // Edit mode has to be on before check-all and delete.
        catalog.isOnClickDownLoad(true)
        catalog.setCheckAll()
        catalog.deleteSelect()
        assertFalse(ArkVideoDownloadDao.isInDownloaedQueue(info.id))
        // Deleting removes the entry from the queue and from the course's finished downloads
        // alike.
        assertTrue(ArkVideoDownloadDao.loadVideoInfoFinishByCourseId("12").isEmpty())
    }
}
