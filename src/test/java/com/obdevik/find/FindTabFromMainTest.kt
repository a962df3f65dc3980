/*
 * Drives the Find tab from a launched main screen, with a user logged in on the test backend, and
 * follows three of its sections to the screens they open. findTab must run first in each test,
 * because it logs in before the main screen starts and then taps the bottom navigation.
 * Destination screens are read from the intents returned by started(), and their extras are
 * matched by value rather than by key.
 */
package com.obdevik.find

import android.view.View
import com.qh.main.R
import com.qh.main.activity.main.MainActivity
import flows.mainScreenFromTheLauncher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.TestBackend
import testsupport.freshInstall
import testsupport.idleUntil
import testsupport.started
import testsupport.loggedInAs
import testsupport.tap
import testsupport.waitShows

/** The Find tab of the main screen: its sections (free classes, senior sisters, news) and where they lead. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class FindTabFromMainTest {

    private val backend = TestBackend.fresh()

    /**
     * freshInstall runs in the constructor, and JUnit builds a new instance per test method, so
     * each test starts from its own cleared install.
     */
    init {
        freshInstall()
    }

    private fun findTab(): MainActivity {
        loggedInAs(backend, 1)
        val main = mainScreenFromTheLauncher().get()
        tap(main.findViewById<View>(R.id.main_navigation), "发现")
        return main
    }



    @Test
    fun freeClassesListTheRecommendedCoursesAndOneOpensItsDetail() {
        val main = findTab()
        waitShows(main, "免费好课", "高数强化班")
        tap(main, "高数强化班")
        val detail = started("com.obdevik.ark.h5.coursedetail.CourserDetailActivity")
        // first throws if no extra has the string form "12", which fails the test before
        // assertEquals is reached.
        assertEquals("12", detail.extras!!.keySet().map { detail.extras!!.get(it).toString() }.first { it == "12" })
    }

    @Test
    fun seniorSistersShowAndOneOpensHerPage() {
        val main = findTab()
        waitShows(main, "学姐说", "小林学姐", "北京师范大学")
        tap(main, "小林学姐")
        val page = started("com.obdevik.ark.h5.CommonWebViewActivity")
        // The page's URL is picked out as the extra containing personDetail, then must end with
        // the first senior's id as its query.
        val url = page.extras!!.keySet().map { page.extras!!.get(it).toString() }.first { it.contains("personDetail") }
        assertEquals(true, url.endsWith("personDetail?seniorId=1"))
    }

    @Test
    fun theNewsOfAnotherColumnShowAndOneOpensItsPage() {
        val main = findTab()
        waitShows(main, "考研资讯", "备考经验")
        tap(main, "备考经验")
        waitShows(main, "政治冲刺阶段如何高效复习")
        // The request log confirms the second column's news came from column id 2, not only that
        // its title was shown.
        assertEquals(true, backend.state().last("GET", "app/v1/training-recommend/v2/column-news/2") != null)
        tap(main, "政治冲刺阶段如何高效复习")
        val page = started("com.obdevik.ark.h5.CommonWebViewActivity")
        // on the stand-in's host, as the run's setting names it
        assertEquals(true, page.extras!!.keySet().any { page.extras!!.get(it).toString() == backend.baseUrl() + "news/3.html" })
        // which the stand-in serves from the news item
        assertEquals(true, java.net.URL(backend.baseUrl() + "news/3.html").readText().contains("政治冲刺阶段如何高效复习"))
    }
}
