/*
 * Walks the course search from the H5 bridge through hot terms, suggestions, results and history,
 * all answered by the fake backend. A topic page is built first, its JavaScript bridge's
 * goSearchPage is called directly, and SearchActivity2 is built from the intent that call started.
 * Each step waits with idleUntil for the network answer before asserting. The steps depend on
 * order: the typed term feeds both the suggestions and the search, and the search writes the
 * history file that a second, freshly built screen reads back.
 */
package com.talrivel.qh.activity.search

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.common.router.ArouterTurn
import com.talrivel.qh.R
import com.talrivel.qh.activity.h5.SpecialTopicActivity
import com.talrivel.qh.activity.h5.course.H5CourseDetailActivity
import com.talrivel.qh.api.JavaScriptinterface
import com.talrivel.qh.api.ParamNames
import com.talrivel.qh.net.HTTPInterface
import com.talrivel.qh.utils.FileUtil
import com.talrivel.qh.view.IqhWebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.freshInstall
import testsupport.idleUntil
import testsupport.screenTexts
import testsupport.started
import testsupport.tap

/** The older shell's course search, opened from an H5 page's goSearchPage: hot terms, suggestions, results, history. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Measures the list and lays it out in a 1080×5000 box so every row gets a view, then reads
     * the given TextView of each position in adapter order; a position left without a view would
     * fail at findViewByPosition's !!.
     */
    private fun texts(list: RecyclerView, id: Int): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return (0 until list.adapter!!.itemCount).map { list.layoutManager!!.findViewByPosition(it)!!.findViewById<TextView>(id).text.toString() }
    }

    @Test
    fun showsHotTermsSuggestsFindsCoursesAndKeepsTheHistory() {
        // Starts from a fresh install so the history checked later can hold only the term searched
        // here.
        freshInstall()
        ArouterTurn.goToTextWebViewActivity(app, backend.baseUrl() + "h5/topic", true)
        val page = Robolectric.buildActivity(SpecialTopicActivity::class.java, started(SpecialTopicActivity::class.java.name)).setup().get()
        // the page's bridge ("android"), as its search box calls it
        JavaScriptinterface(page, page.findViewById<IqhWebView>(R.id.wv_zhuanti)).goSearchPage()
        val opened: Intent = shadowOf(page).nextStartedActivity
        val screen = Robolectric.buildActivity(SearchActivity2::class.java, opened).setup().visible().get()
        // Hot terms arrive from the backend; typing begins only once both are on screen.
        idleUntil { screenTexts(screen).containsAll(listOf("英语", "数学")) }

        // typing suggests the matching course names
        val input = screen.findViewById<EditText>(R.id.edit_search)
        input.setText("英语")
        val suggestions = screen.findViewById<RecyclerView>(R.id.rcv_lenovo_result)
        // Both visibility and item count are awaited, since the adapter can be filled before the
        // list is shown.
        idleUntil { suggestions.visibility == View.VISIBLE && suggestions.adapter!!.itemCount == 2 }
        assertEquals(listOf("考研英语全程班", "考研英语阅读专项"), texts(suggestions, R.id.tv_lenovo_result))

        // searching lists the courses and puts the term in the history
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = screen.findViewById<RecyclerView>(R.id.rcv_search_result)
        idleUntil { results.visibility == View.VISIBLE && results.adapter!!.itemCount == 2 }
        assertEquals(listOf("考研英语全程班", "考研英语阅读专项"), texts(results, R.id.tv_class_name))
        // The last search request carries the typed term as its keyword.
        assertEquals("英语", backend.state().received.last { it.path.endsWith("search-product-with-activity-info") }.obj().get("keyword").asString)

        // the history is kept for the next search
        idleUntil { FileUtil.getCourseFileToLocal(FileUtil.getHomeJsonFileUrl("iqh_search_h")) == "英语" }
        // A plain intent, not the bridge's, so the history shown here can only come from what the
        // first screen stored.
        val again = Robolectric.buildActivity(SearchActivity2::class.java, Intent(app, SearchActivity2::class.java)).setup().visible().get()
        idleUntil { again.findViewById<View>(R.id.flow_history_content).visibility == View.VISIBLE && screenTexts(again.findViewById(R.id.flow_history_content)) == listOf("英语") }

        // a hot term naming a course opens its page
        tap(again.findViewById<View>(R.id.flow_hot_content), "数学")
        val detail = shadowOf(again).nextStartedActivity
        assertEquals(H5CourseDetailActivity::class.java.name, detail.component!!.className)
        // The detail address is H5_COURSE_DETAIL followed by the course id, c102 for the hot term
        // "数学".
        assertEquals(HTTPInterface.H5_COURSE_DETAIL + "c102", detail.getStringExtra(ParamNames.SpecialTopicURl))
    }
}
