package com.obdevik.tk

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import com.google.android.material.tabs.TabLayout
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.enumbean.tk.TkStyleTypeEnum
import com.obdevik.tk.fragment.makequestion.ArkTkChoiceFragment
import com.obdevik.tk.main.ArkTkMakeQuestionModel
import com.obdevik.tk.main.PostQuestionBankQuestion
import com.obdevik.tk.main.TkMakeQuestionActivity
import com.obdevik.tk.model.QuestionAnalyticalAnswer
import com.obdevik.tk.result.ArkTkAnswerReportActivity
import com.obdevik.tk.router.TkARouterTurn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs

/** The question bank's data-binding screens, opened through its router, show what the backend holds. */
@RunWith(RobolectricTestRunner::class)
class QuestionBankBindingScreensTest {

    private val backend = TestBackend.fresh()

    /** User 1, whose banks are 经济法基础 and 初级会计实务. */
    @Before
    fun login() = loggedInAs(backend, 1)

    private fun shownTexts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun host(): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also { BaseApplication.addActivity(it) }

    private inline fun <reified A : Activity> open(from: Activity): A {
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get().also { BaseApplication.addActivity(it) }
    }

    @Test
    fun bankHomeShowsATabPerBankAndTheFirstBanksChapters() {
        val activity = host()
        val fragment = TkARouterTurn.goToArkTkMainFragment(activity)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val tabs = fragment.requireView().findViewById<TabLayout>(R.id.tl_ark_tk_main)

        idleUntil { tabs.tabCount == 2 && shownTexts(fragment.requireView()).any { it.contains("第一章 总论") } }
        assertEquals(listOf("经济法基础", "初级会计实务"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun chapterPracticeLoadsTheChaptersQuestions() {
        val home = host()
        TkARouterTurn.goToTkMakeQuestionActivity(home, 101, TkStyleTypeEnum.EXERCISE.type, 11, 1002, 1002, 1, "第一节 法律基础")
        val session = open<TkMakeQuestionActivity>(home)

        // one page per question the server holds for chapter 1002, the first a choice question
        idleUntil { session.mMakeQuestionListFragment.size == 4 }
        assertTrue(session.mMakeQuestionListFragment[0] is ArkTkChoiceFragment)
        assertTrue(backend.state().received.any { it.path == "app/v1/question-bank/question" && it.body.contains("\"id\":1002") })
    }

    @Test
    fun answerReportShowsTheScoreTheServerGave() {
        val home = host()
        // a chapter sheet of four questions: the single choice 5001 right (D), the multiple choice 5002 wrong
        val model = ArkTkMakeQuestionModel(SavedStateHandle())
        model.postQuestionBankQuestion(PostQuestionBankQuestion().apply {
            businessLine = 1; modelId = "101"; styleType = TkStyleTypeEnum.EXERCISE.type; type = 1; tabId = 11
            businessId = 1002; businessName = "第一节 法律基础"; answerTime = 30
            userAnswers = listOf(QuestionAnalyticalAnswer().apply { questionId = 5001; userAnswer = "D" },
                QuestionAnalyticalAnswer().apply { questionId = 5002; userAnswer = "AB" })
        })
        idleUntil { model.batchCommitLiveData.value != null }

        TkARouterTurn.goToArkTkAnswerReportActivity(home, model.batchCommitLiveData.value!!.batchId, true)
        val report = open<ArkTkAnswerReportActivity>(home)
        idleUntil { report.mBinding.tvTkAnswerReportCorrectRate.text.isNotEmpty() }
        assertEquals("50", report.mBinding.tvTkAnswerReportCorrectRate.text.toString())
    }
}
