/*
 * Robolectric tests of StudyFragment hosted alone in a plain FragmentActivity rather than in the
 * main screen. Logged in, they check the texts that the course page and the e-book page show and
 * the requests made. Logged out, they check the empty page: its login prompt, and with no network,
 * its reload button, which after the network returns leads back to the prompt. The local texts
 * helper reads classic views, while allTexts and the Compose node helpers read the Compose
 * content.
 */
package com.obdevik.ark

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.mine.allTexts
import com.obdevik.mine.waitLaidOut
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.ComposeScreen
import testsupport.TestBackend
import testsupport.composeRoots
import testsupport.nodes
import testsupport.texts
import testsupport.loggedInAs

/** The STUDY tab: its course tab and e-book tab list the user's products from the backend. */
@RunWith(RobolectricTestRunner::class)
class StudyTabTest {

    /**
     * Made per test instance, so each test sees its own seed.
     */
    private val backend = TestBackend.fresh()


    /** The tab in a host activity, as the main screen shows it. */
    private fun studyTab(): Pair<FragmentActivity, StudyFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = StudyFragment()
        // commitNow attaches the fragment at once, so its view and mBinding exist when this
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun courseTabListsTheUsersCoursesAndTheirCategories() {
        loggedInAs(backend, 1)
        val (activity, _) = studyTab()
        // Waits for the English course, which the assertions below treat as proof the list has
        // loaded.
        waitLaidOut(activity, ComposeScreen(activity)) { allTexts(activity).any { it.contains("考研英语阅读精讲") } }
        val texts = allTexts(activity)
        assertTrue(texts.any { it.contains("考研数学全程班") })
        // the formal-course tab leaves out the public course and the expired one
        assertFalse(texts.any { it.contains("极限入门") || it.contains("已过期") })
        assertTrue(texts.contains("考研数学") && texts.contains("考研英语"))
        // the course cards under the day's lessons are laid out with a size (the tab scrolls to them)
        assertTrue(composeRoots(activity.window.decorView).flatMap { nodes(it) }.last { it.texts().any { t -> t.contains("考研英语阅读精讲") } }.size.height > 0)
        // The category row comes from its own request to the backend.
        assertTrue(backend.state().last("GET", "app/v1/user/course/user-course-category") != null)
    }

    @Test
    fun ebookTabListsTheUsersEBooks() {
        loggedInAs(backend, 1)
        val (activity, fragment) = studyTab()
        // Page 1 is the e-book page; page 0 is the course page.
        fragment.switchToPage(1)
        waitLaidOut(activity, ComposeScreen(activity)) { allTexts(activity).any { it.contains("考研政治核心考点电子书") } }
        assertTrue(allTexts(activity).any { it.contains("考研英语词汇电子书") })
    }

    @Test
    fun loggedOutShowsTheLoginPrompt() {
        // Logs out before the fragment exists, so its first load already runs without a user.
        UserInfoHolder.logout()
        val (activity, fragment) = studyTab()
        // Runs the main looper's pending work so the empty page is shown before the checks.
        ShadowLooper.idleMainLooper()
        assertTrue(fragment.mBinding.rootEmptyPage.visibility == View.VISIBLE)
        assertTrue(texts(fragment.mBinding.viewEmptyPage).contains("立即登录，查看你买过的课程"))
        // A logged-out tab never asks for the course list.
        assertTrue(backend.state().last("GET", "app/v1/user/course/course-list") == null)
    }

    @Test
    fun loggedOutRetryAfterTheNetworkReturnsShowsTheLoginPrompt() {
        UserInfoHolder.logout()
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Keeps the current network info so the same network can be restored below; passing null
        // makes the device look offline.
        val online = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(null)
        val (_, fragment) = studyTab()
        ShadowLooper.idleMainLooper()
        assertTrue(texts(fragment.mBinding.viewEmptyPage).contains("重新加载"))

        // back online, the retry button brings the login prompt back
        shadowOf(manager).setActiveNetworkInfo(online)
        // The empty page's refresh button, shown while offline.
        fragment.mBinding.viewEmptyPage.findViewById<View>(com.ixnotix.commonui.R.id.tv_right_refresh).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(fragment.mBinding.rootEmptyPage.visibility == View.VISIBLE)
        assertTrue(texts(fragment.mBinding.viewEmptyPage).contains("立即登录，查看你买过的课程"))
    }

    /**
     * Collects TextView texts depth-first in child order; views that are neither TextView nor
     * ViewGroup add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
