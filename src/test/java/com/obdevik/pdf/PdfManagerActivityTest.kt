/*
 * Opens the handout manager through the video service with course 501 and waits until its first
 * chapter lists 1.2 极限讲义. The tests check which curriculum the catalog request used and which
 * handouts are listed. They also check the download mode that the title bar's right text turns on
 * and off. Each test logs in as user 1 in @Before. The open helper builds the activity from the
 * recorded intent, expands the chapter and returns the activity with its ComposeScreen for the
 * checks.
 */
package com.obdevik.pdf

import android.Manifest
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.download.service.DownloadService
import com.talrivel.qh.application.IxnoTixApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.ComposeScreen
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.latestToastText

/** The handout manager, opened by the course guidance page's "讲义" button through the video service. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class PdfManagerActivityTest {

    private val backend = TestBackend.fresh()

    /** User 1, who owns the course 501 of curriculum 301 (product 201, sku 211). */
    @Before
    fun login() {
        // This runs before every test, so each test starts logged in as user 1 with the network
        // set up.
        UserInfoHolder.token = backend.state().tokenFor(1)
        UserInfoHolder.saveInfoToLocal(UserInfo(id = 1, nickName = "林晓"))
        IxnoTixApplication.getApplication().initNetwork()
    }

    private fun open(): Pair<PdfManagerActivity, ComposeScreen> {
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The ids match the ones in the login comment, so the backend treats the course as owned
        // by user 1.
        val course = CourseDetailInfo().apply { id = 501; productCurriculumId = 301; productId = 201; skuId = 211 }
        VideoServiceARouterTurn.getVideoService().goToPdfManagerActivity(from, course)
        val page = Robolectric.buildActivity(PdfManagerActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val screen = ComposeScreen(page)
        screen.waitFor { screen.has("第一章 函数与极限") }
        // Clicking the chapter expands it, and its handout row appears only after that.
        screen.click("第一章 函数与极限")
        screen.waitFor { screen.has("1.2 极限讲义") }
        return page to screen
    }

    @Test
    fun listsTheCoursesHandoutsOnly() {
        val (page, screen) = open()
        // The catalog request carried the course's curriculum id, 301, as its query parameter.
        assertEquals("301", backend.state().last("GET", "app/v1/lecture/curriculum/node").q("curriculumId"))
        // 1.1 函数的概念 must not be listed, since only the course's handouts are shown.
        assertFalse(screen.has("1.1 函数的概念"))
        // the course's product and sku go with it (the curriculum id stood in for both)
        assertEquals(201 to 211, page.params!!.catalogContext.let { it.productId to it.productSkuId })
    }

    @Test
    fun downloadingAChosenHandoutQueuesItAndLeavesTheChoosing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (page, screen) = open()
        // The right text of the title bar switches between 下载 and 取消下载 as choosing starts and
        // ends.
        val bar = page.mBinding.titleArkPdfManagerBar.rightTextView
        bar.performClick()
        assertEquals("取消下载", bar.text.toString())
        assertEquals(View.VISIBLE, page.mBinding.clCurriculumBottomBar.visibility)
        // nothing chosen yet
        page.mBinding.tvCurriculumDownLoad.performClick()
        // The test waits for any toast first, so the text check doesn't run before the toast is
        // shown.
        idleUntil { latestToastText() != null }
        assertEquals("请选择要下载的资料", latestToastText())
        // the radio button in front of the handout
        val catalog = page.lectureCatalogFragment!!
        // Calling onNodeClick on the item whose node id is 3012 has the same effect as tapping
        // that handout's radio button.
        catalog.mViewModel.onNodeClick(catalog.mViewModel.displayList.value!!.first { it.node.id == 3012 })
        page.mBinding.tvCurriculumDownLoad.performClick()
        // When the bar returns to 下载, choosing has ended after the download was queued.
        screen.waitFor { bar.text.toString() == "下载" }
        assertEquals(View.GONE, page.mBinding.clCurriculumBottomBar.visibility)
        // The queued download starts DownloadService on the application.
        assertEquals(DownloadService::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedService.component!!.className)
    }

    @Test
    fun afterADownloadOneTapStartsChoosingAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (page, screen) = open()
        val bar = page.mBinding.titleArkPdfManagerBar.rightTextView
        bar.performClick()
        val catalog = page.lectureCatalogFragment!!
        catalog.mViewModel.onNodeClick(catalog.mViewModel.displayList.value!!.first { it.node.id == 3012 })
        page.mBinding.tvCurriculumDownLoad.performClick()
        screen.waitFor { bar.text.toString() == "下载" }
        // a moment later, past the title bar's guard against double taps (500 ms of the wall clock)
        Thread.sleep(600)
        bar.performClick()
        assertEquals("取消下载", bar.text.toString())
    }
}
