/*
 * Covers the paper-style parts of the question bank against a fresh test backend. A past paper is
 * searched, answered and reported by section, and a ranking is built from two users' submitted
 * sheets. Other tests cover a share card whose background fails to load, a ranking screen that is
 * recreated, mock exams with results, subscription and web pages, and the writing special list.
 * Most tests route from a plain host activity and take the started intent as the next screen.
 * Backend state is read directly to check the requests sent and the rows stored.
 */
package com.obdevik.tk

import android.Manifest
import android.view.View
import android.view.inputmethod.EditorInfo
import com.obdevik.common.bean.enumbean.tk.TkStyleTypeEnum
import com.obdevik.network.config.ArkHttpConfig
import com.obdevik.tk.fragment.makequestion.ArkTkChoiceFragment
import com.obdevik.tk.fragment.makequestion.ArkTkCompositionFragment
import com.obdevik.tk.fragment.makequestion.ArkTkMakeQuestionStartFragment
import com.obdevik.tk.fragment.makequestion.tab.ArkTkReadQuestionFragment
import com.obdevik.tk.main.TkMakeQuestionActivity
import com.obdevik.tk.main.TkSingleQuestionActivity
import com.obdevik.tk.mock.MockExamListActivity
import com.obdevik.tk.readwirte.ReadAndWriteSpecialActivity
import com.obdevik.tk.readwirte.ReadAndWriteSpecialListFragment
import com.obdevik.tk.readwirte.ReadAndWriteSpecialModel
import com.obdevik.tk.realquestion.RealQuestionListActivity
import com.obdevik.tk.realquestion.RealQuestionListFragment
import com.obdevik.tk.result.ArkTkAnswerReportActivity
import com.obdevik.tk.result.ArkTkRankingListActivity
import com.obdevik.tk.router.TkARouterTurn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs
import testsupport.screenTexts
import testsupport.waitShows

/** Past papers, mock exams, the read/write special and a paper's ranking, opened from the subject page's quick links. */
@RunWith(RobolectricTestRunner::class)
class QuestionBankPapersTest {

    private val backend = TestBackend.fresh()

    @Before
    fun login() = loggedInAs(backend, 1)

    @Test
    fun aPastPaperIsFoundAnsweredPartByPartAndReportedBySection() {
        val home = host()
        TkARouterTurn.goToArkRealQuestionListActivity(home, 101)
        val papers = open<RealQuestionListActivity>(home)
        idleUntil { papers.supportFragmentManager.fragments.any { it is RealQuestionListFragment && it.view != null } }
        val list = papers.supportFragmentManager.fragments.filterIsInstance<RealQuestionListFragment>().first()
        idleUntil { list.mListRealQuestion.size == 2 }
        // searching by name
        list.mBinding.etRealQuestionSearch.setText("2024")
        // Sending the search IME action fires the query, and the backend records the typed text as
        // the name parameter checked below.
        list.mBinding.etRealQuestionSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { list.mListRealQuestion.size == 1 }
        assertEquals("2024年经济法基础真题", list.mListRealQuestion.single().name)
        assertEquals("2024", backend.state().last("GET", "app/v1/question-bank/paper-year/list").q("name"))

        // the row opens the paper: each part starts with its own page, the progress counts questions only
        afterTapGuard()
        // The row click goes through the adapter's listener instead of a tap on a view, passing a
        // null view for position 0, the one row left after the search.
        list.mArkTkRealQuestionAdapter!!.onItemClickListener!!.onItemClick(list.mArkTkRealQuestionAdapter!!, null, 0)
        val session = open<TkMakeQuestionActivity>(papers)
        idleUntil { session.mMakeQuestionListFragment.size == 5 }
        // There are five pages for three questions, because pages 0 and 3 are part start pages. So
        // allNum is 3, and the progress group stays hidden while a start page shows.
        assertEquals(listOf(true, false, false, true, false), session.mMakeQuestionListFragment.map { it is ArkTkMakeQuestionStartFragment })
        assertEquals(3, session.allNum)
        assertEquals(View.INVISIBLE, session.mBinding.groupProgress.visibility)
        val first = session.mMakeQuestionListFragment[1] as ArkTkChoiceFragment
        session.mBinding.vpTkMakeQuestion.currentItem = 1
        idleUntil { first.view != null }
        // Moving to the first question page makes the progress visible.
        assertEquals(View.VISIBLE, session.mBinding.groupProgress.visibility)
        // a paper's question is collected with type 2, into the default folder
        session.mBinding.tvTkMakeQuestionTitleCollect.performClick()
        idleUntil { backend.state().rows("tkCollects").isNotEmpty() }
        val collect = backend.state().last("POST", "app/v1/question-bank/collect").obj()
        assertEquals(listOf(5001, 2, 1), listOf("questionId", "type", "isDefault").map { collect.get(it).asInt })
        // The first question takes option index 3 and the second index 1, and the multiple choice
        // on page 4 gets indices 2 then 0.
        first.setSingleChoiceItemOnClick(3)
        (session.mMakeQuestionListFragment[2] as ArkTkChoiceFragment).let { idleUntil { it.view != null }; it.setSingleChoiceItemOnClick(1) }
        (session.mMakeQuestionListFragment[4] as ArkTkChoiceFragment).let {
            // Page 4 has to be made current and its view created before its options can be
            // clicked.
            session.mBinding.vpTkMakeQuestion.currentItem = 4; idleUntil { it.view != null }
            it.setMultipleChoiceItemOnClick(2); it.setMultipleChoiceItemOnClick(0)
        }
        session.showAnswerSheet()
        clickDialogButton(R.id.btn_ark_tk_answer_sheet_submit)
        idleUntil { shadowOf(session).peekNextStartedActivity() != null }
        val sent = backend.state().last("POST", "app/v1/question-bank/question/commit").obj()
        // The commit names the paper itself: type 2, id 8001 and year 2024.
        assertEquals(listOf(2, 8001, 2024), listOf(sent.get("type").asInt, sent.get("id").asInt, sent.get("year").asInt))

        // the report: section titles, questions numbered across them, the score
        val report = open<ArkTkAnswerReportActivity>(session)
        idleUntil { report.mBinding.tvTkAnswerReportFraction.text.isNotEmpty() }
        // Only AnswerReport rows are questions, numbered 1 to 3 straight across the sections.
        assertEquals(listOf("1", "2", "3"), report.mTkAnswerReportList.filterIsInstance<AnswerReport>().map { it.name })
        // The two other rows are section titles, one for each start page.
        assertEquals(2, report.mTkAnswerReportList.count { it !is AnswerReport })
        // The fraction row is visible and reads 7.0 for the answers given above.
        assertEquals("7.0", report.mBinding.tvTkAnswerReportFraction.text.toString())
        assertEquals(View.VISIBLE, report.mBinding.clTkAnswerReportFraction.visibility)
    }

    @Test
    fun theRankingOfAPaperOrdersItsUsersByTheirBestRatio() {
        // Two users submit paper 8001 with the same answers except question 5101, which is A for
        // user 1 and B for user 2. User 1 logs back in before the ranking opens.
        submitSheet(TkStyleTypeEnum.TEST_PAPER.type, 8001, mapOf(5001 to "D", 5101 to "A", 5002 to "B"))
        loggedInAs(backend, 2)
        submitSheet(TkStyleTypeEnum.TEST_PAPER.type, 8001, mapOf(5001 to "D", 5101 to "B", 5002 to "B"))
        loggedInAs(backend, 1)
        val home = host()
        TkARouterTurn.goToArkTkRankingListActivity(home, 8001, 1)
        val ranking = open<ArkTkRankingListActivity>(home)
        idleUntil { ranking.mUserRankList.size == 2 }
        // User 1 ranks 2 of 2 with 33.33%, one right out of three. User 2 therefore did better,
        // which gives the order 2 then 1.
        assertEquals("当前排名：2/2", ranking.mBinding.tvRankingListTopRank.text.toString())
        assertEquals("33.33%", ranking.mBinding.tvRankingListTopAccuracy.text.toString())
        assertEquals(listOf(2, 1), ranking.mUserRankList.map { it.userId })
    }

    @Test
    fun aShareCardWhoseBackgroundDoesNotLoadStillClosesItsProgressDialog() {
        submitSheet(TkStyleTypeEnum.TEST_PAPER.type, 8001, mapOf(5001 to "D", 5101 to "A", 5002 to "B"))
        // The background URL points at a path on the test backend that does not exist, so loading
        // that image fails.
        backend.state().obj("tkSignature").addProperty("backgroundImage", System.getProperty("qh.backend") + "/no-such-image.png")
        // The storage permission is granted before the share button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = host()
        TkARouterTurn.goToArkTkRankingListActivity(home, 8001, 1)
        val ranking = open<ArkTkRankingListActivity>(home)
        idleUntil { ranking.mUserRankList.size == 1 }
        ranking.mBinding.btnRankingListShare.performClick()
        // The test passes once the latest dialog is no longer showing, even though the background
        // load failed.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == false }
    }

    @Test
    fun aTurnedRankingStillShowsEachUserOnce() {
        submitSheet(TkStyleTypeEnum.TEST_PAPER.type, 8001, mapOf(5001 to "D", 5101 to "A", 5002 to "B"))
        val home = host()
        TkARouterTurn.goToArkTkRankingListActivity(home, 8001, 1)
        // An ActivityController is built from the started intent instead of using the open helper,
        // so that recreate can be called on the same controller.
        val screen = Robolectric.buildActivity(ArkTkRankingListActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        idleUntil { screen.get().mUserRankList.size == 1 }
        val first = screen.get().mViewModel.questionBankRankingListRootLiveData.value
        // turned, the screen gets the kept ranking at once and then asks for it again
        screen.recreate()
        // recreate stands in for a turn of the device. The wait is for the live data to hold a new
        // object, not the one seen before, and the list still has user 1 only once.
        idleUntil { screen.get().mViewModel.questionBankRankingListRootLiveData.value !== first }
        assertEquals(listOf(1), screen.get().mUserRankList.map { it.userId })
    }

    @Test
    fun mockExamsShowTheirStatusResultsAndOneIsSubscribed() {
        // Both calendar permissions are granted before the screen opens, and the subscribe step
        // later in this test runs with them in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val home = host()
        TkARouterTurn.goToMockExamListActivity(home, 101)
        // while the list loads (the backend held) the error page stays hidden
        val exams = synchronized(backend.state()) {
            // The backend state stays locked only for the open and the first layout, so this
            // layout sees the screen before the list arrives.
            open<MockExamListActivity>(home).also { layOut(it); assertFalse(screenTexts(it).any { t -> t.contains("网络连接失败") }) }
        }
        idleUntil { exams.mListMockExam.size == 3 }
        // answered (the user's results), open to take, to subscribe
        assertEquals(listOf(3, 2, 0), exams.mListMockExam.map { it.status })
        waitShows(exams, "查看成绩", "参加考试")
        testsupport.tap(exams, "查看成绩")
        val opened = shadowOf(exams).nextStartedActivity
        val results = opened.toUri(0)
        // The query in the intent URI may be encoded or plain, so both forms are accepted for
        // answer record 1 of exam 301.
        assertTrue(results, results.contains("anserRecordId%3D1%26examId%3D301") || results.contains("anserRecordId=1&examId=301"))
        // the page a web view is opened on, asked for with its session
        fun page(web: android.content.Intent, path: String): String = web.extras!!.keySet().map { web.extras!!.get(it).toString() }.first { it.contains(path) }
            .let { java.net.URL(it).openConnection().apply { setRequestProperty("Cookie", "APPSESSION=" + ArkHttpConfig.TOKEN) }.getInputStream().readBytes().decodeToString() }
        // the report page shows the sheet's score
        val html = page(opened, "answerReport")
        // The report page is fetched with the current token as its APPSESSION cookie, and its HTML
        // must show the score 68.0.
        assertTrue(html, html.contains("成绩：68.0分"))
        afterTapGuard()
        // The third row is scrolled into view so its subscribe button is laid out before it is
        // tapped.
        exams.mBinding.rcvMockExamList.scrollToPosition(2)
        waitShows(exams, "预约考试")

        testsupport.tap(exams, "预约考试")
        // Subscribing moves exam 303 from status 0 to 1 and stores exactly one subscription row.
        // It also brings that exam's answerNum to 1.
        idleUntil { exams.mListMockExam[2].status == 1 }
        assertEquals(303, backend.state().rows("tkMockSubscribes").single().get("examId").asInt)
        assertEquals(1, exams.mListMockExam[2].answerNum)

        // taking the open one goes to its exam page
        afterTapGuard()
        testsupport.tap(exams, "参加考试")
        val web = shadowOf(exams).nextStartedActivity
        // As above, the encoded and plain forms of exam 302's id are both accepted.
        assertTrue(web.toUri(0), web.toUri(0).contains("examId%3D302") || web.toUri(0).contains("examId=302"))
        // The exam page is fetched the same way, with the session cookie, and must name the
        // resident mock exam.
        val exam = page(web, "mockExam/?")
        assertTrue(exam, exam.contains("经济法基础全国模考（常驻）"))
    }

    @Test
    fun theWritingSpecialListsEachPapersWritingQuestionsAndOpensOne() {
        val home = host()
        // The write special asks for real questions of types 27 and 28, as the request body below
        // shows, and the single year returned becomes the only tab.
        TkARouterTurn.goToReadAndWriteSpecialActivity(home, 101, 12, ReadAndWriteSpecialModel.WRITE_SPECIAL)
        val special = open<ReadAndWriteSpecialActivity>(home)
        idleUntil { special.mListTitle.isNotEmpty() }
        assertEquals(listOf("2023"), special.mListTitle)
        assertEquals("[27,28]", backend.state().last("POST", "app/v1/question-bank/paper-year/real-question-list").obj().get("questionTypes").toString())
        val list = special.mListFragment[0] as ReadAndWriteSpecialListFragment
        idleUntil { list.view != null }
        // a writing question is named by its year and type
        idleUntil { screenTexts(list.requireView()).contains("2023年大作文") }

        // a draft of an earlier single question of the subject names a question not in this one; feedback still opens
        backend.state().list("tkDrafts").add(com.google.gson.JsonParser.parseString("""{"key":"1:3:0:101","tsAnswersVO":{"questionId":5001}}"""))
        // The seeded draft names question 5001, which is not this writing question. Opening the
        // row must still reach a single-question screen whose first page is a composition.
        list.mReadSpecialAdapter!!.onItemClickListener!!.onItemClick(list.mReadSpecialAdapter!!, null, 0)
        val single = open<TkSingleQuestionActivity>(special)
        idleUntil { single.mMakeQuestionListFragment.isNotEmpty() }
        assertTrue(single.mMakeQuestionListFragment[0] is ArkTkCompositionFragment)
        // The test ends with this click and passes as long as the click throws nothing.
        single.mBinding.tvTkMakeQuestionTitleFeedBack.performClick()
    }
}
