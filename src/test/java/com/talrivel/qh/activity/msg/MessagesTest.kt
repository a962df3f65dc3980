/*
 * Drives the message centre through the real navigation path. The helper logs user 1 in on both
 * sessions, calls setAppExamType22, and routes to the personal page. It builds the main screen
 * from the intent that routing queued, clicks the Mine tab's message button, and builds the
 * message screen from the next queued intent. One test checks the two listed rows, their order and
 * unread marker, then selects all and deletes. The other seeds one course message and expects
 * tapping it to start the course catalogue.
 */
package com.talrivel.qh.activity.msg

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.common.config.AppExamTypeHelper
import com.obdevik.common.router.ArouterTurn
import com.talrivel.qh.R
import com.talrivel.qh.activity.coursecatalog.CourseCatalogExpandableActivityVipTeacher
import com.talrivel.qh.activity.main.MainActivity
import com.talrivel.qh.fragment.legacySession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs
import testsupport.started
import testsupport.tap
import testsupport.waitShows

/** The older shell's message centre, opened by the Mine tab's message button: the user's messages, newest first, and deleting them. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {

    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    private fun openedFromTheMineTab(): Message2Activity {
        loggedInAs(backend, 1)
        legacySession(backend, 1)
        AppExamTypeHelper.setAppExamType22()
        ArouterTurn.goToPersonalPage(app)
        // nextStartedActivity consumes the intent the previous step queued, so routing, the main
        // screen and the message click must run in this order for each build to receive the right
        // intent.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        waitShows(main, "我的订单")
        main.findViewById<View>(R.id.mine_message).performClick()
        return Robolectric.buildActivity(Message2Activity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
    }

    @Test
    fun listsTheUsersMessagesAndDeletesTheSelectedOnes() {
        val screen = openedFromTheMineTab()

        val list = screen.findViewById<RecyclerView>(R.id.rcv_msg)
        // The adapter fills from the backend after setup, so the test waits for both of user 1's
        // messages before looking at any row.
        idleUntil { (list.adapter?.itemCount ?: 0) == 2 }
        // A manual measure and layout with a tall frame binds both rows, so findViewByPosition
        // returns views for positions 0 and 1 instead of null.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        assertEquals("课程上新", list.layoutManager!!.findViewByPosition(0)!!.findViewById<TextView>(R.id.tvMessageTitle).text.toString())
        // the unread-message marker shows on the unread message only
        assertEquals(listOf(View.VISIBLE, View.GONE), (0..1).map { list.layoutManager!!.findViewByPosition(it)!!.findViewById<View>(R.id.viewHit).visibility })

        // The title action switches the screen into edit mode; select-all and delete are clicked
        // only after it, in this order.
        screen.findViewById<TextView>(R.id.title_manager).performClick()
        screen.findViewById<TextView>(R.id.tv_select_all).performClick()
        screen.findViewById<TextView>(R.id.tv_del).performClick()
        // The backend is checked before the list: no row for user 1 may remain, and only then is
        // the adapter expected to be empty.
        idleUntil { backend.state().rows("talrivelMessages").none { it.get("userId").asInt == 1 } }
        idleUntil { (list.adapter?.itemCount ?: 0) == 0 }
        assertTrue(screen.findViewById<View>(R.id.rl_empty).isShown)
    }

    @Test
    fun aCourseMessageOpensTheCatalogueOfTheCoursesClassType() {
        // The course id is carried as JSON text inside remark, not as a field of its own; the row
        // is seeded before the screen opens so the first load already contains it.
        backend.state().put("talrivelMessages", """[{"id":"m3","userId":1,"title":"导学提醒","content":"本周导学已更新","type":"2","status":"0",
            "remark":"{\"courseId\":\"tc-905\"}","createdAt":1765843200000}]""")
        val screen = openedFromTheMineTab()

        waitShows(screen, "导学提醒")
        tap(screen, "导学提醒")
        // started checks the next launched activity by its class name.
        started(CourseCatalogExpandableActivityVipTeacher::class.java.name)
    }
}
