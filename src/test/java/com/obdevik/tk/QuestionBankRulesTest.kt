/*
 * Drives ArkTkMakeQuestionModel directly, with a new SavedStateHandle, no screen and no backend,
 * and checks three things it works out itself: the draft answer sheet kept for a session, the
 * numbered and coloured blanks of a fill-blank analysis, and the order of the analysis tabs. Each
 * test builds its own model, so no state passes between them.
 */
package com.obdevik.tk

import androidx.lifecycle.SavedStateHandle
import com.obdevik.tk.fragment.makequestion.ArkTkChoiceFragment
import com.obdevik.tk.fragment.makequestion.ArkTkCompositionFragment
import com.obdevik.tk.fragment.makequestion.ArkTkFillBlankFragment
import com.obdevik.tk.fragment.makequestion.ArkTkListeningFragment
import com.obdevik.tk.fragment.makequestion.ArkTkMaterialFragment
import com.obdevik.tk.fragment.makequestion.fillblank.SpannedData
import com.obdevik.tk.fragment.makequestion.sentence.ArkTkSentencePatternQuestionFragment
import com.obdevik.tk.fragment.makequestion.tab.ArkTkReadQuestionFragment
import com.obdevik.tk.main.ArkTkMakeQuestionModel
import com.obdevik.tk.main.GetQuestionBankQuestion
import com.obdevik.tk.model.BlanksResult
import com.obdevik.tk.model.QuestionAnalyticalQuestion
import com.obdevik.tk.model.FieldsExtensionVOS
import com.obdevik.tk.enumbean.QuestionFieldTypeEnum
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the question bank computes itself (R1, R2, R4). */
@RunWith(RobolectricTestRunner::class)
class QuestionBankRulesTest {

    /**
     * Sets only id, classificationCode, questionType and trueAnswer; every other field keeps the
     * class's default.
     */
    private fun question(id: Int, code: Int, type: Int = 0, trueAnswer: String = "") =
        QuestionAnalyticalQuestion().apply { this.id = id; classificationCode = code; questionType = type; this.trueAnswer = trueAnswer }

    @Test
    fun theDraftHoldsOneAnswerPerQuestion() {
        val model = ArkTkMakeQuestionModel(SavedStateHandle())
        // answerId 9 goes in, but the draft's answerId is checked as 0 below, so initSaveAnswer
        // does not copy it.
        model.initSaveAnswer(GetQuestionBankQuestion().apply { businessLine = 1; modelId = "101"; styleType = 1; tabId = 11; id = 1002; answerId = 9 })
        val draft = model.getSaveAnswer()
        assertEquals(listOf(1, "101", 1, 11, 1002, 0), listOf(draft.businessLine, draft.modelId, draft.styleType, draft.tabId, draft.id, draft.answerId))
        // Question 2's true answer is a JSON list of two entries. Its starting answer becomes a
        // JSON list of two empty strings, one per entry, with userAnswerType 2.
        model.initSaveAnswerQuestionList(listOf(question(1, 1), question(2, 8, trueAnswer = "[\"a\",\"b\"]")))
        val answers = draft.tsAnswersVO.userAnswerVOS
        assertEquals(listOf(0, 0), answers.map { it.resultFlag })
        assertEquals("[\"\",\"\"]", answers[1].userAnswer)
        assertEquals(2, answers[1].userAnswerType)
        // A non-empty answer sets resultFlag to 3, and an empty one sets it back to 0, so clearing
        // an answer undoes it.
        model.upDateQuestionList(1, "B")
        assertEquals(3, model.getQuestionAnswer(1).resultFlag)
        model.upDateQuestionList(1, "")
        assertEquals(0, model.getQuestionAnswer(1).resultFlag)
        // an id the draft does not hold gets a new answer that is not put into the draft
        assertNotSame(model.getQuestionAnswer(77), model.getQuestionAnswer(77))
        // The lookups of 77 have not grown the list, which still holds the two answers from
        // initSaveAnswerQuestionList.
        assertEquals(2, answers.size)
    }

    @Test
    fun fillBlankAnalysisNumbersTheBlanksAndColoursThem() {
        val model = ArkTkMakeQuestionModel(SavedStateHandle())
        val blank = "<span data-w-e-type=\"gapFillingBlank\" data-value=\"\"></span>"
        val q = question(8, 8).apply {
            mainContent = "<p>甲$blank，乙$blank，丙$blank</p>"
            blanksResultList = listOf(BlanksResult(blanksResulFlag = 1, userBlankAnswer = "对"),
                BlanksResult(blanksResulFlag = 2, userBlankAnswer = "错"))
        }
        // mainContent has three gap spans but only two BlanksResult entries. The rows published to
        // fillBlankQuestionAnalyticalLiveData are matched by position: flag 1 is SURE, flag 2 is
        // ERROR, and the third blank, with no result, stays DEFAULT.
        model.blankQuestionToAnalysis(q)
        val blanks = model.fillBlankQuestionAnalyticalLiveData.value!!.filter { it.blankState != 0 }
        assertEquals(listOf(SpannedData.BLANK_STATE_SURE, SpannedData.BLANK_STATE_ERROR, SpannedData.BLANK_STATE_DEFAULT), blanks.map { it.blankState })
        // A blank with no result shows only its 1-based number in full-width brackets; the
        // answered first blank includes the user's answer.
        assertEquals("（3）", blanks[2].content)
        assertTrue(blanks[0].content.contains("对"))
    }

    @Test
    fun analysisTabsComeInTheirOrderOnceAnalysed() {
        val model = ArkTkMakeQuestionModel(SavedStateHandle())
        model.initSaveAnswer(GetQuestionBankQuestion())
        val q = question(5, 1).apply {
            analysis = "<p>解析</p>"
            reference = "<p>范文</p>"
            judgeExperience = true
            fieldsExtensionVOS = listOf(FieldsExtensionVOS(fieldType = QuestionFieldTypeEnum.EXAM_TRICKS.type),
                FieldsExtensionVOS(fieldType = QuestionFieldTypeEnum.INTERFERING_ITEMS.type))
        }
        // The draft must hold question 5 before upDateQuestionIsAnalysis can mark it; until it is
        // marked, no tabs are listed.
        model.initSaveAnswerQuestionList(listOf(q))
        assertEquals(emptyList<String>(), model.getQuestionAnalysisPosition(q).map { it.name })
        model.upDateQuestionIsAnalysis(5, true)
        // The reference comes before the analysis, interfering items come before exam tricks
        // though the fields list them the other way round, and the video and notes tabs are added
        // although the question sets neither.
        assertEquals(listOf("参考范文", "解析", "干扰项", "做题技巧", "视频解析", "学习笔记"), model.getQuestionAnalysisPosition(q).map { it.name })
    }
}
