/*
 * Runs the bank's book screens against a new in-memory TestBackend, logged in as user 1. Each test
 * seeds data through submitSheet or the backend's rows. It then routes from a plain host screen
 * with TkARouterTurn, opens the started screen with open, and waits with idleUntil, because
 * loading runs asynchronously. The checks cover both what the screen holds and the rows the
 * backend keeps, so a change must reach the server as well as the view.
 */
package com.obdevik.tk

import androidx.appcompat.app.AppCompatActivity
import com.obdevik.common.bean.enumbean.tk.TkStyleTypeEnum
import com.obdevik.tk.collect.TkCollectListActivity
import com.obdevik.tk.dialog.TkCollectListDialog
import com.obdevik.tk.error.TkErrorListActivity
import com.obdevik.tk.fragment.ArkTkCollectFragment
import com.obdevik.tk.fragment.ArkTkErrorFragment
import com.obdevik.tk.fragment.makequestion.ArkTkChoiceFragment
import com.obdevik.tk.main.ArkTkMakeQuestionModel
import com.obdevik.tk.main.PostQuestionBankCollect
import com.obdevik.tk.main.TkErrorMakeQuestionActivity
import com.obdevik.tk.main.TkSingleQuestionActivity
import com.obdevik.tk.model.QuestionBankNoteAdd
import com.obdevik.tk.note.TkQuestionBankAddAndEditNoteActivity
import com.obdevik.tk.note.TkQuestionBankNoteActivity
import com.obdevik.tk.recordquestion.RecordQuestionActivity
import com.obdevik.tk.fragment.ArkTkRecordExerciseFragment
import com.obdevik.tk.fragment.ArkTkRecordTestMockExamFragment
import com.obdevik.tk.fragment.ArkTkRecordTestPaperFragment
import com.obdevik.tk.result.ArkTkAnswerReportActivity
import com.obdevik.tk.router.TkARouterTurn
import androidx.lifecycle.SavedStateHandle
import com.google.gson.JsonParser
import com.obdevik.tk.model.QuestionBankErrorInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs

/** The question bank's books, opened from the bank home's "more" dialog: wrong book, collections, notes, records. */
@RunWith(RobolectricTestRunner::class)
class QuestionBookTest {

    /**
     * JUnit makes a new instance for each test method, so every test starts from a new backend
     * with only its seed data.
     */
    private val backend = TestBackend.fresh()

    @Before
    fun login() = loggedInAs(backend, 1)

    /**
     * first() throws if no fragment of that type is attached yet. The wait only covers the
     * fragment's view being created, not its data loading. The cast is needed because T has no
     * bound.
     */
    private fun <T> AppCompatActivity.fragment(type: Class<T>): T =
        supportFragmentManager.fragments.filterIsInstance(type).first().also { f -> idleUntil { (f as androidx.fragment.app.Fragment).view != null } }

    @Test
    fun aWrongAnswerFillsTheWrongBookAndItsRedoCountsAndRemovesIt() {
        // chapter practice: 5001 wrong (C), 5002 right
        submitSheet(TkStyleTypeEnum.EXERCISE.type, 1002, mapOf(5001 to "C", 5002 to "AC"))
        val home = host()
        TkARouterTurn.goToTkErrorListActivity(home, 101, 1)
        val book = open<TkErrorListActivity>(home).fragment(ArkTkErrorFragment::class.java)
        // The test waits for both the list and the total count text before it checks either.
        idleUntil { book.listErrorQuestion.isNotEmpty() && book.mBinding.tvArkTkErrorAllNum.text.isNotEmpty() }
        assertEquals(listOf(5001), book.listErrorQuestion.map { it.id })
        // The total and today's count are both 1, because the single wrong answer was just
        // submitted.
        assertEquals(listOf("1", "1"), listOf(book.mBinding.tvArkTkErrorAllNum.text.toString(), book.mBinding.tvArkTkErrorTodayNum.text.toString()))

        // the row opens the redo of that question, with how often it was answered wrong
        book.onItemOnClick(0)
        // The row starts the redo from the book's activity, so the intent is read from that
        // activity, not from the host.
        val redo = open<TkErrorMakeQuestionActivity>(book.requireActivity())
        idleUntil { redo.mMakeQuestionListFragment.size == 1 && redo.mBinding.tvArkTkMakeErrorQuestionCount.text.isNotEmpty() }
        assertEquals("1", redo.mBinding.tvArkTkMakeErrorQuestionCount.text.toString())
        // in the wrong book a tap is final: wrong again, the count goes up, here and in the book's row
        val choice = redo.mMakeQuestionListFragment[0] as ArkTkChoiceFragment
        idleUntil { choice.view != null }
        // Option index 1 is a wrong choice. The option types checked below mark it 2 and the right
        // option, index 3, as 1.
        choice.setSingleChoiceItemOnClick(1)
        idleUntil { redo.mBinding.tvArkTkMakeErrorQuestionCount.text.toString() == "2" }
        // The answer is sent at once as a commit whose body type is 3.
        assertEquals(3, backend.state().last("POST", "app/v1/question-bank/question/commit").obj().get("type").asInt)
        // The book screen is still open under the redo, and its row's count has already risen to 2
        // without being reopened.
        assertEquals(2, book.listErrorQuestion.single().number)
        // the answer shows the options coloured: the chosen wrong one 2, the right one 1
        assertEquals(listOf(0, 2, 0, 1), choice.listSingleChoiceQuestion.map { it.type })

        // removing it asks first, then the book is empty
        redo.mBinding.tvTkMakeErrorQuestionTitleRemove.performClick()
        // This confirms the ask dialog; the loading dialog may have shown after it, which is why
        // clickDialogButton searches for the button.
        clickDialogButton(R.id.btn_ark_tk_core_ok)
        idleUntil { backend.state().rows("tkWrong").isEmpty() }
        idleUntil { book.listErrorQuestion.isEmpty() }
        // The wait is on the backend row first, then on the book's list; the redo screen finishes
        // once the question is removed.
        assertTrue(redo.isFinishing)
    }

    @Test
    fun theRedoCollectsTheQuestionSwipedTo() {
        // Both answers are wrong here: the first test shows 5002's right answer is AC.
        submitSheet(TkStyleTypeEnum.EXERCISE.type, 1002, mapOf(5001 to "C", 5002 to "B"))
        val home = host()
        // The redo opens with the ids 5001 and 5002, starting at 5001, so the collect only reaches
        // 5002 if it follows the pager's current page.
        TkARouterTurn.goToTkErrorMakeQuestionActivity(home, 101, TkStyleTypeEnum.SINGLE_TOPIC.type, 1002, 1, "", arrayListOf(5001, 5002), 5001, 0, 0, 0)
        val redo = open<TkErrorMakeQuestionActivity>(home)
        idleUntil { redo.mMakeQuestionListFragment.size == 2 && redo.mBinding.tvArkTkMakeErrorQuestionCount.text.isNotEmpty() }
        redo.mBinding.vpTkMakeErrorQuestion.currentItem = 1
        // Idling lets the page change settle, so the collect tap acts on the page that was swiped
        // to.
        ShadowLooper.idleMainLooper()
        redo.mBinding.tvTkMakeErrorQuestionTitleCollect.performClick()
        idleUntil { backend.state().rows("tkCollects").isNotEmpty() }
        assertEquals(5002, backend.state().rows("tkCollects").single().get("questionId").asInt)
    }

    @Test
    fun collectionsLiveInFoldersThatAreMadeAndDeleted() {
        val home = host()
        TkARouterTurn.goToTkCollectListActivity(home, 101, 1)
        val collections = open<TkCollectListActivity>(home)
        idleUntil { collections.mTkErrorTypeListTitle.isNotEmpty() }
        // A user with no folders of their own still gets the default folder as the only tab.
        assertEquals(listOf("默认收藏夹"), collections.mTkErrorTypeListTitle)

        // the edit button's dialog makes a folder (names are cut at 10 characters)
        collections.mBinding.imgArkQuestionCollectHomeEdit.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = shownDialog<TkCollectListDialog>()
        dialog.findViewById<android.view.View>(R.id.tv_tk_add_collect).performClick()
        dialog.etTkCollectAddInput!!.setText("易错题易错题易错题易错题")
        // The field keeps only the first 10 of the 12 characters typed.
        assertEquals("易错题易错题易错题易", dialog.etTkCollectAddInput!!.text.toString())
        dialog.etTkCollectAddInput!!.setText("易错题")
        dialog.tvCollectListOk!!.performClick()
        idleUntil { collections.mTkErrorTypeListTitle == listOf("默认收藏夹", "易错题") }
        // The new folder's id is read back from the reloaded list, as the server gave it.
        val folderId = collections.mUserCollectClassList[1].id

        // a session collects 5001 and moves it into that folder (the change-folder view)
        val model = ArkTkMakeQuestionModel(SavedStateHandle())
        model.postAddCollectQuestion(PostQuestionBankCollect().apply {
            businessLine = 1; modelId = "101"; type = 1; questionId = 5001; isDefault = 0; collectFolderId = folderId
        }, true)
        // the folders reload with the count
        idleUntil { collections.mUserCollectClassList.getOrNull(1)?.count == 1 }
        collections.mBinding.vpArkCollectType.currentItem = 1
        val folder = collections.mTkErrorTypeListFragment[1] as ArkTkCollectFragment
        idleUntil { folder.view != null && folder.listCollectQuestion.isNotEmpty() }
        assertEquals(listOf(5001), folder.listCollectQuestion.map { it.id })

        // a row opens the question alone, in collect mode
        idleUntil { folder.mBinding.rcvArkTkCollectList.findViewHolderForAdapterPosition(0) != null }
        folder.mBinding.rcvArkTkCollectList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.cl_error_question_root).performClick()
        val single = open<TkSingleQuestionActivity>(collections)
        idleUntil { single.mMakeQuestionListFragment.isNotEmpty() }
        assertTrue(single.mMakeQuestionListFragment[0] is ArkTkChoiceFragment)
        single.finish()

        // deleting the folder (it holds a question, so it asks) moves the question back to the default folder
        afterTapGuard()
        collections.mBinding.imgArkQuestionCollectHomeEdit.performClick()
        ShadowLooper.idleMainLooper()
        val edit = shownDialog<TkCollectListDialog>()
        // The edit dialog lists only folders the user made, not the default one.
        assertEquals(listOf("易错题"), edit.mCollectFolderList.map { it.name })
        // This folder holds a question, so the deletion goes through a two-button confirm dialog
        // before the request is sent.
        edit.collectDelete(0)
        ShadowLooper.idleMainLooper()
        shownDialog<com.ixnotix.commonui.dialog.TwoButtonDialog>().findViewById<android.view.View>(com.ixnotix.commonui.R.id.tv_confirm).performClick()
        idleUntil { backend.state().rows("tkFolders").isEmpty() }
        idleUntil { collections.mTkErrorTypeListTitle == listOf("默认收藏夹") }
        // The collected question is not deleted with its folder; its collectFolderId goes back to
        // 0.
        assertEquals(0, backend.state().rows("tkCollects").single().get("collectFolderId").asInt)
    }

    @Test
    fun aNoteIsWrittenUpToThreeHundredCharactersEditedAndDeletedFromTheList() {
        val home = host()
        // the analysis page's "write a note" for question 5001 of subject 101
        TkARouterTurn.goToTkQuestionBankAddAndEditNoteActivity(home, QuestionBankNoteAdd(businessLine = 1, questionId = 5001, subjectId = 101))
        val editor = open<TkQuestionBankAddAndEditNoteActivity>(home)
        editor.mBinding.etAddAndEditNote.setText("记".repeat(301))
        // 301 characters are typed, but the field keeps 300, and the counter shows that limit.
        assertEquals("300/300", editor.mBinding.tvAddAndEditNoteNum.text.toString())
        editor.mBinding.tvAddAndEditNoteSubmit.performClick()
        idleUntil { editor.isFinishing }

        // the notes of the subject ("more" dialog → notes)
        TkARouterTurn.goToTkQuestionBankNoteActivity(home, 101, 1)
        val notes = open<TkQuestionBankNoteActivity>(home)
        idleUntil { notes.mMyNoteList.isNotEmpty() }
        val note = notes.mMyNoteList.single()
        // The saved note is the 300-character text, with no sensitive-word flag.
        assertEquals(listOf(5001, 300), listOf(note.questionId, note.noteText.length))
        assertEquals(false, note.containsSenWords)

        // the analysis page's "edit" opens the same editor with the note; the list follows the change
        TkARouterTurn.goToTkQuestionBankAddAndEditNoteActivity(home, QuestionBankNoteAdd(noteText = note.noteText, id = note.id, questionId = 5001))
        val again = open<TkQuestionBankAddAndEditNoteActivity>(home)
        assertEquals("300/300", again.mBinding.tvAddAndEditNoteNum.text.toString())
        again.mBinding.etAddAndEditNote.setText("法律关系三要素：主体、内容、客体")
        again.mBinding.tvAddAndEditNoteSubmit.performClick()
        idleUntil { again.isFinishing }
        // The notes list, still open under the editor, shows the new text without being reopened.
        assertEquals("法律关系三要素：主体、内容、客体", notes.mMyNoteList.single().noteText)
        assertEquals("法律关系三要素：主体、内容、客体", backend.state().rows("tkNotes").single().get("noteText").asString)

        // Deleting from the list removes the row at once, both on screen and on the backend.
        notes.onDelete(0)
        idleUntil { notes.mMyNoteList.isEmpty() }
        assertTrue(backend.state().rows("tkNotes").isEmpty())
    }

    @Test
    fun recordsListPracticePapersAndMockExamsByDay() {
        val practice = submitSheet(TkStyleTypeEnum.EXERCISE.type, 1002, mapOf(5001 to "D"))
        // All three of the paper's answers are right, which the correctCount of 3 below confirms.
        val paper = submitSheet(TkStyleTypeEnum.TEST_PAPER.type, 8001, mapOf(5001 to "D", 5101 to "B", 5002 to "AC"))
        // a mock exam taken on its web page
        backend.state().list("tkAnswers").add(JsonParser.parseString("""{"id": 90, "userId": 1, "businessLine": 6, "type": 2,
            "modelId": "101", "businessId": "302", "businessName": "经济法基础全国模考（常驻）", "correctCount": 2, "questionCount": 3,
            "createTime": "2026-12-01 10:00:00", "results": [], "report": {"score": 4.0}}"""))
        val home = host()
        TkARouterTurn.goToArkRecordQuestionActivity(home, 101, 1)
        val records = open<RecordQuestionActivity>(home)
        assertEquals(listOf("练习", "试卷", "模考"), records.mTkRecordQuestionListTitle)

        val exercise = records.mTkRecordQuestionListFragment[0] as ArkTkRecordExerciseFragment
        // Two rows appear: a day header whose name starts with the answer-time label, then the
        // practice's answer.
        idleUntil { exercise.view != null && exercise.listExerciseQuestion.size == 2 }
        assertTrue((exercise.listExerciseQuestion[0] as TkRecordTitle).name.startsWith("答题时间 "))
        assertEquals(practice.batchId, (exercise.listExerciseQuestion[1] as com.obdevik.tk.model.QuestionBankAnswerInfo).id)

        // a practice row opens its report
        afterTapGuard()
        // Index 1 skips the day header and opens the practice row.
        exercise.mArkTkRecordExerciseAdapter!!.onItemClickListener!!.onItemClick(exercise.mArkTkRecordExerciseAdapter!!, null, 1)
        val report = open<ArkTkAnswerReportActivity>(records)
        idleUntil { report.mBinding.tvTkAnswerReportCorrectRate.text.isNotEmpty() }
        // The practice answered 5001 with D, the right answer, so the rate shown is 100.
        assertEquals("100", report.mBinding.tvTkAnswerReportCorrectRate.text.toString())

        records.mBinding.vpArkRecordType.currentItem = 1
        val papers = records.mTkRecordQuestionListFragment[1] as ArkTkRecordTestPaperFragment
        idleUntil { papers.view != null && papers.listTestPaperQuestion.size == 2 }
        val row = papers.listTestPaperQuestion[1] as com.obdevik.tk.model.QuestionBankAnswerInfo
        assertEquals(listOf(paper.batchId, 3, 3), listOf(row.id, row.correctCount, row.questionCount))

        records.mBinding.vpArkRecordType.currentItem = 2
        val mock = records.mTkRecordQuestionListFragment[2] as ArkTkRecordTestMockExamFragment
        // this one, then the seed's (the user's mock exam of 2020), each under its day
        idleUntil { mock.view != null && mock.listMockExam.size == 4 }
        val exam = mock.listMockExam[1] as com.obdevik.tk.model.QuestionBankAnswerInfo
        assertEquals(90, exam.id)
        // with its exam's times and count
        assertEquals(listOf("2020-06-01 00:00:00", "2099-12-31 23:59:59", "860"), listOf(exam.examStartTime, exam.examEndTime, exam.answerNum.toString()))

    }

    @Test
    fun aReportGivesAPracticeOfOverAnHourItsWholeTime() {
        val practice = submitSheet(TkStyleTypeEnum.EXERCISE.type, 1002, mapOf(5001 to "D"))
        // an hour, two minutes and five seconds
        backend.state().rows("tkAnswers").single { it.get("id").asInt == practice.batchId }.getAsJsonObject("report").addProperty("answerTime", 3725)
        val home = host()
        TkARouterTurn.goToArkTkAnswerReportActivity(home, practice.batchId)
        val report = open<ArkTkAnswerReportActivity>(home)
        idleUntil { report.mBinding.tvQuestionReportKnowledgeMessage.text.isNotEmpty() }
        val message = report.mBinding.tvQuestionReportKnowledgeMessage.text.toString()
        // The time stays in minutes past 60 instead of rolling into hours, and the seconds are
        // padded to two digits.
        assertTrue(message, message.endsWith("用时62分05秒。"))
    }

    @Test
    fun anEmptyRecordsTabSaysItIsEmptyNotThatTheNetworkFailed() {
        val home = host()
        TkARouterTurn.goToArkRecordQuestionActivity(home, 101, 1)
        val records = open<RecordQuestionActivity>(home)
        records.mBinding.vpArkRecordType.currentItem = 1
        val papers = records.mTkRecordQuestionListFragment[1] as ArkTkRecordTestPaperFragment
        // A new backend holds no paper records, so the tab shows its empty view.
        idleUntil { papers.view != null && papers.mBinding.emptyTkRecordTestPaper.visibility == android.view.View.VISIBLE }
        // The empty view says there are no answer records, not that the network failed.
        assertEquals("暂无答题记录", papers.mBinding.emptyTkRecordTestPaper.tvEmptyText!!.text.toString())
    }
}
