/*
 * Robolectric tests of the e-book screens reached from the study tab's e-book page and from
 * StudyARouterTurn routes. Each test logs in user 1, starts a screen from the tab or a plain
 * activity, and builds each next screen from the intent that was recorded. In this way the tests
 * follow detail to catalog to PDF, the annotations page and the word book. They check Compose
 * texts through ComposeScreen and allTexts, query parameters of the backend's requests, and
 * backend rows or local StudyDbManager records after deletes.
 */
package com.obdevik.ark.book

import android.app.Activity
import android.graphics.Rect
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.obdevik.ark.R
import com.obdevik.ark.book.base.EBookMainModel
import com.obdevik.ark.router.StudyARouterTurn
import com.obdevik.ark.StudyFragment
import com.obdevik.ark.book.annotations.EBookAnnotationsActivity
import com.obdevik.ark.book.detail.EBookDetailActivity
import com.obdevik.ark.book.pdf.EBookPdfActivity
import com.obdevik.ark.book.english.word.NewWordBookActivity
import com.obdevik.ark.book.studycatalog.EBookStudyCatalogActivity
import com.obdevik.database.StudyDbManager
import com.obdevik.database.entity.study.EBookUserOperateRecord
import com.obdevik.mine.allTexts
import com.obdevik.mine.waitLaidOut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ComposeScreen
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.latestToastText
import testsupport.layOutFrame
import testsupport.started
import testsupport.loggedInAs

/** The e-book screens, opened from the study tab's e-book list and the routes they hand on. */
@RunWith(RobolectricTestRunner::class)
class EBookScreensTest {

    /**
     * Made per test instance, so the rows deleted below are gone only in that test.
     */
    private val backend = TestBackend.fresh()


    @Test
    fun ebookTabOpensTheDetailAndItsStudyCatalog() {
        loggedInAs(backend, 1)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = StudyFragment()
        // commitNow attaches the tab at once, so switchToPage can run straight after.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // Page 1 of the tab lists the e-books.
        tab.switchToPage(1)
        val list = ComposeScreen(host)
        waitLaidOut(host, list) { allTexts(host).any { it.contains("考研政治核心考点电子书") } }
        list.click("考研政治核心考点电子书")

        // Tapping the book starts the detail page; the intent is read back and checked before the
        // page is built from it.
        val toDetail = shadowOf(host).nextStartedActivity
        assertEquals(EBookDetailActivity::class.java.name, toDetail.component!!.className)
        val detail = Robolectric.buildActivity(EBookDetailActivity::class.java, toDetail).setup().resume().get()
        val detailScreen = ComposeScreen(detail)
        waitLaidOut(detail, detailScreen) { allTexts(detail).contains("视频讲解") }
        // The detail loads the e-book of product 601.
        assertEquals("601", backend.state().last("GET", "app/v1/user/course/ebook").q("userProductId"))
        val texts = allTexts(detail)
        assertTrue(texts.contains("考研政治核心考点电子书"))
        assertTrue(texts.contains("覆盖考研政治全部核心考点的电子书。"))
        detailScreen.click("视频讲解")

        val toCatalog = shadowOf(detail).nextStartedActivity
        assertEquals(EBookStudyCatalogActivity::class.java.name, toCatalog.component!!.className)
        val catalog = Robolectric.buildActivity(EBookStudyCatalogActivity::class.java, toCatalog).setup().get()
        waitLaidOut(catalog, ComposeScreen(catalog)) { allTexts(catalog).contains("第一章 世界的物质性") }
        // the video service lists only the chapters that hold videos
        assertTrue(backend.state().last("GET", "app/v1/ebook/chapter/tree/published/7001/1") != null)
        assertTrue(allTexts(catalog).none { it.contains("第二章 实践与认识") })
    }

    @Test
    fun aLectureOfTheEBookOpensItsPdfFromTheServer() {
        loggedInAs(backend, 1)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        StudyARouterTurn.goToEBookDetail(from, 601)
        val detail = Robolectric.buildActivity(EBookDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().resume().get()
        val detailScreen = ComposeScreen(detail)
        waitLaidOut(detail, detailScreen) { allTexts(detail).contains("电子讲义") }
        detailScreen.click("电子讲义")
        val catalog = Robolectric.buildActivity(EBookStudyCatalogActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val catalogScreen = ComposeScreen(catalog)
        waitLaidOut(catalog, catalogScreen) { allTexts(catalog).contains("第一章讲义") }
        catalogScreen.click("第一章讲义")
        // Built from the intent the catalog started; started looks it up by class name.
        val pdf = Robolectric.buildActivity(EBookPdfActivity::class.java, started(EBookPdfActivity::class.java.name)).setup().get()
        // the PDF view downloads the handout from the stand-in and shows its one page
        idleUntil { backend.state().received.any { it.path.endsWith("files/lectures/lecture-61.pdf") } }
        // The reader view's first child holds one child view per PDF page.
        val pages = pdf.findViewById<ViewGroup>(R.id.pdfReaderView).getChildAt(0) as ViewGroup
        idleUntil { pages.childCount == 1 }
        layOutFrame(pdf)
        // After the frame is laid out, the one page has a visible area on screen.
        assertTrue(pages.getChildAt(0).getGlobalVisibleRect(Rect()))
    }

    @Test
    fun annotationsListTheNotesOfAChapterAndDeleteOne() {
        loggedInAs(backend, 1)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Opens the annotations page with a title, chapter 301, product 601, the politics style
        // and book 7001.
        StudyARouterTurn.goToEBookAnnotations(from, "笔记", 301, 601, "politics", 7001)
        val page = Robolectric.buildActivity(EBookAnnotationsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val screen = ComposeScreen(page)
        waitLaidOut(page, screen) { allTexts(page).contains("第一章 世界的物质性") }
        // The chapter list is asked for type 0.
        assertEquals("0", backend.state().last("GET", "app/v1/ebook/chapter/ebook-chapter-list-by-type").q("type"))
        screen.click("第一章 世界的物质性")
        waitLaidOut(page, screen) { allTexts(page).contains("物质的唯一特性是客观实在性") }
        screen.click("删除笔记")
        waitLaidOut(page, screen) { allTexts(page).none { it == "物质的唯一特性是客观实在性" } }
        // the server dropped the note's batch
        assertTrue(backend.state().rows("bookNotes").none { it.get("batchId").asInt == 40001 })
    }

    /** A delete that the server refuses (the login lapsed meanwhile) keeps the note on the phone as on the server. */
    @Test
    fun aNoteTheServerFailsToDeleteStaysOnThePhone() {
        loggedInAs(backend, 1)
        val records = StudyDbManager.db.bookUserOperateRecordDao()
        // Stores a local record for batch 40001 first, so the test can show the record outlives a
        // refused delete.
        records.addEBookUserOperateRecord(EBookUserOperateRecord(userProductId = 601, bookId = 7001, chapterId = 301, batchId = 40001))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        StudyARouterTurn.goToEBookAnnotations(from, "笔记", 301, 601, "politics", 7001)
        val page = Robolectric.buildActivity(EBookAnnotationsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val screen = ComposeScreen(page)
        waitLaidOut(page, screen) { allTexts(page).contains("第一章 世界的物质性") }
        screen.click("第一章 世界的物质性")
        waitLaidOut(page, screen) { allTexts(page).contains("物质的唯一特性是客观实在性") }
        // Clearing the backend's tokens makes the delete that follows come back as an expired
        // login.
        backend.state().tokens.clear()
        screen.click("删除笔记")
        // Waits for the delete request to reach the backend before waiting for its toast.
        idleUntil { backend.state().received.any { it.path.endsWith("web/v1/ebook/ebook-user-note") } }
        idleUntil { latestToastText() == "登录失效，请重新登录" }
        // The local record stays, and so does the note on screen.
        assertTrue(records.queryEBookUserOperateRecordForBatchId(40001)!!.isNotEmpty())
        assertTrue(allTexts(page).contains("物质的唯一特性是客观实在性"))
    }

    @Test
    fun wordBookListsTheCollectedWords() {
        loggedInAs(backend, 1)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        StudyARouterTurn.goToEbookEnglishNewWord(from, 7802)
        val page = Robolectric.buildActivity(NewWordBookActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // Waits until both collected words are shown.
        waitLaidOut(page, ComposeScreen(page)) { allTexts(page).containsAll(listOf("abandon", "abstract")) }
        val texts = allTexts(page)
        // the words the user collected, newest first; not the book's others
        assertTrue(texts.indexOf("abandon") < texts.indexOf("abstract"))
        // A word of the book that the user did not collect is absent.
        assertTrue(texts.none { it == "academic" })
        assertEquals("7802", backend.state().last("GET", "app/v1/word/word-collect/page").q("bookId"))
    }

    @Test
    fun theDetailRemovesTheWordOfTheCardSwipedTo() {
        loggedInAs(backend, 1)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        StudyARouterTurn.goToEbookEnglishNewWord(from, 7802)
        val page = Robolectric.buildActivity(NewWordBookActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val screen = ComposeScreen(page)
        waitLaidOut(page, screen) { allTexts(page).containsAll(listOf("abandon", "abstract")) }
        // Tapping the word opens its detail cards; the wait ends when the remove button shows.
        screen.click("abandon")
        screen.waitFor { screen.has("移出生词本") }
        // from the first card (abandon) on to the second (abstract), and out of the book with it
        screen.scrollTo(1)
        screen.click("移出生词本")
        // One of the two collects is gone, and the one left is word 7901.
        idleUntil { backend.state().rows("bookWordCollects").size == 1 }
        assertEquals(listOf(7901), backend.state().rows("bookWordCollects").map { it.get("wordId").asInt })
    }
}
