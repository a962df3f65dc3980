package com.obdevik.find

import androidx.fragment.app.FragmentActivity
import com.obdevik.find.model.ConsultDate
import com.obdevik.find.router.FindARouterTurn
import com.obdevik.mine.allTexts
import com.obdevik.mine.waitLaidOut
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeScreen
import testsupport.TestBackend
import testsupport.loggedInAs

/** The Find tab's news section: the column's news, loaded by its view model, reach the Compose list it observes. */
@RunWith(RobolectricTestRunner::class)
class ConsultNewsTest {

    private val backend = TestBackend.fresh()

    @Test
    fun columnNewsShowOnceLoaded() {
        loggedInAs(backend, 1)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val section = FindARouterTurn.goToArkConsultFragment(activity, "考研资讯", arrayListOf(ConsultDate("1", "院校动态")))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, section).commitNow()
        waitLaidOut(activity, ComposeScreen(activity)) { allTexts(activity).any { it.contains("2026年研究生招生简章陆续发布") } }
    }

    @Test
    fun aSectionWithNoColumnsOpensEmpty() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val section = FindARouterTurn.goToArkConsultFragment(activity, "考研资讯", arrayListOf())
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, section).commitNow()
        assertTrue(section.isResumed)
    }
}
