/*
 * Robolectric tests of the politics e-book reader, run with native graphics so that text is
 * measured and broken into pages with real widths. Each test routes from a plain activity with
 * product 601, chapter 8101 and the politics style, then builds the reader from the recorded
 * intent. It waits on the reader's PageView, its pageFactory and the ReadBook object for layout.
 * The tests turn pages across the chapter's end and underline a selection through the text menu.
 * Others change seed content before opening, and then check layout, backend rows, local database
 * records or toasts.
 */
package com.obdevik.ark.book

import android.app.Activity
import com.obdevik.ark.book.base.EBookMainModel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obdevik.ark.book.main.ReadBook
import com.obdevik.ark.book.main.read.bean.PageType
import com.obdevik.ark.book.main.read.view.PageView
import com.google.gson.JsonObject
import org.robolectric.shadows.ShadowLooper
import com.obdevik.ark.book.politics.PoliticsEBookMainActivity
import com.obdevik.ark.router.StudyARouterTurn
import com.obdevik.database.StudyDbManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.TestBackend
import testsupport.freshInstall
import com.obdevik.ark.book.main.dialog.EBookGuideDialog
import org.robolectric.shadows.ShadowDialog
import testsupport.idleUntil
import testsupport.latestToastText
import testsupport.loggedInAs

/** The politics reader, opened by its route; text is measured by the native graphics, as on a device. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EBookReaderTest {

    /**
     * Made per test instance, so seed edits such as the removed style below stay in one test.
     */
    private val backend = TestBackend.fresh()


    @Test
    fun readerLaysOutTheChapterAndPagesOnAcrossItsEnd() {
        // Only this test resets the install, and it is the one that expects the first-open guide.
        freshInstall()
        loggedInAs(backend, 1)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        StudyARouterTurn.goToEBookMain(from, EBookMainModel(userProductId = 601, chapterId = 8101, styleTemplate = "politics"))
        val reader = Robolectric.buildActivity(PoliticsEBookMainActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // the first open shows the reading guide; its centre line, which steps it on, has words
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<EBookGuideDialog>().single().binding.tvStudyBookGuideCenter.text.isNotEmpty())
        val pageView = reader.mBinding.pageView
        // the chapter and both neighbours laid out
        idleUntil { pageView.pageFactory.currentPage.textLines.isNotEmpty() && ReadBook.prevTextChapter != null && ReadBook.nextTextChapter != null }
        // the chapter asked for, laid out into several pages of the view's size
        val chapter = pageView.currentChapter!!
        assertEquals(8101, chapter.chapterId)
        assertTrue(chapter.pageSize > 1)
        // Skips empty lines; the first real line of chapter 8101 is its heading.
        assertEquals("第一章 世界的物质性", pageView.pageFactory.currentPage.textLines.first { it.text.isNotEmpty() || it.textChars.isNotEmpty() }.bookElement.content)
        // the loads of the neighbours settle (they lay the chapters out again)
        val settle = System.currentTimeMillis()
        // Keeps idling for 1.5 s so the neighbours' relayouts finish before the page turns start.
        idleUntil { System.currentTimeMillis() - settle > 1500 }
        // on to the last page, then across the chapter's end into the next chapter
        var turns = 0
        // turns++ compares before it increments, so at most 50 turns are made; every turn must
        // report success.
        while (ReadBook.durChapterPos() < pageView.currentChapter!!.lastIndex && turns++ < 50) {
            assertTrue(pageView.pageFactory.moveToNext(true))
        }
        assertEquals(pageView.currentChapter!!.lastIndex, ReadBook.durChapterPos())
        assertEquals(8101, pageView.currentChapter!!.chapterId)
        // One more turn from the last page crosses into chapter 8102, which opens at page index 0
        // with its own heading.
        assertTrue(pageView.pageFactory.moveToNext(true))
        idleUntil { pageView.currentChapter?.chapterId == 8102 }
        assertEquals(0, ReadBook.durChapterPos())
        assertTrue(pageView.pageFactory.currentPage.textLines.any { it.bookElement.content == "第二章 实践与认识" })
    }

    @Test
    fun aSelectionIsUnderlinedThroughTheTextMenu() {
        loggedInAs(backend, 1)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        StudyARouterTurn.goToEBookMain(from, EBookMainModel(userProductId = 601, chapterId = 8101, styleTemplate = "politics"))
        val reader = Robolectric.buildActivity(PoliticsEBookMainActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val pageView = reader.mBinding.pageView
        // Waits for a paragraph line, since the selection needs one.
        idleUntil { pageView.pageFactory.currentPage.textLines.any { it.bookElement.pageType == PageType.PARAGRAPH } }
        val settle = System.currentTimeMillis()
        idleUntil { System.currentTimeMillis() - settle > 1500 }
        // the lens draws on a surface of its own, which the test's window has not
        reader.magnifier = null
        // a press on the third char of the first paragraph line selects it
        val line = pageView.pageFactory.currentPage.textLines.first { it.bookElement.pageType == PageType.PARAGRAPH }
        // Index 2 is the third character of the line.
        val char = line.textChars[2]
        // Presses at the character's horizontal centre and the line's vertical centre, shifted
        // down by the page header's height; the callback ignores its three arguments.
        pageView.curPage.selectText((char.start + char.end) / 2, (line.lineTop + line.lineBottom) / 2 + pageView.curPage.headerHeight) { _, _, _ -> }
        // The selection holds that one character and nothing else.
        assertEquals(listOf(char.charData), pageView.curPage.getSelectedText().map { it.charData })
        reader.showTextActionMenu()
        ShadowLooper.idleMainLooper()
        click(reader.mBinding.menuTextAction, "划线")
        // The underline is saved as one bookStyles row, carrying the selected text, the chapter
        // and the character's content id.
        idleUntil { backend.state().rows("bookStyles").isNotEmpty() }
        val style = backend.state().rows("bookStyles").single()
        assertEquals(char.charData, style.get("selectedContent").asString)
        assertEquals(8101, style.get("chapterId").asInt)
        assertEquals(char.contentId, style.get("contentId").asInt)
        // a delete the server refuses (the login lapsed meanwhile) keeps the underline on the phone
        val batchId = reader.mBinding.menuTextAction.mBatchId
        // Waits until the underline's batch is stored locally, so the later check sees a real
        // record.
        idleUntil { StudyDbManager.db.bookUserOperateRecordDao().queryEBookUserOperateRecordForBatchId(batchId).isNotEmpty() }
        // Clearing the backend's tokens makes the delete that follows come back as an expired
        // login.
        backend.state().tokens.clear()
        click(reader.mBinding.menuTextAction, "删除划线")
        idleUntil { latestToastText() == "登录失效，请重新登录" }
        assertTrue(StudyDbManager.db.bookUserOperateRecordDao().queryEBookUserOperateRecordForBatchId(batchId).isNotEmpty())
    }

    @Test
    fun aParagraphWithoutStyleDataIsLaidOut() {
        loggedInAs(backend, 1)
        // Removes the style data from content 10101 before the chapter loads; the wait passes once
        // a page holds a line from that content.
        content(10101).remove("contentStyle")
        val pageView = openChapter8101()
        idleUntil { pageView.currentChapter?.pages?.any { p -> p.textLines.any { it.bookElement.ebookContent?.id == 10101 } } == true }
    }

    @Test
    fun anEmptyParagraphIsLaidOut() {
        loggedInAs(backend, 1)
        // Empties content 10102 and waits for content 10101 of the same chapter to be laid out.
        content(10102).addProperty("content", "")
        val pageView = openChapter8101()
        idleUntil { pageView.currentChapter?.pages?.any { p -> p.textLines.any { it.bookElement.ebookContent?.id == 10101 } } == true }
    }

    @Test
    fun aCourseThatFailsToLoadTellsWhy() {
        loggedInAs(backend, 1)
        // With no book courses seeded, opening the reader ends in the course-missing toast.
        backend.state().put("bookCourses", "[]")
        openChapter8101()
        idleUntil { latestToastText() == "课程不存在" }
    }

    /**
     * Opens the reader with the same route and arguments as the tests above and returns its page
     * view.
     */
    private fun openChapter8101(): PageView {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        StudyARouterTurn.goToEBookMain(from, EBookMainModel(userProductId = 601, chapterId = 8101, styleTemplate = "politics"))
        return Robolectric.buildActivity(PoliticsEBookMainActivity::class.java, shadowOf(from).nextStartedActivity).setup().get().mBinding.pageView
    }

    /** The seed's content record with this id, as the server sends it. */
    private fun content(id: Int): JsonObject = backend.state().rows("bookModels").flatMap { m ->
        m.getAsJsonArray("ebookChapterUserModelContentVOList").flatMap { mc -> mc.asJsonObject.getAsJsonArray("contentVOList").map { it.asJsonObject } }
    }.first { it.get("id").asInt == id }

    /** Clicks the item of the view tree whose text is label. */
    private fun click(root: View, label: String) {
        // Depth-first search for the first TextView whose text equals the label exactly.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == label -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var target = find(root) ?: error("no $label")
        // Climbs to the nearest ancestor with a click listener; with none, it stops at the root
        // and clicks that.
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
        ShadowLooper.idleMainLooper()
    }
}
