/*
 * Drives the help-and-feedback flow under Robolectric. The first test routes to the form and
 * builds the form activity from the intent that the route started. It then submits a question and
 * checks that the test backend stored it and that the history screen shows it. The second test
 * checks that the ARouter path for help and feedback resolves to the form activity. The backend is
 * built anew for each test, since JUnit makes a new instance for every test method.
 */
package com.obdevik.mine

import com.alibaba.android.arouter.launcher.ARouter
import com.obdevik.common.router.ARouterConfig
import com.obdevik.mine.feedback.HelpFeedbackActivity
import com.obdevik.mine.feedback.HelpFeedbackHistoryActivity
import com.obdevik.mine.router.MineARouterTurn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.ComposeScreen
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs

/** Help & feedback: a question sent from the form is stored and shows in the feedback history. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    private val backend = TestBackend.fresh()


    @Test
    fun submittedFeedbackShowsInTheHistory() {
        loggedInAs(backend, 1)
        val app = RuntimeEnvironment.getApplication()
        MineARouterTurn.goToHelpFeedbackActivity(app)
        val form = Robolectric.buildActivity(HelpFeedbackActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The feedback tab list reaching 3 items marks the form as loaded, so the text is typed
        // only after that.
        idleUntil { (form.mBinding.rvFeedbackTab.adapter?.itemCount ?: 0) == 3 }

        form.mBinding.etContest.setText("题库页面偶尔加载很慢")
        form.mBinding.btnFeedbackSubmit.performClick()
        // The wait ends at two stored feedback rows, and the next assertion reads the new question
        // from the row with id 2.
        idleUntil { backend.state().rows("mineFeedback").size == 2 }
        assertEquals("题库页面偶尔加载很慢", backend.state().byId("mineFeedback", 2).get("question").asString)

        MineARouterTurn.goToHelpFeedbackHistoryActivity(app)
        val history = Robolectric.buildActivity(HelpFeedbackHistoryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val screen = ComposeScreen(history)
        // The history screen is Compose, so waitLaidOut lays its roots out each round until the
        // submitted text is shown.
        waitLaidOut(history, screen) { screen.has("题库页面偶尔加载很慢") }
    }

    @Test
    fun theHelpAndFeedbackRouteOpensTheForm() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build(ARouterConfig.ACTIVITY_HELP_FEED_BACK).navigation(app)
        assertEquals(HelpFeedbackActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
