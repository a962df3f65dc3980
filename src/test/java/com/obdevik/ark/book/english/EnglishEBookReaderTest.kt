/*
 * Reaches the English reader the way a user does: the study fragment's e-book tab, the book's
 * detail, its read button, and then the reader built from the recorded intent. Each test checks
 * the outcome on screen, in the backend's recorded requests and rows, and for some tests in the
 * local database. The helpers find the current page's word views, force the note-list dialog to
 * lay out its rows, wait out the buttons' double-tap guard and save the open note dialog. In two
 * tests the backend's tokens are cleared before a delete, and the test checks that the refused
 * request changes nothing locally.
 */
package com.obdevik.ark.book.english

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.ark.R
import com.obdevik.ark.StudyFragment
import com.obdevik.ark.book.annotations.EBookAnnotationsActivity
import com.obdevik.ark.book.detail.EBookDetailActivity
import com.obdevik.ark.book.english.word.NewWordBookActivity
import com.obdevik.ark.book.main.ReadBook
import com.obdevik.ark.book.main.dialog.EBookAddNoteDialog
import com.obdevik.ark.book.main.dialog.EBookNodeListDialog
import com.obdevik.ark.book.main.read.bean.PageType
import com.obdevik.ark.book.main.view.EBookBottomType
import com.obdevik.ark.book.main.view.english.EBookEnglishWordView
import com.obdevik.common.db.StudyProgressDbHelper
import com.obdevik.database.StudyDbManager
import com.obdevik.mine.allTexts
import com.obdevik.mine.waitLaidOut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testsupport.ComposeScreen
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.latestToastText
import testsupport.loggedInAs

/** The English e-book reader, opened from the e-book tab through the book's detail page (a tall screen shows the tab's third book). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp")
class EnglishEBookReaderTest {

    /**
     * A new instance per test, so rows added by one test never reach another.
     */
    private val backend = TestBackend.fresh()

    /** The e-book tab, the English book's detail, its "阅读" button: the reader, laid out. */
    private fun openReader(): EnglishEBookMainActivity {
        loggedInAs(backend, 1)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = StudyFragment()
        // commitNow adds the fragment synchronously, so its views exist before the page switch.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        tab.switchToPage(1)
        val list = ComposeScreen(host)
        // Waits until the book's title is among the composed texts, since a click on a text that
        // is not laid out could not find it.
        waitLaidOut(host, list) { allTexts(host).any { it.contains("考研英语词汇精讲电子书") } }
        list.click("考研英语词汇精讲电子书")
        val detail = Robolectric.buildActivity(EBookDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().resume().get()
        val detailScreen = ComposeScreen(detail)
        waitLaidOut(detail, detailScreen) { allTexts(detail).contains("考研英语核心词汇，按单元精讲。") }
        detailScreen.click("阅读")
        val toReader = shadowOf(detail).nextStartedActivity
        // Checks that the detail page routes this book to the English reader, not to another
        // reader style.
        assertEquals(EnglishEBookMainActivity::class.java.name, toReader.component!!.className)
        val reader = Robolectric.buildActivity(EnglishEBookMainActivity::class.java, toReader).setup().get()
        // The first unit shows two words, abandon and academic; waiting for both means the page
        // has finished laying out.
        idleUntil { wordViews(reader).size == 2 }
        // the first-open guide
        ShadowDialog.getLatestDialog()?.dismiss()
        return reader
    }

    /**
     * Only the current page's views whose element is an English word.
     */
    private fun wordViews(reader: EnglishEBookMainActivity) =
        reader.mBinding.pageView.curPage.viewList.filter { it.bookElement.pageType == PageType.ENGLISH_WORD }

    /**
     * Throws if no word view matches. The !! fails if a word view has no word element or no word.
     */
    private fun word(reader: EnglishEBookMainActivity, word: String) =
        wordViews(reader).first { it.bookElement.wordElement!!.word!!.content == word }.viewGroup as EBookEnglishWordView

    /**
     * Robolectric does not lay out a dialog's RecyclerView, so it is measured and laid out by hand
     * at 1080 px wide. Without this the list has no child rows to read. Only rows that fit in 1920
     * px get bound.
     */
    private fun rowTexts(dialog: EBookNodeListDialog): List<String> {
        val rv = dialog.findViewById<RecyclerView>(R.id.rv_book_main_note_list)
        // An AT_MOST height lets the list wrap to its rows, up to 1920 px.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 1920)
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_book_note_list_content).text.toString() }
    }

    /** The buttons drop a second tap within 500 ms. */
    private fun pastDoubleTapGuard() {
        val from = System.currentTimeMillis()
        // 600 ms leaves 100 ms past the 500 ms window the buttons ignore.
        idleUntil { System.currentTimeMillis() - from > 600 }
    }

    private fun save(text: String) {
        // The cast fails if the latest dialog is not the add-note dialog, for example when a word
        // already holding a note opened its list instead.
        val dialog = ShadowDialog.getLatestDialog() as EBookAddNoteDialog
        dialog.findViewById<EditText>(R.id.et_book_note).setText(text)
        dialog.findViewById<View>(R.id.tv_book_note_save).performClick()
        // Runs the work the save click posted. Callers wait separately for the upload to reach the
        // backend.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theBookOpensAtItsFirstUnitWithItsWords() {
        val reader = openReader()
        // 8500 is the first id in the tile list asserted below, so the reader opened at the first
        // unit.
        assertEquals(8500, reader.mBinding.pageView.currentChapter!!.chapterId)
        val lines = reader.mBinding.pageView.pageFactory.currentPage.textLines.map { it.bookElement }
        assertTrue(lines.any { it.pageType == PageType.ENGLISH_TITLE_LEVEL_2 && it.content == "Part A 核心词汇" })
        assertEquals(listOf("abandon", "academic"), wordViews(reader).map { it.bookElement.wordElement!!.word!!.content })
        // q reads one query parameter of the last matching request; 603 is the userProductId that
        // the other tests also use for this book.
        assertEquals("603", backend.state().last("GET", "app/v1/user/course/ebook").q("userProductId"))
        // the English book lists its units, not their children
        assertEquals(listOf(8500, 8600), ReadBook.tileList.map { it.id })
    }

    @Test
    fun aNoteOnAWordIsSavedEditedAndListed() {
        val reader = openReader()
        word(reader, "abandon").wordNoteButton.performClick()
        save("abandon ship 弃船")
        // The post is asynchronous, so the test waits for the row before reading it with single.
        idleUntil { backend.state().rows("bookNotes").any { it.get("contentId").asInt == 10501 } }
        val posted = backend.state().rows("bookNotes").single { it.get("contentId").asInt == 10501 }
        assertEquals("abandon ship 弃船", posted.get("note").asString)
        // The selected content is the word, two spaces and its meaning.
        assertEquals("abandon  v. 放弃；抛弃", posted.get("selectedContent").asString)
        assertEquals(8500, posted.get("chapterId").asInt)
        assertEquals(7002, posted.get("bookId").asInt)
        ShadowDialog.getLatestDialog()?.dismiss()

        // a word holding a note opens its notes instead of a new one
        pastDoubleTapGuard()
        // After the guard, a second tap on the same word. The cast below fails if an add dialog
        // opened again.
        word(reader, "abandon").wordNoteButton.performClick()
        ShadowLooper.idleMainLooper()
        val notes = ShadowDialog.getLatestDialog() as EBookNodeListDialog
        assertEquals(listOf("abandon ship 弃船"), rowTexts(notes))
        val rv = notes.findViewById<RecyclerView>(R.id.rv_book_main_note_list)
        // The first row's edit button opens the add dialog filled with the saved note.
        rv.getChildAt(0).findViewById<View>(R.id.tv_book_note_list_edit).performClick()
        assertEquals("abandon ship 弃船", (ShadowDialog.getLatestDialog() as EBookAddNoteDialog).findViewById<EditText>(R.id.et_book_note).text.toString())
        save("abandon hope 放弃希望")
        // single fails if the edit had added a second row for contentId 10501, so this also checks
        // that the edit replaced the note.
        idleUntil { backend.state().rows("bookNotes").single { it.get("contentId").asInt == 10501 }.get("note").asString == "abandon hope 放弃希望" }
        // The same open dialog is read again, so its rows refresh in place after the edit.
        assertEquals(listOf("abandon hope 放弃希望"), rowTexts(notes))

        // the reader's notes page reads it back from the server
        reader.mBinding.menuBookMain.onItemOnClick(EBookBottomType.NOTE)
        val toNotes = shadowOf(reader).nextStartedActivity
        assertEquals(EBookAnnotationsActivity::class.java.name, toNotes.component!!.className)
        val page = Robolectric.buildActivity(EBookAnnotationsActivity::class.java, toNotes).setup().get()
        val screen = ComposeScreen(page)
        // The notes page lists units first; clicking the unit is needed before the note text can
        // appear.
        waitLaidOut(page, screen) { allTexts(page).contains("Unit 1 教育与学习") }
        screen.click("Unit 1 教育与学习")
        waitLaidOut(page, screen) { allTexts(page).contains("abandon hope 放弃希望") }
    }

    /** A delete that the server refuses (the login lapsed meanwhile) keeps the note on the phone as on the server. */
    @Test
    fun aNoteTheServerFailsToDeleteStaysOnThePhone() {
        val reader = openReader()
        // The local operate-record table that mirrors the server's notes.
        val records = StudyDbManager.db.bookUserOperateRecordDao()
        word(reader, "abandon").wordNoteButton.performClick()
        save("abandon ship 弃船")
        // Waits until the note's local record exists, so that the failed delete is shown to leave
        // something on the phone.
        idleUntil { records.queryEBookUserOperateRecordForContentId(10501, 603, 2)?.isNotEmpty() == true }
        ShadowDialog.getLatestDialog()?.dismiss()
        pastDoubleTapGuard()
        word(reader, "abandon").wordNoteButton.performClick()
        ShadowLooper.idleMainLooper()
        val notes = ShadowDialog.getLatestDialog() as EBookNodeListDialog
        rowTexts(notes) // lays the rows out
        // With no valid tokens the backend refuses the next request, which produces the
        // lapsed-login toast awaited below.
        backend.state().tokens.clear()
        notes.findViewById<RecyclerView>(R.id.rv_book_main_note_list).getChildAt(0).findViewById<View>(R.id.tv_book_note_list_delete).performClick()
        idleUntil { latestToastText() == "登录失效，请重新登录" }
        // The !! fails if the query returns null, as well as if the record was removed.
        assertTrue(records.queryEBookUserOperateRecordForContentId(10501, 603, 2)!!.isNotEmpty())
        assertTrue(backend.state().rows("bookNotes").any { it.get("contentId").asInt == 10501 })
    }

    /** A bookmark the server refuses to remove (the login lapsed meanwhile) stays on the page. */
    @Test
    fun aBookmarkTheServerFailsToRemoveStaysOnThePage() {
        val reader = openReader()
        val pageView = reader.mBinding.pageView
        reader.mBinding.menuBookMain.onItemOnClick(EBookBottomType.ADD_MARK)
        // Waits for both the server row and the view model's own check, so the bookmark is set on
        // both sides before the removal.
        idleUntil { backend.state().rows("bookBookmarks").isNotEmpty() && reader.mViewModel.isBookMark(pageView, 603) }
        backend.state().tokens.clear()
        reader.mBinding.menuBookMain.onItemOnClick(EBookBottomType.REMOVE_MARK)
        idleUntil { latestToastText() == "登录失效，请重新登录" }
        // Still true after the refused removal.
        assertTrue(reader.mViewModel.isBookMark(pageView, 603))
    }

    @Test
    fun aWordGoesIntoTheWordBookAndOutAgain() {
        val reader = openReader()
        // "academic" is not in the user's word book yet
        word(reader, "academic").addNewWordButton.performClick()
        // 7903 is the id of academic as posted to the word book.
        idleUntil { backend.state().rows("bookWordCollects").any { it.get("wordId").asInt == 7903 } }
        idleUntil { latestToastText() == "已加入生词本～" }
        // The in-memory list of collected word ids is updated along with the server.
        assertTrue(ReadBook.collectWordIdList.contains(7903))
        // tapped again, it leaves the book
        pastDoubleTapGuard()
        word(reader, "academic").addNewWordButton.performClick()
        // The second tap deletes the server row rather than posting a duplicate.
        idleUntil { backend.state().rows("bookWordCollects").none { it.get("wordId").asInt == 7903 } }
        idleUntil { latestToastText() == "已移除生词本～" }

        // the menu's word book opens the book's own
        reader.mBinding.menuBookMain.onItemOnClick(EBookBottomType.NEW_WORD_BOOK)
        val toWords = shadowOf(reader).nextStartedActivity
        assertEquals(NewWordBookActivity::class.java.name, toWords.component!!.className)
        // The default of 0 makes a missing extra fail the check.
        assertEquals(7802, toWords.getIntExtra("EXTRA_WORD_BOOK_ID", 0))
    }

    @Test
    fun theUnitsAudioPlaysFromTheMenu() {
        val reader = openReader()
        // Shows the reader's menu, where the audio button lives.
        reader.clickCenter()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, reader.mBinding.menuBookMain.binding.menuAudioPlay.visibility)
        reader.mBinding.menuBookMain.binding.menuAudioPlay.performClick()
        ShadowLooper.idleMainLooper()
        // single fails if no audio, or more than one, is playing.
        val audio = ReadBook.bookAudioList.single { it.isPlaying }
        assertEquals(9601, audio.videoId)
        assertEquals(View.VISIBLE, reader.mBinding.audioPlay.visibility)
        assertEquals(View.VISIBLE, reader.mBinding.floatPlayerBookAudio.visibility)
        // paused from its panel, it stops, the floating button goes and its study record is kept on the device
        reader.mBinding.audioPlay.findViewById<View>(R.id.iv_english_audio_play).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(audio.isPlaying)
        assertEquals(View.GONE, reader.mBinding.floatPlayerBookAudio.visibility)
        // The !! fails if no local progress was stored; the stored record's chapter id equals the
        // audio's id, 9601.
        assertEquals(9601, StudyProgressDbHelper.getLocalLearnProgressToChapterId(603, 9601)!!.chapterId)
    }

    @Test
    fun aBookWithoutUnitsClosesWithAMessage() {
        // The backend state is locked while it is changed, since requests may read it from another
        // thread. Gson's add replaces the book's existing chapter list with an empty one.
        synchronized(backend.state()) { backend.state().byId("books", 7002).add("chapterList", com.google.gson.JsonArray()) }
        loggedInAs(backend, 1)
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Goes straight to the reader by router for product 603, skipping the tab and detail page.
        com.obdevik.ark.router.StudyARouterTurn.goToEBookMain(from, com.obdevik.ark.book.base.EBookMainModel(603, styleTemplate = "english"))
        val reader = Robolectric.buildActivity(EnglishEBookMainActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // Requires both the finish and the toast, so a reader closing for another reason does not
        // pass.
        idleUntil { reader.isFinishing && latestToastText() == "章节列表为空～" }
    }
}
