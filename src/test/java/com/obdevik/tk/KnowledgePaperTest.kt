/*
 * Drives the intelligent-paper flow under Robolectric against a fresh test backend. The router
 * opens the knowledge screen, and selecting all points on its first tab records them per
 * discipline. The next screen then lists question types taken from the backend's dictionary, and
 * submitting launches a question session. The login and the dictionary seed must both be in place
 * before any screen opens, and each screen is taken from the intent the previous one started, so
 * the steps only work in this order.
 */
package com.obdevik.tk

import com.google.gson.JsonParser
import com.obdevik.common.bean.KnowLedgeReqVO
import com.obdevik.common.bean.enumbean.tk.TkStyleTypeEnum
import com.obdevik.tk.knowledge.KnowledgeActivity
import com.obdevik.tk.knowledge.KnowledgeListFragment
import com.obdevik.tk.knowledge.KnowledgeNextActivity
import com.obdevik.tk.main.TkMakeQuestionActivity
import com.obdevik.tk.router.TkARouterTurn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs
import testsupport.tap

/** The intelligent paper (quick link 4): knowledge points, then question types, then the paper of those. */
@RunWith(RobolectricTestRunner::class)
class KnowledgePaperTest {

    private val backend = TestBackend.fresh()

    @Before
    fun login() {
        loggedInAs(backend, 1)
        // the question types a math-class paper offers; "1,5" stands for two types
        backend.state().obj("home").getAsJsonObject("dictionary").add("MATH_PAPER_QUESTION", JsonParser.parseString(
            """[{"code": "1", "sort": 1, "value": "0", "remark": "单选题"}, {"code": "2", "sort": 2, "value": "1,5", "remark": "多选题"}]"""))
    }

    @Test
    fun chosenPointsAndTypesMakeANamedPaperOfTheirQuestions() {
        val home = host()
        TkARouterTurn.goToKnowledgeActivity(home, 101, 11, 1, 1)
        val knowledge = open<KnowledgeActivity>(home)
        // The tab titles arrive from the backend asynchronously, so reading the list before this
        // wait could see it empty.
        idleUntil { knowledge.mListTitle.size == 2 }
        assertEquals(listOf("法律基础", "会计法律制度"), knowledge.mListTitle)
        val points = knowledge.mListFragment[0] as KnowledgeListFragment
        idleUntil { points.view != null && points.mIntelligentPaperMathKnowledgeAdapter?.data?.isNotEmpty() == true }
        idleUntil { testsupport.screenTexts(points.requireView()).contains("全选") }
        tap(points.requireView(), "全选")
        // Selecting all on the first tab maps discipline 41 to both of its points, 72 and 73.
        assertEquals(listOf(72, 73), knowledge.mDisciplineIdToKnowledgeIdsMap[41])
        knowledge.mBinding.tvIntelligentPaperMathKnowledgeNext.performClick()

        val next = open<KnowledgeNextActivity>(knowledge)
        idleUntil { next.mQuestionTypeTabAdapter.data.size == 2 }
        next.mBinding.tvKnowledgeNextSubmit.performClick()
        val intent = shadowOf(next).peekNextStartedActivity()
        // the paper is named after the subject
        assertEquals("经济法基础智能组卷", intent.getStringExtra("EXTRA_FIND_TK_BUSINESS_NAME"))
        assertEquals(TkStyleTypeEnum.INTELLIGENT_COMPOSITION.type, intent.getIntExtra("EXTRA_FIND_TK_STYLE_TYPE", 0))
        val request = intent.getSerializableExtra("EXTRA_FIND_TK_KNOWLEDGE_REQ_VO") as KnowLedgeReqVO
        // Two tabs expand to three codes: value "0" gives 0, and "1,5" gives 1 and 5.
        assertEquals(listOf(0, 1, 5), request.questionTypes)

        // its questions: the subject's single and multiple choices on those points
        val session = open<TkMakeQuestionActivity>(next)
        idleUntil { session.mMakeQuestionListFragment.size == 2 }
        // Two pages and two ids, so each question here gets its own page.
        assertEquals(listOf(5001, 5002), session.mAllQuestion.map { it.id })
    }
}
