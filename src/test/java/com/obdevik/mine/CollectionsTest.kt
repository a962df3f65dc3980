package com.obdevik.mine

import com.obdevik.mine.collect.CollectActivity
import com.obdevik.mine.collect.CollectViewModel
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
import testsupport.loggedInAs

/** My collections: the course page lists the user's collected courses; deleting one removes it on the server and from the list. */
@RunWith(RobolectricTestRunner::class)
class CollectionsTest {

    private val backend = TestBackend.fresh()

    @Test
    fun listsCollectedCoursesAndDeletesOne() {
        loggedInAs(backend, 1)
        val app = RuntimeEnvironment.getApplication()
        MineARouterTurn.goToCollectActivity(app)
        val activity = Robolectric.buildActivity(CollectActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val screen = ComposeScreen(activity)
        waitLaidOut(activity, screen) { allTexts(activity).containsAll(listOf("考研数学全程班", "考研英语阅读精讲套餐")) }

        // the swipe's delete action calls the view model of the course page
        val page = activity.supportFragmentManager.findFragmentByTag("collect_course")!!
        (page as com.obdevik.common.basemvvm.view.BaseComposeFragment<*>).getMViewModel().let { it as CollectViewModel }.deleteCollectQuestion("1")
        waitLaidOut(activity, screen) { "考研数学全程班" !in allTexts(activity) }
        assertEquals(1, backend.state().byId("mineCollections", 1).get("isDelete").asInt)
        assertFalse("考研英语阅读精讲套餐" !in allTexts(activity))
    }
}
