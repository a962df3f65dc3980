package com.talrivel.qh.activity.main

import android.content.Context
import backend.Backend
import android.widget.RadioButton
import com.obdevik.common.config.AppExamTypeHelper
import com.obdevik.common.router.ArouterTurn
import com.obdevik.network.Interceptor.ArkResponseHeaderInterceptor
import com.obdevik.network.cookie.CookieUtils
import com.talrivel.qh.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.loggedInAs
import testsupport.waitShows

/**
 * The older shell's main screen, opened by the route the account-cancellation and guidance pages leave through
 * (ArouterTurn.goToPersonal/StudyPage): it opens on the tab the route names, and the tab shows the user's data.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyMainTest {

    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    private fun openedByRoute(route: (Context) -> Unit): MainActivity {
        route(app)
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
    }

    @Test
    fun thePersonalPageRouteOpensTheMineTabWithTheUsersSession() {
        loggedInAs(backend, 1)
        legacySession(backend, 1)
        backend.state().byId("users", 1).addProperty("money", 128.5)
        AppExamTypeHelper.setAppExamType22()

        val main = openedByRoute(ArouterTurn::goToPersonalPage)
        assertTrue(main.findViewById<RadioButton>(R.id.rb_home_mine).isChecked)
        waitShows(main, "余额：¥128.50", "22考研学生", "离线缓存", "我的收藏", "我的订单")
    }

    @Test
    fun theStudyPageRouteOpensTheProgramsStudyTabForTheNewerExamType() {
        loggedInAs(backend, 1)
        AppExamTypeHelper.setAppExamType23()

        val main = openedByRoute(ArouterTurn::goToStudyPage)
        assertTrue(main.findViewById<RadioButton>(R.id.rb_main_study).isChecked)
        waitShows(main, "考研英语阅读精讲", "考研数学全程班")
    }
}

/** The legacy session cookie the older shell's requests carry, as a login leaves it. */
fun legacySession(backend: Backend, userId: Int) {
    backend.state().sessions["talrivel-session-$userId"] = userId
    val app = RuntimeEnvironment.getApplication()
    // under the key the requests read it (SESSION, or SESSION-<prefix> where the environment sets one)
    app.getSharedPreferences(ArkResponseHeaderInterceptor.ARK_COOKIE_SP, Context.MODE_PRIVATE).edit()
        .putString(CookieUtils.getCookie(app).substringBefore("="), "talrivel-session-$userId").commit()
}
