package com.talrivel.qh.activity.h5

import android.app.Activity
import android.content.Intent
import com.obdevik.catalog.model.StudyGuideCatalogParams
import com.obdevik.common.bean.catalog.RecordParams
import com.obdevik.common.router.ArouterTurn
import com.obdevik.record.main.RecordVideoActivity
import com.talrivel.qh.activity.coursecatalog.CourseCatalogExpandableActivity
import com.talrivel.qh.activity.coursecatalog.CourseCatalogExpandableActivityVipTeacher
import com.talrivel.qh.activity.h5.course.H5CourseDetailActivity
import com.talrivel.qh.activity.login.LoginActivity
import com.talrivel.qh.activity.personal.coupons.MyCouponsActivity
import com.talrivel.qh.activity.purchaseprocess.ConfirmOrderNewActivity
import com.talrivel.qh.api.ParamNames
import com.talrivel.qh.controller.JumpControl
import com.talrivel.qh.net.HTTPInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.freshInstall
import testsupport.idleUntil
import testsupport.latestToastText
import testsupport.loggedInAs
import testsupport.started

/** The JS bridge ("android") of the older shell's H5 pages: each call opens the screen it names. */
@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {

    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    /** A topic page opened by its route, as the newer screens open it. */
    private fun page(): SpecialTopicActivity {
        freshInstall()
        // the login jump keeps the first screen it was asked from, as a fresh start of the app has none yet
        JumpControl::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ArouterTurn.goToTextWebViewActivity(app, backend.baseUrl() + "h5/topic?id=1", true)
        return Robolectric.buildActivity(SpecialTopicActivity::class.java, started(SpecialTopicActivity::class.java.name)).setup().get()
    }

    private fun next(from: Activity): Intent = shadowOf(from).nextStartedActivity

    @Test
    fun callsOpenTheCourseDetailCatalogueCouponsAndPages() {
        val page = page()
        loggedInAs(backend, 1)
        val bridge = page.javaScriptinterface

        bridge.goCourseDetail("c101")
        val detail = next(page)
        assertEquals(H5CourseDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(HTTPInterface.H5_COURSE_DETAIL + "c101", detail.getStringExtra(ParamNames.SpecialTopicURl))

        bridge.goDirectoryPage("c101", "1")
        next(page).let {
            assertEquals(CourseCatalogExpandableActivity::class.java.name, it.component!!.className)
            assertEquals("c101", it.getStringExtra("courseId"))
        }
        // a VIP teacher course ("5") has its own catalogue
        bridge.goDirectoryPage("""{"courseId":"c102","classType":"5"}""")
        next(page).let {
            assertEquals(CourseCatalogExpandableActivityVipTeacher::class.java.name, it.component!!.className)
            assertEquals("c102", it.getStringExtra("courseId"))
        }

        bridge.goCourseTicket()
        assertEquals(MyCouponsActivity::class.java.name, next(page).component!!.className)

        // another H5 page opens in a new topic page, marked as opened in the app
        bridge.openH5Page(backend.baseUrl() + "h5/sale")
        next(page).let {
            assertEquals(SpecialTopicActivity::class.java.name, it.component!!.className)
            assertEquals(backend.baseUrl() + "h5/sale?app=1", it.getStringExtra(ParamNames.SpecialTopicURl))
        }

        // a lesson's playback opens the recorded player on that course's lesson
        bridge.goVideoPlayback("""{"courseId":"501","chapterId":"3011"}""")
        idleUntil { shadowOf(page).peekNextStartedActivity() != null }
        next(page).let {
            assertEquals(RecordVideoActivity::class.java.name, it.component!!.className)
            val catalog = ((it.getSerializableExtra("extra_record_video_page_info") as RecordParams).catalogParams as StudyGuideCatalogParams).catalogContext
            assertEquals(listOf(501, 3011), listOf(catalog.userProductId, catalog.chapterId))
        }
    }

    @Test
    fun loggedOutCallsThatNeedAnAccountOpenTheLoginInstead() {
        val page = page()
        page.javaScriptinterface.goCourseTicket()
        assertEquals(LoginActivity::class.java.name, next(page).component!!.className)
        assertNull(shadowOf(page).nextStartedActivity)
    }

    @Test
    fun buyingReadsTheCoursesAndTheActivityFromThePagesJson() {
        val page = page()
        loggedInAs(backend, 1)
        // repeated ids are bought once; a group-buy (activity type 1) passes its group, a package its id
        page.javaScriptinterface.buyCourse("""{"courseId":"c1,c2,c1","courseType":"1","coursePackageId":"77","activityType":"1","activityId":"g9"}""")
        val order = next(page)
        assertEquals(ConfirmOrderNewActivity::class.java.name, order.component!!.className)
        assertEquals(arrayListOf("c1", "c2"), order.getSerializableExtra(ParamNames.COURSE_IDS))
        assertEquals("g9", order.getStringExtra("fightgroupactivityid"))
        assertNull(order.getStringExtra("secondKillId"))
        assertEquals(1, order.getIntExtra(ParamNames.COURSE_PACKAGE_TYPE, -1))
        assertEquals(77, order.getIntExtra(ParamNames.COURSE_PACKAGE_ID, -1))

        // a flash sale (type 2) passes its sale instead
        page.javaScriptinterface.buyCourse("""{"courseId":"c3","activityType":"2","activityId":"k4"}""")
        next(page).let {
            assertEquals("k4", it.getStringExtra("secondKillId"))
            assertNull(it.getStringExtra("fightgroupactivityid"))
            assertEquals(0, it.getIntExtra(ParamNames.COURSE_PACKAGE_TYPE, -1))
            // the package bought before on this page is not carried into this order
            assertEquals(0, it.getIntExtra(ParamNames.COURSE_PACKAGE_ID, -1))
        }

        // older pages pass the ids as plain text
        page.javaScriptinterface.buyCourse("c5,c6,c5")
        assertEquals(arrayListOf("c5", "c6"), next(page).getSerializableExtra(ParamNames.COURSE_IDS))

        // no course named: nothing opens
        page.javaScriptinterface.buyCourse("""{"courseType":"0"}""")
        assertEquals("参数错误", latestToastText())
        assertNull(shadowOf(page).nextStartedActivity)
    }

    @Test
    fun theAppInfoTellsThePageTheVersionWithoutDotsOrSuffix() {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "3.12.1_debug"
        val page = page()
        page.javaScriptinterface.getAppInfo()
        assertEquals("javascript:setAppInfo('{\"appVersion\":\"3121\" }')", loaded(page.wbView))
    }

    @Test
    fun aLiveRoomLinkLogsInToTheRoomAndShowsTheLiveServicesAnswer() {
        val page = page()
        page.javaScriptinterface.goLiveRoomPage("https://view.csslcloud.net/api/view/index?roomid=R7&userid=U1")
        idleUntil { latestToastText() == "live service unavailable (room R7)" }
        assertNull(shadowOf(page).nextStartedActivity)
        // a link without its room is refused before any login
        page.javaScriptinterface.goLiveRoomPage("https://view.csslcloud.net/api/view/index?userid=U1")
        assertEquals("参数错误", latestToastText())
    }
}
