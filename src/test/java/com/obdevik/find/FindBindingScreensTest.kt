/*
 * Opens the Find tab's fragment and three of its activities through FindARouterTurn and checks
 * what they render from the test backend. A router call starts an activity on the application, and
 * started() then takes the intent Robolectric recorded and builds the activity from it. So each
 * router call must come right before its started() call. Texts are gathered by walking the view
 * tree and keeping only visible TextViews, and idleUntil waits for loads to land before asserting.
 */
package com.obdevik.find

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.obdevik.find.home.ArkFindFragment
import com.obdevik.find.qa.my.ArkMyQAListActivity
import com.obdevik.find.qa.qadetail.ArkQuestionDetailSelectedActivity
import com.obdevik.find.qa.selected.ArkSelectQAListActivity
import com.obdevik.find.router.FindARouterTurn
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

/** The Find tab's data-binding screens, opened through its router, show what the backend holds. */
@RunWith(RobolectricTestRunner::class)
class FindBindingScreensTest {

    private val backend = TestBackend.fresh()

    /**
     * Recurses depth-first, and a view that is not visible drops its whole subtree. For example, a
     * visible ViewGroup holding one visible TextView and a GONE layout with two TextViews yields a
     * single string.
     */
    private fun shownTexts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Matches by substring, so a text with extra words around the wanted one still counts.
     */
    private fun shows(activity: Activity, text: String) = shownTexts(activity.window.decorView).any { it.contains(text) }

    /**
     * nextStartedActivity removes the intent it returns, so each router call serves exactly one
     * started() call.
     */
    private inline fun <reified T : Activity> started(): T {
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(T::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun findTabShowsTheSectionTabsOfTheDictionary() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = FindARouterTurn.goToArkFindFragment(host) as ArkFindFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The tabs come from a dictionary loaded from the backend, so the test first waits for any
        // visible tab text and only then compares the exact order.
        idleUntil { shownTexts(fragment.mBinding.tabArkFindMain).isNotEmpty() }
        assertEquals(listOf("学习社群", "免费好课", "学姐说", "精选答疑", "考研资讯"), shownTexts(fragment.mBinding.tabArkFindMain))
    }

    @Test
    fun selectedQaListShowsTheCountsAndTheSelectedQuestions() {
        FindARouterTurn.goToArkSelectQAListActivity(RuntimeEnvironment.getApplication())
        val screen = started<ArkSelectQAListActivity>()

        idleUntil { shows(screen, "求极限时什么时候可以用洛必达法则？") }
        assertTrue(screen.mBinding.tvSelectQaDesc.text.startsWith("已收录2个精选问题"))
    }

    @Test
    fun askersOwnQuestionDetailShowsTheQuestion() {
        loggedInAs(backend, 1)
        FindARouterTurn.goToArkQuestionDetailSelectedActivity(RuntimeEnvironment.getApplication(), 3)
        val screen = started<ArkQuestionDetailSelectedActivity>()

        idleUntil { shows(screen, "马原的矛盾特殊性有哪些表现？") }
    }

    @Test
    fun myQuestionsListOnlyTheUsersOwnQuestions() {
        loggedInAs(backend, 1)
        FindARouterTurn.goToArkMyQAListActivity(RuntimeEnvironment.getApplication(), "", 0)
        val screen = started<ArkMyQAListActivity>()

        // The first subject's page holds the user's question.
        idleUntil { screen.mFragments.firstOrNull()?.mArkQAListAdapter?.data?.any { it.content == "马原的矛盾特殊性有哪些表现？" } == true }
        // Another user's question, which the selected list shows, must appear on none of the
        // subject pages.
        assertTrue(screen.mFragments.flatMap { it.mArkQAListAdapter?.data.orEmpty() }.none { it.content == "求极限时什么时候可以用洛必达法则？" })
        // The request log shows the list was fetched with disciplineId 101, not merely that the
        // text appeared.
        assertTrue(backend.state().received.any { it.path == "app/v1/education/client/user/list" && it.q("disciplineId") == "101" })
        // the filter button opens the filter drawer (its slide runs frame by frame, as the drawn window would)
        val drawer = screen.mBinding.arkMyDrawerLayout
        screen.mBinding.tvArkQaSelect.performClick()
        // Each poll calls computeScroll itself, since nothing else drives the drawer's scroller in
        // this test.
        idleUntil { drawer.computeScroll(); drawer.isDrawerOpen(screen.mBinding.rightDrawerLayout) }
    }
}
