/*
 * Covers the Find tab's news section three ways. First, the fragment built by FindARouterTurn runs
 * inside a bare FragmentActivity and loads from the test backend. Second, the news adapter is
 * bound directly to a RecyclerView with hand-made rows. Third, the fragment is given an empty
 * column list. The first test waits on Compose text, the second measures and lays out the list
 * itself so rows exist without a drawn window, and the third only checks that the fragment reaches
 * resumed.
 */
package com.obdevik.find

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.find.adapter.FindConsultDetailAdapter
import com.obdevik.find.model.ConsultDate
import com.obdevik.find.model.TrainingRecommend
import com.obdevik.find.router.FindARouterTurn
import com.obdevik.iqh_find_module.R
import com.obdevik.mine.allTexts
import com.obdevik.mine.waitLaidOut
import org.junit.Assert.assertEquals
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

    /**
     * Each test instance gets its own backend, and tests that need a user call loggedInAs on it.
     */
    private val backend = TestBackend.fresh()

    @Test
    fun columnNewsShowOnceLoaded() {
        loggedInAs(backend, 1)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Exactly one column, with id "1", is passed, so the section loads that column's news.
        val section = FindARouterTurn.goToArkConsultFragment(activity, "考研资讯", arrayListOf(ConsultDate("1", "院校动态")))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, section).commitNow()
        // commitNow attaches the fragment synchronously, but its news arrive afterwards, so the
        // check polls for the title text instead of asserting at once.
        waitLaidOut(activity, ComposeScreen(activity)) { allTexts(activity).any { it.contains("2026年研究生招生简章陆续发布") } }
    }

    @Test
    fun aPinnedNewsRowShowsItsTag() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        list.adapter = FindConsultDetailAdapter().apply {
            setNewData(mutableListOf(TrainingRecommend(title = "复试分数线公布", isTop = 1, showTop = 1, publishTime = "2025-09-20 09:00:00"),
                TrainingRecommend(title = "招生简章发布", publishTime = "2025-09-19 09:00:00")))
        }
        // Nothing lays this RecyclerView out on its own, so it is measured at exactly 1080 wide
        // and up to 1920 high and laid out by hand; only then does getChildAt return rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        // The row index equals the child index here because both rows fit within the 1920 height
        // and nothing has scrolled.
        fun title(row: Int) = list.getChildAt(row).findViewById<TextView>(R.id.tv_find_share_title).text.toString()
        // the pinned news carries its tag before the title, the other its title alone
        assertTrue(title(0).contains("置顶") && title(0).endsWith("复试分数线公布"))
        assertEquals("招生简章发布", title(1))
    }

    @Test
    fun aSectionWithNoColumnsOpensEmpty() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val section = FindARouterTurn.goToArkConsultFragment(activity, "考研资讯", arrayListOf())
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, section).commitNow()
        // An empty column list must still let the fragment reach resumed without throwing.
        assertTrue(section.isResumed)
    }
}
