package com.obdevik.mine

import com.obdevik.mine.collect.CollectActivity
import com.obdevik.mine.collect.CollectViewModel
import com.obdevik.find.qa.qadetail.ArkQuestionDetailSelectedActivity
import com.obdevik.find.router.FindARouterTurn
import com.obdevik.mine.router.MineARouterTurn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.ComposeScreen
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.started
import testsupport.loggedInAs

/** My collections: the course page lists the user's collected courses; deleting one, then another, removes each on the server and from the list; a question collected in its detail shows on the question page. */
@RunWith(RobolectricTestRunner::class)
class CollectionsTest {

    private val backend = TestBackend.fresh()

    @Test
    fun listsCollectedCoursesAndDeletesThemOneAfterTheOther() {
        loggedInAs(backend, 1)
        val app = RuntimeEnvironment.getApplication()
        MineARouterTurn.goToCollectActivity(app)
        val activity = Robolectric.buildActivity(CollectActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val screen = ComposeScreen(activity)
        waitLaidOut(activity, screen) { allTexts(activity).containsAll(listOf("考研数学全程班", "考研英语阅读精讲套餐")) }

        // the swipe's delete action calls the view model of the course page
        val page = activity.supportFragmentManager.findFragmentByTag("collect_course")!!
        val model = (page as com.obdevik.common.basemvvm.view.BaseComposeFragment<*>).getMViewModel() as CollectViewModel
        model.deleteCollectQuestion("1")
        waitLaidOut(activity, screen) { "考研数学全程班" !in allTexts(activity) }
        assertEquals(1, backend.state().byId("mineCollections", 1).get("isDelete").asInt)
        assertFalse("考研英语阅读精讲套餐" !in allTexts(activity))
        // a second delete in the same visit removes its row too
        model.deleteCollectQuestion("2")
        waitLaidOut(activity, screen) { "考研英语阅读精讲套餐" !in allTexts(activity) }
    }

    @Test
    fun aQuestionCollectedInItsDetailShowsOnTheQuestionPage() {
        loggedInAs(backend, 1)
        val app = RuntimeEnvironment.getApplication()
        FindARouterTurn.goToArkQuestionDetailSelectedActivity(app, 1)
        val detail = Robolectric.buildActivity(ArkQuestionDetailSelectedActivity::class.java, started(ArkQuestionDetailSelectedActivity::class.java.name)).setup().get()
        idleUntil { detail.mBinding.ivQuestionCollection.tag == false }
        detail.mBinding.ivQuestionCollection.performClick()
        idleUntil { backend.state().last("POST", "app/v1/user/collect") != null }

        MineARouterTurn.goToCollectActivity(app, 1)
        val activity = Robolectric.buildActivity(CollectActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // the question's own text, beside the one collected before
        waitLaidOut(activity, ComposeScreen(activity)) { allTexts(activity).containsAll(listOf("求极限时什么时候可以用洛必达法则？", "长难句里的定语从句怎么快速找先行词？")) }
    }
}
