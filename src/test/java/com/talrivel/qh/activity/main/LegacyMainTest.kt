/*
 * Opens the older main screen through the routes that the personal and study pages use. Before
 * each route runs, the test seeds the fake server: the user's balance, a feature switch, live
 * lists, paid orders, a calendar entry or the exam-type dictionary. It then polls for what the tab
 * or a dialog shows. Some checks post EventBus events, as the login and checkout do, and wait for
 * the dialog each event raises. The exam type is set in a static before every route, because it
 * decides which study tab is opened.
 */
package com.talrivel.qh.activity.main

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import com.makeramen.roundedimageview.RoundedDrawable
import com.obdevik.ark.ui.dialog.RegisterActivityDialog
import com.obdevik.ark.view.impl.preintention.CollectIntentionActivity
import com.obdevik.common.bean.event.LoginEventMessage
import com.obdevik.common.bean.login.LoginSuccessInfo
import com.obdevik.common.config.AppExamTypeHelper
import com.obdevik.common.router.ArouterTurn
import com.talrivel.qh.R
import com.talrivel.qh.bean.event.PaySuccessRecommendCourseEvent
import com.talrivel.qh.fragment.legacySession
import com.talrivel.qh.utils.SharedPreferenceUtils
import com.talrivel.qh.view.MoreLiveDialog
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.TestBackend
import testsupport.freshInstall
import testsupport.idleUntil
import testsupport.loggedInAs
import testsupport.screenTexts
import testsupport.started
import testsupport.tap
import testsupport.waitShows

/**
 * The older shell's main screen, opened by the route the account-cancellation and guidance pages leave through
 * (ArouterTurn.goToPersonal/StudyPage): it opens on the tab the route names, and the tab shows the user's data.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyMainTest {

    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The route is given the application context and starts MainActivity. Building from that
     * recorded intent keeps the extras that pick the tab.
     */
    private fun openedByRoute(route: (Context) -> Unit): MainActivity {
        route(app)
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
    }

    @Test
    fun thePersonalPageRouteOpensTheMineTabWithTheUsersSession() {
        loggedInAs(backend, 1)
        // This also sets up the older shell's own session for the same user, which its tabs need
        // alongside the newer login.
        legacySession(backend, 1)
        // A balance of 128.5 must show as "¥128.50", with two decimal places.
        backend.state().byId("users", 1).addProperty("money", 128.5)
        AppExamTypeHelper.setAppExamType22()

        val main = openedByRoute(ArouterTurn::goToPersonalPage)
        assertTrue(main.findViewById<RadioButton>(R.id.rb_home_mine).isChecked)
        waitShows(main, "余额：¥128.50", "22考研学生", "离线缓存", "我的收藏", "我的订单")
    }

    @Test
    fun theMainScreenTakesTheFindSwitchAndTheNextLaunchAdvertFromTheServer() {
        loggedInAs(backend, 1)
        legacySession(backend, 1)
        // Switch 24 carries ifOnlineDisplay 0 in its description. Because of this, the main screen
        // hides the find tab.
        backend.state().byId("talrivelSwitches", 24).addProperty("desciption", """{"ifOnlineDisplay":0}""")
        AppExamTypeHelper.setAppExamType22()

        val main = openedByRoute(ArouterTurn::goToPersonalPage)
        idleUntil { main.findViewById<View>(R.id.rb_main_find).visibility == View.GONE }
        // The advert's name and URL are stored in shared preferences, so that the next launch can
        // show them.
        idleUntil { SharedPreferenceUtils.getValue(app, "GG_NAME") == "考研资讯" }
        assertTrue(SharedPreferenceUtils.getValue(app, "GG_URL").endsWith("news/1.html"))
    }

    @Test
    fun aNewUsersLoginShowsTheSignUpActivityWithItsBanner() {
        loggedInAs(backend, 1)
        legacySession(backend, 1)
        AppExamTypeHelper.setAppExamType22()

        openedByRoute(ArouterTurn::goToPersonalPage)
        // what the login posts when a new user's first login is done
        EventBus.getDefault().post(LoginEventMessage(LoginEventMessage.LOGIN_SUCCESS).apply {
            // isNewUser set to true is what makes the main screen offer the sign-up activity
            // dialog.
            oldLoginInfo = LoginSuccessInfo(isNewUser = true, loginType = 1, loginSuccess = true, userInfoSuccess = true)
        })
        idleUntil { (ShadowDialog.getLatestDialog() as? RegisterActivityDialog)?.isShowing == true }
        val banner = ShadowDialog.getLatestDialog().findViewById<ImageView>(com.obdevik.ark.R.id.iv_register_activity)
        // the activity's picture, cropped to the banner, in place of the square placeholder
        idleUntil { (banner.drawable as? RoundedDrawable)?.sourceBitmap?.let { it.width == banner.width && it.height == banner.height } == true }
    }

    @Test
    fun thePaidCoursesLiveListShowsThatCoursesLivesAfterAnEarlierCoursesList() {
        loggedInAs(backend, 1)
        legacySession(backend, 1)
        // Two lives for each of two courses, so each list can show whether it was filtered by the
        // paid course.
        backend.state().put("talrivelLives", """[{"courseId":"c101","title":"英语直播一","content":"r1"},{"courseId":"c101","title":"英语直播二","content":"r2"},
            {"courseId":"c104","title":"政治直播一","content":"r3"},{"courseId":"c104","title":"政治直播二","content":"r4"}]""")
        AppExamTypeHelper.setAppExamType22()
        openedByRoute(ArouterTurn::goToPersonalPage)

        // Posts the payment event and waits for the live dialog to show more than one text. The
        // texts are captured on the poll where that first holds.
        fun liveListAfterPaying(courseId: String): List<String> {
            // what the checkout posts once a course is paid
            EventBus.getDefault().post(PaySuccessRecommendCourseEvent(courseId))
            var texts = emptyList<String>()
            idleUntil { (ShadowDialog.getLatestDialog() as? MoreLiveDialog)?.isShowing == true &&
                screenTexts(ShadowDialog.getLatestDialog().window!!.decorView).also { texts = it }.size > 1 }
            return texts
        }
        assertTrue(liveListAfterPaying("c101").contains("英语直播一"))
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "取消")
        // The second list holds only course c104's lives plus the cancel button. None of the first
        // list's lives remain.
        assertEquals(listOf("政治直播一", "政治直播二", "取消"), liveListAfterPaying("c104"))
    }

    @Test
    fun theStudyPageRouteOpensTheProgramsStudyTabForTheNewerExamType() {
        loggedInAs(backend, 1)
        // Exam type 23 uses the newer study tab, which lists its programs without the older
        // session.
        AppExamTypeHelper.setAppExamType23()

        val main = openedByRoute(ArouterTurn::goToStudyPage)
        assertTrue(main.findViewById<RadioButton>(R.id.rb_main_study).isChecked)
        waitShows(main, "考研英语阅读精讲", "考研数学全程班")
    }

    @Test
    fun theStudyPageRouteListsTheCoursesOfTheUsersPaidOrdersForTheOlderExamType() {
        loggedInAs(backend, 1)
        legacySession(backend, 1)
        // One paid order (status "3") holds a current course and an older one. The older one is
        // expected to appear under the expired-course entry.
        backend.state().put("talrivelOrders", """[{"orderCode":"A1","userId":1,"status":"3","orderItems":[{"productId":"tc-901","productName":"2027考研政治强化班"},
            {"productId":"tc-800","productName":"2025考研政治旧课"}]}]""")
        val today = java.time.LocalDate.now()
        // The live runs from 00:00:00 to 23:59:59 on the day the test runs, so it counts as
        // today's live at any hour.
        backend.state().list("calendar").add(com.google.gson.JsonParser.parseString("""{"_userId":1,"_kind":"liveList","date":"$today","name":"2027考研政治强化班",
            "nodeName":"时政专题直播","liveBaseInfoRespVO":{"id":9201,"roomId":"room-9201","startTime":"$today 00:00:00","endTime":"$today 23:59:59"}}"""))
        AppExamTypeHelper.setAppExamType22()

        val main = openedByRoute(ArouterTurn::goToStudyPage)
        assertTrue(main.findViewById<RadioButton>(R.id.rb_main_study).isChecked)
        // with today's live of the calendar, the entry to the expired course and the recommended courses
        waitShows(main, "2027考研政治强化班", "共24课时", "时政专题直播", "失效课程", "考研英语全程班")
    }

    @Test
    fun anExamTypeTheServerRefusesLeavesTheStudyTabOnTheOlderExamType() {
        loggedInAs(backend, 1)
        legacySession(backend, 1)
        // the server offers the older exam type (code 1) only
        backend.state().obj("home").getAsJsonObject("dictionary").add("HOME_EXAM_CONFIG_H5",
            com.google.gson.JsonParser.parseString("""[{"code":"1","value":"22考研","sort":1,"type":"HOME_EXAM_CONFIG_H5"}]"""))
        AppExamTypeHelper.setAppExamType22()

        val main = openedByRoute(ArouterTurn::goToStudyPage)
        waitShows(main, "22考研学生")
        // Opens the exam-type picker from its label, picks type 23 and confirms.
        tap(main, "22考研学生")
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        tap(dialog, "23考研学生")
        tap(dialog, "确定")
        // Waits until the choice has been posted, before checking that the app falls back to the
        // older type.
        idleUntil { backend.state().last("POST", "web/v1/user/exam/choose-records") != null }
        // the refused choice is taken back: the older exam type's study tab again
        idleUntil { AppExamTypeHelper.isExamType22() }
        waitShows(main, "22考研学生")
    }

    @Test
    fun theFirstStartOfAUserWithNoExamChoicesAsksForTheirIntention() {
        // Starts from a fresh install, with a user who has no exam choices recorded.
        freshInstall()
        loggedInAs(backend, 1)
        AppExamTypeHelper.setAppExamType22()

        openedByRoute(ArouterTurn::goToPersonalPage)
        // memory is collected while the check of the user's records is under way
        System.gc()
        started(CollectIntentionActivity::class.java.name)
    }
}
