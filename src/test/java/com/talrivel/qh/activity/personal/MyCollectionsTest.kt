/*
 * Opens the collections screen from the intent openFromMineTab(1) supplies, after logging user 1
 * in on both sessions. The course test seeds three collections, two of them user 1's, and checks
 * only those two show. It then deletes the first through its swipe menu, waiting for the backend
 * before the list. The question tests switch to the question tab and check its subjects and kinds.
 * They then change the collected questions on the backend so that a pause and resume reloads the
 * subjects and the opened question carries subject 13.
 */
package com.talrivel.qh.activity.personal

import com.talrivel.qh.fragment.legacySession
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.network.Interceptor.ArkResponseHeaderInterceptor
import com.talrivel.qh.R
import com.talrivel.qh.fragment.openFromMineTab
import com.talrivel.qh.fragment.openMenu
import com.talrivel.qh.activity.h5.PumchWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs
import testsupport.screenTexts
import testsupport.started
import testsupport.tap
import testsupport.waitShows

/** The older shell's collections, opened from the Mine tab: the collected courses, one removed by its swipe menu. */
@RunWith(RobolectricTestRunner::class)
class MyCollectionsTest {

    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun collectedCoursesAreListedAndOneIsDeleted() {
        loggedInAs(backend, 1)
        legacySession(backend, 1)
        backend.state().put("talrivelCollections", """[
            {"id":"1","userId":1,"courseId":"c101","title":"考研英语全程班","catalogName":"1"},
            {"id":"2","userId":1,"courseId":"c102","title":"考研数学基础班","catalogName":"2"},
            {"id":"3","userId":2,"courseId":"c103","title":"考研英语阅读专项","catalogName":"1"}]""")

        val screen = Robolectric.buildActivity(MyCollectionActivity::class.java, openFromMineTab(1)).setup().visible().get()
        val list = screen.findViewById<RecyclerView>(R.id.rcv_list_course)
        waitShows(screen, "考研英语全程班", "考研数学基础班")
        // Three rows are seeded but user 2's is filtered out, leaving two.
        assertEquals(2, list.adapter!!.itemCount)

        // openMenu reveals the first row's swipe menu, and tap finds the delete text inside that
        // menu only.
        tap(openMenu(list.findViewHolderForAdapterPosition(0)!!.itemView), "删除")
        // The remaining ids, in order, show that only id 1 went and user 2's row stayed.
        idleUntil { backend.state().rows("talrivelCollections").map { it.get("id").asString } == listOf("2", "3") }
        idleUntil { list.adapter!!.itemCount == 1 }
        assertEquals(false, screenTexts(list).contains("考研英语全程班"))
    }

    @Test
    fun theQuestionTabListsTheKindsOfTheCollectedQuestionsBySubject() {
        loggedInAs(backend, 1)
        legacySession(backend, 1)
        val screen = Robolectric.buildActivity(MyCollectionActivity::class.java, openFromMineTab(1)).setup().visible().get()

        tap(screen, "试题")
        // These subjects and kinds come from the fresh backend's collected questions for user 1,
        // since this test seeds none.
        waitShows(screen, "英语", "政治", "单选题", "共2道考题", "写作题")
    }

    @Test
    fun aQuestionOpensWithTheSubjectOfTheTabShownOnceItsOldSubjectIsGone() {
        loggedInAs(backend, 1)
        legacySession(backend, 1)
        val controller = Robolectric.buildActivity(MyCollectionActivity::class.java, openFromMineTab(1)).setup().visible()
        val screen = controller.get()
        tap(screen, "试题")
        waitShows(screen, "政治")
        tap(screen, "政治")
        waitShows(screen, "多选题")

        // the politics question is no longer collected; back on the screen, the subjects reload and English is shown
        backend.state().put("talrivelCollectedQuestions", """[{"userId": 1, "questionId": 5101, "subjectId": "13", "subjectType": "考研英语", "type": 10, "name": "单选题"}]""")
        // Pausing and resuming the same controller drives the reload; the screen object is kept,
        // so the earlier lookups still point at live views.
        controller.pause().resume()
        waitShows(screen, "单选题")
        tap(screen, "单选题")
        // The opened page's URL ends with subjectId=13, the remaining subject, not the politics
        // one tapped before.
        assertTrue(started(PumchWebActivity::class.java.name).getStringExtra("PUNCH_URL")!!.endsWith("subjectId=13"))
    }
}
