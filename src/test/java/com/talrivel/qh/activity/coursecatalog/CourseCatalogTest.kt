/*
 * Drives the older catalogue from end to end under Robolectric. A logged-in user's bridge call,
 * made on a bare activity, starts the catalogue. The catalogue is then built from that recorded
 * intent and filled from the fake server. Opening one lesson starts the player. The steps must run
 * in this order, because each screen is built only from the intent the step before it left.
 */
package com.talrivel.qh.activity.coursecatalog

import android.app.Activity
import android.widget.ListView
import com.talrivel.qh.R
import com.talrivel.qh.openLesson
import com.talrivel.qh.api.BaseJavaScriptInterface
import com.talrivel.qh.ccvideo.player.MediaPlayCCActivity
import com.talrivel.qh.utils.UserManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.TestBackend
import testsupport.freshInstall
import testsupport.loggedInAs
import testsupport.started
import testsupport.waitShows

/** The older shell's course catalogue, opened by the H5 pages' bridge: chapters and lessons from the server, a lesson opens the player. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class CourseCatalogTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own fake server and starts
     * with no requests or seeded rows.
     */
    private val backend = TestBackend.fresh()

    init {
        freshInstall()
    }

    @Test
    fun theBridgeOpensTheCatalogueAndALessonOpensThePlayer() {
        loggedInAs(backend, 1)
        UserManager.getInstance().setUserId("1")
        // This plain activity exists only to host the bridge. Nothing on it is shown or checked.
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        BaseJavaScriptInterface(page, null).goDirectoryPage("tc-901", "0")

        // started returns the intent recorded for this class, so the catalogue gets the course id
        // tc-901 that the bridge put into it.
        val catalogue = Robolectric.buildActivity(CourseCatalogExpandableActivity::class.java,
            started(CourseCatalogExpandableActivity::class.java.name)).setup().visible().get()
        waitShows(catalogue, "2027考研政治强化班", "课时：24", "测试训练", "答疑", "课程评价", "第一章 马克思主义哲学")

        val list = catalogue.findViewById<ListView>(R.id.lv_catalog_noscroll)
        openLesson(list, "第一章 马克思主义哲学", "第一节 物质与意识", "物质的客观实在性")

        val player = started(MediaPlayCCActivity::class.java.name)
        // The video id comes from the server's lesson row. The course id and title show that both
        // the bridge's data and the row's data reached the player.
        assertEquals("CC0001AA", player.getStringExtra("videoId"))
        assertEquals("tc-901", player.getStringExtra("courseid"))
        assertEquals("物质的客观实在性", player.getStringExtra("title"))
    }
}
