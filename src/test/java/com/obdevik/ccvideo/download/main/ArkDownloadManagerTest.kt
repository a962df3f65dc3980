/*
 * Drives the older download manager end to end under Robolectric: each test logs a user in,
 * records finished lessons through the same helper and DAO calls the downloader uses, then opens
 * the manager through the router and acts on it by visible text. ArkVideoDownloadDao holds the
 * rows, so what a test seeds there is what the screens list and what the delete actions remove,
 * and the assertions read the DAO back after the taps. The login must come before
 * downloadFinished, and the per-course screen is built from the intent that the manager itself
 * started.
 */
package com.obdevik.ccvideo.download.main

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.obdevik.ccvideo.download.bean.ArkMenuInfo
import com.obdevik.ccvideo.download.finished.ArkDownloadedManagerActivity
import com.obdevik.ccvideo.download.util.ArkFileUtil
import com.obdevik.ccvideo.download.video.ArkVideoDownloadDao
import com.obdevik.ccvideo.download.video.ArkVideoDownloadHelper
import com.obdevik.ccvideo.helper.LiveVideoLoginHelper
import com.obdevik.common.bean.arkcatalog.CourseResource
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.bean.study.ReplayVideoInfo
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.router.ArouterTurn
import com.ixnotix.commonui.DensityUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import testsupport.started
import testsupport.tap
import testsupport.waitShows

/**
 * The older download manager, opened the way the mine tab opens it (route /download/main): it lists
 * the courses the downloader finished for the logged-in user, deletes the selected ones, and a
 * downloaded lesson of a course hands on to the player with what the download stored.
 */
@RunWith(RobolectricTestRunner::class)
class ArkDownloadManagerTest {

    /**
     * Both the token and the saved user are set, and the tests rely on this happening before any
     * download is recorded, since another user's id does not find these lessons.
     */
    private fun logIn(userId: Int) {
        UserInfoHolder.token = "token-$userId"
        UserInfoHolder.saveInfoToLocal(UserInfo(id = userId))
    }

    /** A lesson downloaded through the program's own helper, then finished by the downloader. */
    private fun downloadFinished(courseId: String, courseName: String, skuId: Int, chapterId: String, lesson: String, videType: String, resource: CourseResource, isOpenGroup: Int? = null): String {
        // The lesson's id is joined from the course id, the "-1" argument and the resource id, so
        // course "41" with resource 501 gets the key "41_-1_501", the form the upgrade test's
        // older row also uses.
        val info = ArkVideoDownloadHelper.newVideoDownloadInfo(
            resource.vid, chapterId, lesson, courseId, "${resource.resourceId}", "-1", "", 1, videType,
            ArkVideoDownloadHelper.DEFINATION_HIGH, null
        )
        // The replay player is later handed roomId and recordId from this resource and its group
        // flag from isOpenGroup.
        info.mCourseResource = resource
        info.isOpenGroup = isOpenGroup
        // The course gets product "9" and curriculum "5"; the skuId set next is what the replay
        // test expects as productSkuId and as the live login group id.
        val course = ArkVideoDownloadHelper.newCourseInfo(courseId, "9", "5", courseName, "", 0)
        course.skuId = skuId
        // Queues the lesson as the app would; the steps below then leave on disk and in the DAO
        // what a finished download leaves.
        ArkVideoDownloadHelper.downloadVideo(RuntimeEnvironment.getApplication(), listOf(info), emptyList<ArkMenuInfo>(), course)
        // A replay download is a directory named from the path type and vid, and creating it is
        // enough for the lesson to count as present on disk.
        val file = ArkFileUtil.getPlaybackDownloadFilePath(info.pathType, resource.vid)
        file.mkdirs()
        info.path = file.path
        info.totalSize = 1024
        // Marks the record finished with this path and size; the returned path is what the replay
        // test expects as downloadPath.
        ArkVideoDownloadDao.downloadFinished(info.id, info)
        return file.path
    }

    /**
     * A host activity asks the router for /download/main, and the manager is then built from the
     * intent that request started, so it gets the extras the route adds.
     */
    private fun openDownloads(): ArkDownLoadMainActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ArouterTurn.goToArkDownLoadMain(host)
        val intent = started(ArkDownLoadMainActivity::class.java.name)
        return Robolectric.buildActivity(ArkDownLoadMainActivity::class.java, intent).setup().get()
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get()

    @Test
    fun listsDownloadedCoursesAndDeletesTheSelected() {
        logIn(7)
        // Two courses with one lesson each, so both names and the per-course count "已下载 1 个文件"
        // must show.
        downloadFinished("41", "政治强化班", 88, "55", "第一讲", ArkVideoDownloadHelper.DOWNLOAD_VIDEO_TYPE_CC_PLAYBACK,
            CourseResource(resourceId = 501, resourceName = "第一讲", resourceType = 1, vid = "vid-41"))
        downloadFinished("42", "英语基础班", 89, "56", "第二讲", ArkVideoDownloadHelper.DOWNLOAD_VIDEO_TYPE_CC_PLAYBACK,
            CourseResource(resourceId = 502, resourceName = "第二讲", resourceType = 1, vid = "vid-42"))

        val screen = openDownloads()
        waitShows(screen, "政治强化班", "英语基础班", "已下载 1 个文件")

        // 管理 turns on selection, and 全选 selects every course; its label turning into 取消全选 is
        // awaited so the delete acts on the full selection.
        tap(screen, "管理")
        tap(screen, "全选")
        waitShows(screen, "取消全选")
        tap(screen, "删除")
        // The delete asks for confirmation in a dialog, so 确定 is looked up in the latest dialog's
        // window, not in the screen.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        waitShows(screen, "暂无下载内容")
        // the empty page sits its default 180dp below the title bar
        val emptyRoot = screen.findViewById<android.view.View>(com.ixnotix.commonui.R.id.ll_empty_root)
        // The margin is compared in pixels through dp2px, so the check holds at the test's screen
        // density.
        assertEquals(DensityUtils.dp2px(screen, 180f), (emptyRoot.layoutParams as android.view.ViewGroup.MarginLayoutParams).topMargin)
        // The courses are gone from the DAO, not only from the list.
        assertTrue(ArkVideoDownloadDao.loadCourseInfos().isEmpty())
    }

    @Test
    fun aDownloadedReplayOpensTheReplayPlayerFromTheFile() {
        logIn(8)
        // isOpenGroup 1 and SKU 77 are set so the replay handoff can be checked for the group
        // login as well.
        val path = downloadFinished("51", "数学冲刺班", 77, "65", "回放一", ArkVideoDownloadHelper.DOWNLOAD_VIDEO_TYPE_CC_PLAYBACK,
            CourseResource(resourceId = 601, resourceName = "回放一", resourceType = 1, vid = "vid-51", roomId = "room-51", recordId = 701),
            isOpenGroup = 1)

        val screen = openDownloads()
        waitShows(screen, "数学冲刺班")
        tap(screen, "数学冲刺班")
        // Tapping a course starts the per-course screen, which is then built from that started
        // intent.
        val course = open(ArkDownloadedManagerActivity::class.java, started(ArkDownloadedManagerActivity::class.java.name))
        waitShows(course, "回放一")
        tap(course, "回放一")

        // The ReplayVideoInfo is read from the intent started for the replay player's class name.
        val replay = started("com.obdevik.replay.ReplayPlayActivity")
            .getSerializableExtra("replay_video_page_info") as ReplayVideoInfo
        // The asserted videoType "3" differs from the "2" an online replay gets in
        // LessonEntryTest.
        assertEquals("3", replay.videoType)
        assertTrue(replay.isCache)
        assertEquals(path, replay.downloadPath)
        assertEquals("room-51", replay.roomId)
        assertEquals("vid-51", replay.videoId)
        assertEquals(701, replay.recordId)
        // The download's string ids come back as numbers: course "51", chapter "65", and SKU 77 as
        // productSkuId.
        assertEquals(51, replay.courseId)
        assertEquals(65, replay.chapterId)
        assertEquals(77, replay.productSkuId)
        // The group id is the SKU as text, and isOpenGroup follows the flag 1 set on the lesson.
        assertEquals("77", LiveVideoLoginHelper.mGroupId)
        assertTrue(LiveVideoLoginHelper.isOpenGroup)
        // Opening a lesson leaves its download stored.
        assertFalse(ArkVideoDownloadDao.loadCourseInfos().isEmpty())
    }

    @Test
    fun aCourseScreenDeletesAllItsSelectedLessons() {
        logIn(9)
        downloadFinished("71", "历史提高班", 55, "85", "第三讲", ArkVideoDownloadHelper.DOWNLOAD_VIDEO_TYPE_CC_PLAYBACK,
            CourseResource(resourceId = 901, resourceName = "第三讲", resourceType = 1, vid = "vid-71"))
        val screen = openDownloads()
        waitShows(screen, "历史提高班")
        tap(screen, "历史提高班")
        val course = open(ArkDownloadedManagerActivity::class.java, started(ArkDownloadedManagerActivity::class.java.name))
        waitShows(course, "第三讲", "管理")

        tap(course, "管理")
        tap(course, "全选")
        waitShows(course, "取消全选")
        // On the course screen the delete needs no confirmation dialog; the screen then shows 管理
        // again with its bottom bar hidden.
        tap(course, "删除")
        waitShows(course, "管理")
        // Finished lessons are looked up by course id, so an empty list means every lesson of
        // course "71" was deleted.
        assertTrue(ArkVideoDownloadDao.loadVideoInfoFinishByCourseId("71").isEmpty())
        assertFalse(course.findViewById<android.view.View>(com.obdevik.ccvideo.R.id.clDownloadFinishedBottomBar).isShown)
    }
}
