package com.obdevik.tk

import com.obdevik.common.bean.enumbean.tk.TkStyleTypeEnum
import com.obdevik.tk.add.ArkTkAddActivity
import com.obdevik.tk.fragment.ArkTkSubjectFragment
import com.obdevik.tk.main.TkMakeQuestionActivity
import com.obdevik.tk.model.QuestionBankHomeStatisticsInfo
import com.obdevik.tk.router.TkARouterTurn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import com.obdevik.tk.mock.MockExamListActivity
import com.obdevik.common.ui.OpenMemberDialog
import com.obdevik.tk.realquestion.RealQuestionListActivity
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs
import testsupport.screenTexts
import testsupport.tap

/** The practice tab's bank home: a subject page (statistics, chapter tree, a chapter's practice) and the banks' editor. */
@RunWith(RobolectricTestRunner::class)
class SubjectPageTest {

    private val backend = TestBackend.fresh()

    @Before
    fun login() = loggedInAs(backend, 1)

    @Test
    fun theChapterTreeOpensAndClosesAndAChapterStartsItsPractice() {
        // one sheet of chapter 1002 done before: one of two right
        submitSheet(TkStyleTypeEnum.EXERCISE.type, 1002, mapOf(5001 to "D", 5002 to "B"))
        val home = host()
        val bank = TkARouterTurn.goToArkTkMainFragment(home)
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, bank).commitNow()
        // the banks' pages load side by side: take the shown bank's subject, the one with this chapter tree
        fun ArkTkSubjectFragment.shown() = mTkCatalogList.any { (it as QuestionBankHomeStatisticsInfo).name == "第一章 总论" }
        idleUntil { bank.childFragmentManager.fragments.any { it is ArkTkSubjectFragment && it.shown() } }
        val subject = bank.childFragmentManager.fragments.filterIsInstance<ArkTkSubjectFragment>().first { it.shown() }
        fun rows() = subject.mTkCatalogList.map { (it as QuestionBankHomeStatisticsInfo).let { c -> c.level to c.name } }
        assertEquals(listOf(1 to "第一章 总论", 1 to "第二章 会计法律制度"), rows())
        // the accuracy bar follows the subject's statistics, each number named
        idleUntil { subject.mBinding.progressAverageCorrectRate.progress == 50 }
        assertTrue(screenTexts(subject.requireView()).containsAll(listOf("今日答题", "近期答题", "累计正确率")))

        afterTapGuard()
        // the first chapter opens one level down, with each section's progress
        tap(subject.requireView(), "第一章 总论")
        idleUntil { rows().size == 4 }
        assertEquals(listOf(1 to "第一章 总论", 2 to "第一节 法律基础", 2 to "第二节 综合题型", 1 to "第二章 会计法律制度"), rows())
        idleUntil { screenTexts(subject.requireView()).contains("2/4") }
        // and closes again
        afterTapGuard()
        tap(subject.requireView(), "第一章 总论")
        idleUntil { rows().size == 2 }

        // a section's go button starts its practice
        afterTapGuard()
        tap(subject.requireView(), "第一章 总论")
        idleUntil { rows().size == 4 }
        afterTapGuard()
        subject.mArkTkCataLogAdapter!!.mITestCatalogItemOnClickListener!!.onTestCatalogItemGo(subject.mTkCatalogList[2] as QuestionBankHomeStatisticsInfo)
        val session = open<TkMakeQuestionActivity>(home)
        idleUntil { session.mMakeQuestionListFragment.size == 8 }
        assertEquals(1004, backend.state().last("POST", "app/v1/question-bank/question").obj().get("id").asInt)
    }

    @Test
    fun banksAreAddedRemovedAndReorderedFromTheAddScreen() {
        val home = host()
        val bank = TkARouterTurn.goToArkTkMainFragment(home)
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, bank).commitNow()
        layOut(home)
        assertOnScreen((bank as ArkTkMainFragment).mBinding.imgArkTkMainAdd)
        bank.mBinding.imgArkTkMainAdd.performClick()
        val editor = open<ArkTkAddActivity>(home)
        idleUntil { editor.mSelectQuestionList.size == 2 && editor.mNoSelectQuestionList.isNotEmpty() }
        assertEquals(listOf("财会类"), editor.mNoSelectQuestionList.map { it.name })

        // an exam opens the picker: its categories left, the first one's subjects right, the chosen ones ticked
        editor.mArkTkNoSelectQuestionAdapter!!.onItemClickListener!!.onItemClick(editor.mArkTkNoSelectQuestionAdapter!!, null, 0)
        idleUntil { editor.mTkMainAddDialog?.rightSubjectClass?.size == 3 }
        val picker = editor.mTkMainAddDialog!!
        assertEquals(listOf(1, 1, 0), picker.rightSubjectClass.map { it.status })
        // 中级财务管理 in, 经济法基础 out: the kept bank stays first, the new one follows
        picker.mArkTkRightAddQuestionAdapter!!.onItemClickListener!!.onItemClick(picker.mArkTkRightAddQuestionAdapter!!, null, 2)
        picker.mArkTkRightAddQuestionAdapter!!.onItemClickListener!!.onItemClick(picker.mArkTkRightAddQuestionAdapter!!, null, 0)
        picker.findViewById<android.view.View>(R.id.btn_ark_tk_add_save).performClick()
        assertEquals(listOf(102, 103), editor.mSelectQuestionList.map { it.subjectId })

        // dragged into another order, then saved
        editor.mArkTkSelectQuestionAdapter!!.itemMoved(1, 0)
        editor.mBinding.btnTkAddSave.performClick()
        idleUntil { editor.isFinishing }
        val saved = backend.state().rows("tkBanks").filter { it.get("userId").asInt == 1 }.sortedBy { it.get("sort").asInt }
        assertEquals(listOf(103, 102), saved.map { it.get("subjectId").asInt })
    }

    @Test
    fun quickLinksOpenTheirScreensAndAskNonMembersToJoin() {
        val home = host()
        val bank = TkARouterTurn.goToArkTkMainFragment(home)
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, bank).commitNow()
        idleUntil { bank.childFragmentManager.fragments.any { it is ArkTkSubjectFragment && it.mLisQuickLink.isNotEmpty() } }
        val subject = bank.childFragmentManager.fragments.filterIsInstance<ArkTkSubjectFragment>().first { it.mLisQuickLink.isNotEmpty() }
        assertEquals(listOf("历年真题", "模考大赛", "知识点练习", "写作专项"), subject.mLisQuickLink.map { it.title })
        val links = subject.mQuestionBankTabAdapter!!
        fun tapLink(index: Int) = links.onItemClickListener!!.onItemClick(links, null, index)

        // the mock exams: more than one, so their list
        tapLink(1)
        idleUntil { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(MockExamListActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // the writing special is for members only
        tapLink(3)
        assertTrue(shownDialog<OpenMemberDialog>().isShowing)
        assertEquals(null, shadowOf(home).peekNextStartedActivity())
        // past papers
        tapLink(0)
        assertEquals(RealQuestionListActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
