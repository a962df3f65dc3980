package com.obdevik.mine

import androidx.fragment.app.FragmentActivity
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.mine.main.MineFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.TestBackend
import testsupport.loggedInAs

/** The Mine tab: the logged-in user and the study data come from the backend; logged out it offers the login. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    private val backend = TestBackend.fresh()

    /** The tab's page in a host activity, as MainActivity shows it; the texts it shows once laid out with the data. */
    private fun mineTab(shown: (List<String>) -> Boolean): List<String> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        waitLaidOut(activity, testsupport.ComposeScreen(activity)) { shown(allTexts(activity)) }
        return allTexts(activity)
    }

    @Test
    fun showsTheLoggedInUserAndTheirStudyData() {
        loggedInAs(backend, 1)
        val texts = mineTab { it.contains("林晓") && it.contains("42") }
        assertTrue(texts.contains("累计学习(天)"))
        assertTrue(backend.state().last("GET", "app/v1/user/course/statistics") != null)
    }

    @Test
    fun loggedOutShowsTheLoginEntry() {
        UserInfoHolder.logout()
        mineTab { it.contains("登录/注册") }
        assertTrue(backend.state().last("GET", "app/v1/user/info") == null)
    }
}
