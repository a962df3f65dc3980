/*
 * Checks which keys the model puts in a commit body for each business line, style and type, and
 * what leaving a knowledge-practice session sends. commitBody sends a base request with every
 * optional id set and returns the keys of the commit that reached the backend. A key that is
 * missing was therefore dropped by the model, not left unset. The last test closes a real session
 * and checks that no draft is saved.
 */
package com.obdevik.tk

import androidx.lifecycle.SavedStateHandle
import com.obdevik.common.bean.enumbean.tk.TkBusinessTypeEnum
import com.obdevik.common.bean.enumbean.tk.TkStyleTypeEnum
import com.obdevik.tk.main.ArkTkMakeQuestionModel
import com.obdevik.tk.main.PostQuestionBankQuestion
import com.obdevik.tk.main.TkMakeQuestionActivity
import com.obdevik.tk.model.QuestionAnalyticalAnswer
import com.obdevik.tk.router.TkARouterTurn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs

/** What a submitted sheet and a left session send (R6), by business line, style and type. */
@RunWith(RobolectricTestRunner::class)
class SubmitRulesTest {

    private val backend = TestBackend.fresh()

    @Before
    fun login() = loggedInAs(backend, 1)

    /**
     * The received count is taken before sending, so the wait only matches a commit made by this
     * call, not one from an earlier call.
     */
    private fun commitBody(fill: PostQuestionBankQuestion.() -> Unit) = run {
        val before = backend.state().received.size
        val model = ArkTkMakeQuestionModel(SavedStateHandle())
        model.postQuestionBankQuestion(PostQuestionBankQuestion().apply {
            modelId = "101"; userAnswers = listOf(QuestionAnalyticalAnswer().apply { questionId = 5001; userAnswer = "D" })
            userProductId = 7; skuId = 8; productId = 9; answerId = 11; batchId = 12; paperId = 1002; businessId = 1002; year = 2024
            // fill runs last, so each case can override the base fields, such as businessLine,
            // styleType and type.
            fill()
        })
        idleUntil { backend.state().received.drop(before).any { it.path.endsWith("question/commit") } }
        backend.state().last("POST", "app/v1/question-bank/question/commit").obj().keySet()
    }

    @Test
    fun theSubmittedSheetCarriesOnlyTheFieldsOfItsLineStyleAndType() {
        // the main line's chapter practice, timed: ids of the chapter, no product, no year
        val chapter = commitBody { businessLine = 1; styleType = TkStyleTypeEnum.EXERCISE.type; type = 1; answerTime = 30; answerStartTime = "2026-12-16 08:00:00" }
        assertTrue(chapter.containsAll(listOf("id", "businessId", "answerTime", "answerStartTime")))
        assertTrue(chapter.none { it in listOf("userProductId", "skuId", "productId", "answerId", "year", "batchId") })
        // a course's (line 4) paper, untimed: products and the year, no times
        val course = commitBody { businessLine = 4; styleType = TkStyleTypeEnum.TEST_PAPER.type; type = 2; answerTime = 0 }
        assertTrue(course.containsAll(listOf("userProductId", "skuId", "productId", "year", "id")))
        assertTrue(course.none { it in listOf("answerTime", "answerStartTime", "answerId", "batchId") })
        // the academic analysis (style 12): the answer it redoes; a wrong-book redo (type 3): its batch
        assertTrue("answerId" in commitBody { businessLine = 10; styleType = TkStyleTypeEnum.ACADEMIC_ANALYSIS.type; type = 17 })
        assertTrue("batchId" in commitBody { businessLine = 1; styleType = TkStyleTypeEnum.SINGLE_TOPIC.type; type = TkBusinessTypeEnum.WRONG_TOPIC.code })
    }

    @Test
    fun aKnowledgePracticeIsLeftWithoutADraft() {
        val home = host()
        TkARouterTurn.goToTkMakeQuestionActivity(home, 101, TkStyleTypeEnum.KNOWLEDGE.type, 11, 1002, 1002, 1, "知识点练习")
        val session = open<TkMakeQuestionActivity>(home)
        idleUntil { session.mMakeQuestionListFragment.size == 4 }
        // One answer is given first, so the draft is not empty when the session is left.
        session.getMViewModel().upDateQuestionList(5001, "D")
        session.mBinding.imgTkMakeQuestionClose.performClick()
        // Choosing cancel in the leave dialog still finishes the session.
        clickDialogButton(R.id.btn_ark_tk_core_cancel)
        assertTrue(session.isFinishing)
        assertTrue(backend.state().received.none { it.path.endsWith("question/save-draft") })
        // No save-draft request is sent and no draft row exists, so a knowledge practice keeps no
        // draft even with an answer given.
        assertEquals(0, backend.state().rows("tkDrafts").size)
    }
}
