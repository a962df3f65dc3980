/*
 * Follows the bridge's catalogue call with class type "5" into the VIP-teacher guide screen, and
 * checks that it shows the server's course, countdown and first chapter. It also checks that an
 * unread notice, seeded on the fake server before the screen opens, lights the message dot.
 */
package com.talrivel.qh.activity.coursecatalog

import android.app.Activity
import android.view.View
import com.talrivel.qh.R
import com.talrivel.qh.api.BaseJavaScriptInterface
import com.talrivel.qh.utils.UserManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.TestBackend
import testsupport.freshInstall
import testsupport.idleUntil
import testsupport.loggedInAs
import testsupport.started
import testsupport.waitShows

/** A VIP course's guide page, opened by the bridge's catalogue call: its class's countdown, its unread-notice dot and its catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class VipCatalogueTest {

    private val backend = TestBackend.fresh()

    init {
        freshInstall()
    }

    @Test
    fun theVipCourseShowsItsCountdownNoticeDotAndCatalogue() {
        loggedInAs(backend, 1)
        UserManager.getInstance().setUserId("1")
        // Seeds one notice for user 1 in class 7705 with read set to "0". That unread state is
        // what should make the dot visible.
        backend.state().put("talrivelVipNotices", """[{"userId": 1, "classId": "7705", "read": "0"}]""")
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        BaseJavaScriptInterface(page, null).goDirectoryPage("tc-905", "5")

        val guide = Robolectric.buildActivity(CourseCatalogExpandableActivityVipTeacher::class.java,
            started(CourseCatalogExpandableActivityVipTeacher::class.java.name)).setup().visible().get()
        waitShows(guide, "2027考研英语VIP导学班", "距离2027考研还有", "第一章 长难句")
        val dot = guide.findViewById<View>(R.id.iv_teacher_message_hit)
        // The dot is checked in a polling loop rather than once, so it may turn visible after the
        // texts have already appeared.
        idleUntil { dot.visibility == View.VISIBLE }
    }
}
