package com.talrivel.qh.fragment

import com.obdevik.common.config.AppExamTypeHelper
import com.obdevik.common.router.ArouterTurn
import com.talrivel.qh.activity.h5.PumchWebActivity
import com.talrivel.qh.activity.main.MainActivity
import com.talrivel.qh.utils.UserManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs
import testsupport.tap
import testsupport.waitShows
import java.util.concurrent.TimeUnit

/**
 * The punch courses of the older shell's Find tab, which it fills through the punch service
 * (ArouterTurn.getFindPuchService, served by this shell's PunchFragment); the Q&A route opens that tab.
 */
@RunWith(RobolectricTestRunner::class)
class PunchListTest {

    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theFindTabListsThePunchCourses() {
        AppExamTypeHelper.setAppExamType22()
        ArouterTurn.goToQuestionAnswerPage(app)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()

        // free courses say so; a price shows its yuan and its cents apart
        waitShows(main, "英语长难句 21 天打卡", "共21关", "免费", "数学基础 30 天打卡", ".90")
        assertEquals(0, backend.state().received.last { it.path.contains("punch-the-clock") }.obj().get("page").asInt)
    }

    @Test
    fun aSecondQuickTapOnAPunchCourseOpensItOnce() {
        loggedInAs(backend, 1)
        UserManager.getInstance().setUserId("U100001")
        AppExamTypeHelper.setAppExamType22()
        ArouterTurn.goToQuestionAnswerPage(app)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        waitShows(main, "英语长难句 21 天打卡")

        // the second tap comes while the first one's open-course check is still out
        tap(main, "英语长难句 21 天打卡")
        tap(main, "英语长难句 21 天打卡")
        var opened = 0
        fun count() = generateSequence { shadowOf(app).nextStartedActivity }.forEach { if (it.component?.className == PumchWebActivity::class.java.name) opened++ }
        idleUntil { count(); opened > 0 }
        repeat(60) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); Thread.sleep(10) }
        count()
        assertEquals(1, opened)
    }
}
