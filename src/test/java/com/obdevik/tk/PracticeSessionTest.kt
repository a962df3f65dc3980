package com.obdevik.tk

import android.app.Activity
import android.view.ViewGroup
import com.obdevik.common.bean.enumbean.tk.TkStyleTypeEnum
import com.obdevik.tk.dialog.TkAnswerSheetDialog
import com.obdevik.tk.fragment.makequestion.ArkTkChoiceFragment
import com.obdevik.tk.fragment.makequestion.ArkTkCompositionFragment
import com.obdevik.tk.fragment.makequestion.ArkTkFillBlankFragment
import com.obdevik.tk.fragment.makequestion.ArkTkListeningFragment
import com.obdevik.tk.fragment.makequestion.ArkTkMaterialFragment
import com.obdevik.tk.fragment.makequestion.sentence.ArkTkSentencePatternQuestionFragment
import com.obdevik.tk.fragment.makequestion.tab.ArkTkReadQuestionFragment
import com.obdevik.tk.main.TkMakeQuestionActivity
import com.obdevik.tk.main.TkQuestionAnalysisActivity
import com.obdevik.tk.result.ArkTkAnswerReportActivity
import com.obdevik.tk.router.TkARouterTurn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs
import testsupport.screenTexts
import java.util.concurrent.TimeUnit

/**
 * A chapter practice whose questions are of every type the session handles: answered, left with a
 * draft, resumed from it, submitted, then the report and the analysis of the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class PracticeSessionTest {

    private val backend = TestBackend.fresh()

    @Before
    fun login() = loggedInAs(backend, 1)

    /** The chapter row "第二节 综合题型" of 经济法基础 opens the practice on it. */
    private fun openChapter(home: Activity): TkMakeQuestionActivity {
        TkARouterTurn.goToTkMakeQuestionActivity(home, 101, TkStyleTypeEnum.EXERCISE.type, 11, 1004, 1004, 1, "第二节 综合题型")
        val session = open<TkMakeQuestionActivity>(home)
        idleUntil { session.mMakeQuestionListFragment.size == 8 }
        return session
    }

    private fun page(session: TkMakeQuestionActivity, index: Int): androidx.fragment.app.Fragment {
        session.mBinding.vpTkMakeQuestion.currentItem = index
        ShadowLooper.idleMainLooper()
        return session.mMakeQuestionListFragment[index].also { f -> idleUntil { f.view != null }; layOut(session) }
    }

    @Test
    fun everyQuestionTypeIsAnsweredLeftResumedSubmittedAndAnalysed() {
        val home = host()
        var session = openChapter(home)
        // one page a question, chosen by its class; a composite question's inner ones share its page
        assertEquals(listOf(ArkTkChoiceFragment::class, ArkTkChoiceFragment::class, ArkTkFillBlankFragment::class,
            ArkTkCompositionFragment::class, ArkTkSentencePatternQuestionFragment::class, ArkTkMaterialFragment::class,
            ArkTkReadQuestionFragment::class, ArkTkListeningFragment::class), session.mMakeQuestionListFragment.map { it::class })
        assertEquals("1", session.mBinding.tvTkMakeQuestionNowNum.text.toString())
        assertEquals("/9", session.mBinding.tvTkMakeQuestionAllNum.text.toString())

        // the bar, the progress and the first question's first option lie within the window
        val first = page(session, 0) as ArkTkChoiceFragment
        assertOnScreen(session.mBinding.imgTkMakeQuestionClose)
        assertOnScreen(session.mBinding.tvTkMakeQuestionNowNum, 1)
        assertOnScreen(first.mBinding.rcvArkTkChoiceList.findViewById(R.id.cl_ark_tk_choice_question_root))
        // the single choice (A is right) and the judgment (错误 is wrong) each move on by themselves
        first.setSingleChoiceItemOnClick(0)
        assertEquals(1, session.mBinding.vpTkMakeQuestion.currentItem)
        val judgment = page(session, 1) as ArkTkChoiceFragment
        assertEquals(listOf("正确", "错误"), judgment.listSingleChoiceQuestion.map { it.name })
        judgment.setSingleChoiceItemOnClick(1)
        // the fill-blank: each entry is trimmed and moves on to the next blank
        val blank = page(session, 2) as ArkTkFillBlankFragment
        blank.setNowBlankIndex(blank.spannedDataList.first { it.blankIndex == 1 })
        blank.mBinding.etArkTkFillBlank.setText("  自然人 ")
        blank.mBinding.btnArkTkFillBlankInput.performClick()
        blank.mBinding.etArkTkFillBlank.setText("法人")
        blank.mBinding.btnArkTkFillBlankInput.performClick()
        assertEquals("[\"自然人\",\"法人\"]", session.mViewModel.getQuestionAnswer(5202).userAnswer)
        // three seconds go by, each counted once
        val before = session.mCurrentTime
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(before + 3, session.mCurrentTime)
        val spent = session.mCurrentTime

        // leaving asks first; "leave" saves the draft and closes the session
        session.mBinding.imgTkMakeQuestionClose.performClick()
        clickDialogButton(R.id.btn_ark_tk_core_cancel)
        val leaving = session
        idleUntil { leaving.isFinishing }
        val draft = backend.state().rows("tkDrafts").single().getAsJsonObject("tsAnswersVO")
        assertEquals(spent, draft.get("time").asInt)
        assertEquals(5202, draft.get("questionId").asInt)

        // opened again, the session resumes at the fill-blank with the answers and the time of the draft
        session = openChapter(home)
        assertEquals("3", session.mBinding.tvTkMakeQuestionNowNum.text.toString())
        assertTrue(session.mCurrentTime >= spent)
        assertEquals(listOf("A", "F", "[\"自然人\",\"法人\"]"), listOf(5200, 5201, 5202).map { session.mViewModel.getQuestionAnswer(it).userAnswer })

        // the material's inner multiple choice (A and B, right), the reading's inner choice (B, wrong),
        // the listening's inner choice (B, right)
        val material = page(session, 5) as ArkTkMaterialFragment
        material.setPosition(1)
        ShadowLooper.idleMainLooper()
        val multiple = material.mMakeQuestionListFragment[1] as ArkTkChoiceFragment
        idleUntil { multiple.view != null }
        multiple.setMultipleChoiceItemOnClick(1)
        multiple.setMultipleChoiceItemOnClick(0)
        assertEquals("AB", session.mViewModel.getQuestionAnswer(5207).userAnswer)
        val reading = page(session, 6) as ArkTkReadQuestionFragment
        assertEquals(listOf("试题", "译文"), reading.mTkRecordQuestionListTitle)
        val readingChoice = reading.mQuestionFragment!!.mMakeQuestionListFragment[0] as ArkTkChoiceFragment
        idleUntil { readingChoice.view != null }
        readingChoice.setSingleChoiceItemOnClick(1)
        val listening = page(session, 7) as ArkTkListeningFragment
        // its audio player is given the recording that the stand-in serves
        idleUntil { listening.audioFragment?.mIjkAudioPlayer != null }
        val audio = listening.audioFragment!!.mIjkAudioPlayer!!.player.dataSource
        assertEquals("RIFF", java.net.URL(audio).openStream().readBytes().decodeToString(0, 4))
        val listeningChoice = listening.mMakeQuestionListFragment[0] as ArkTkChoiceFragment
        idleUntil { listeningChoice.view != null }
        listeningChoice.setSingleChoiceItemOnClick(1)

        // the sheet: answered rows are marked; some are empty, so submitting asks to confirm
        session.showAnswerSheet()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val sheet = shownDialog<TkAnswerSheetDialog>().window!!.decorView
        assertNotNull(sheet.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).background)
        assertOnScreen(sheet.findViewById(R.id.img_ark_tk_answer_sheet_close))
        assertEquals(listOf(3, 3, 3, 0, 0, 0, 3, 3, 3),
            session.mTkAnswerSheetList.filterIsInstance<AnswerReport>().map { it.state })
        clickDialogButton(R.id.btn_ark_tk_answer_sheet_submit)
        clickDialogButton(R.id.btn_ark_tk_core_ok)
        idleUntil { shadowOf(session).peekNextStartedActivity() != null }
        val sent = backend.state().last("POST", "app/v1/question-bank/question/commit").obj()
        assertEquals(1, sent.get("type").asInt)
        assertEquals(1004, sent.get("id").asInt)
        assertTrue(sent.get("answerTime").asInt >= spent)
        assertTrue(backend.state().rows("tkDrafts").isEmpty())

        // the report: four of the nine right (the written ones are not scored), the grid coloured by result
        val report = open<ArkTkAnswerReportActivity>(session)
        idleUntil { report.mBinding.tvTkAnswerReportCorrectRate.text.isNotEmpty() && report.mTkAnswerReportList.isNotEmpty() }
        assertEquals("44.44", report.mBinding.tvTkAnswerReportCorrectRate.text.toString())
        // its way back, and each question's number on its result's shape
        layOut(report)
        assertOnScreen(report.mBinding.imgTkAnswerReportReturn)
        assertOnScreen(report.mBinding.rcvTkAnswerReportList.findViewById(R.id.cl_ark_tk_answer_report_root))
        assertEquals(listOf(1, 2, 1, 0, 0, 0, 1, 2, 1), report.mTkAnswerReportList.filterIsInstance<AnswerReport>().map { it.state })

        // all analysis: every page shows its question analysed, the sheet with the results
        report.mBinding.btnArkTkAnswerAllReportAnalysis.performClick()
        val analysis = open<TkQuestionAnalysisActivity>(report)
        idleUntil { analysis.mMakeQuestionListFragment.size == 8 }
        assertEquals("/9", analysis.mBinding.tvTkMakeQuestionAllNum.text.toString())
        // options after analysis: the right one 1, a chosen wrong one 2
        val single = analysis.mMakeQuestionListFragment[0] as ArkTkChoiceFragment
        val judged = analysis.mMakeQuestionListFragment[1] as ArkTkChoiceFragment
        idleUntil { single.view != null && judged.view != null }
        assertEquals(listOf(1, 0, 0), single.listSingleChoiceQuestion.map { it.type })
        assertEquals(listOf(1, 2), judged.listSingleChoiceQuestion.map { it.type })
        val composition = analysis.mMakeQuestionListFragment[3] as ArkTkCompositionFragment
        analysis.mBinding.vpTkMakeQuestion.currentItem = 3
        idleUntil { composition.view != null }
        assertEquals(listOf("参考范文", "解析", "学习笔记"), composition.mViewModel.getQuestionAnalysisPosition(composition.question).map { it.name })
        assertTrue(screenTexts(composition.requireView()).any { it.contains("主体、内容和客体") })
    }
}
