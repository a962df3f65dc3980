/*
 * Walks four question-and-answer paths against the test backend: collecting and uncollecting a
 * selected question, asking one from the study tab's more dialog, the follow-up countdown after a
 * fresh answer, and rating an older answer. Each test edits backend state first where needed, logs
 * user 1 in, and reaches the screen through navigation or the find service. It then builds each
 * started activity from its recorded intent. Results are checked mostly in the backend's rows and
 * request log, and sleeps between taps keep the screens' tap guards from dropping them.
 */
package com.obdevik.find

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.iservice.FindServiceARouter
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.find.qa.addquestion.ArkAddQuestionActivity
import com.obdevik.find.qa.feedback.ArkQAFeedBackActivity
import com.obdevik.find.qa.my.ArkMyQAListActivity
import com.obdevik.find.qa.qadetail.ArkQuestionDetailSelectedActivity
import com.qh.main.R
import flows.mainScreenFromTheLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testsupport.TestBackend
import testsupport.freshInstall
import testsupport.idleUntil
import testsupport.started
import testsupport.loggedInAs
import testsupport.tap
import testsupport.waitShows
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** Q&A: a selected question of the Find tab collected; a question asked from "my questions"; an answer rated. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class QaFromFindTabTest {

    /**
     * A fresh backend per test instance, edited directly by the tests that need answered
     * questions.
     */
    private val backend = TestBackend.fresh()

    /**
     * Runs once per test method, because JUnit creates a new instance for each one.
     */
    init {
        freshInstall()
    }


    /**
     * A row counts only if it is user 1's, of type 2, not deleted, and points at the given
     * question. If sourceId is missing, get returns null, the safe call yields null, and the row
     * does not match.
     */
    private fun collected(questionId: Int) = backend.state().rows("mineCollections")
        .any { it.get("userId").asInt == 1 && it.get("type").asInt == 2 && it.get("isDelete").asInt == 0 && it.get("sourceId")?.asInt == questionId }

    @Test
    fun aSelectedQuestionOfTheFindTabOpensAndIsCollectedAndUncollected() {
        loggedInAs(backend, 1)
        val main = mainScreenFromTheLauncher().get()
        tap(main.findViewById<View>(R.id.main_navigation), "发现")
        waitShows(main, "精选答疑", "求极限时什么时候可以用洛必达法则？")
        tap(main, "求极限时什么时候可以用洛必达法则？")
        // The intent that started() returns for this class name is built into a real activity,
        // because Robolectric does not launch it.
        val detail = Robolectric.buildActivity(ArkQuestionDetailSelectedActivity::class.java, started(ArkQuestionDetailSelectedActivity::class.java.name)).setup().get()
        // another user's question shows its text and the teacher's answer
        waitShows(detail, "求极限时什么时候可以用洛必达法则？", "解答于2025-10-02 10:00")

        // The wait is on the backend row rather than the icon, so it proves the collect request
        // reached the backend.
        detail.mBinding.ivQuestionCollection.performClick()
        idleUntil { collected(1) }

        // opened again, the question shows as collected, and a tap takes it out of the collection
        val again = Robolectric.buildActivity(ArkQuestionDetailSelectedActivity::class.java, detail.intent).setup().get()
        // The fresh activity built from detail.intent must load the collected state itself, and
        // shows it by setting the icon's tag to true.
        idleUntil { again.mBinding.ivQuestionCollection.tag == true }
        Thread.sleep(1100) // taps closer than the double-click guard are dropped
        again.mBinding.ivQuestionCollection.performClick()
        idleUntil { !collected(1) }
        assertTrue(backend.state().received.any { it.method == "DELETE" && it.path.startsWith("app/v1/user/collect/") })
        // collected once more and taken out again without reopening
        Thread.sleep(1100); again.mBinding.ivQuestionCollection.performClick(); idleUntil { again.mViewModel.onOperationCollectionSuccessLiveData.value == true }
        Thread.sleep(1100); again.mBinding.ivQuestionCollection.performClick(); idleUntil { !collected(1) }
    }

    @Test
    fun aQuestionAskedFromMyQuestionsShowsThereAndABlankOneIsNotSent() {
        loggedInAs(backend, 1)
        val main = mainScreenFromTheLauncher().get()
        tap(main.findViewById<View>(R.id.main_navigation), "学习")
        waitShows(main, "考研数学全程班")
        main.findViewById<View>(com.obdevik.ark.R.id.img_study_top_more).performClick()
        // The more dialog opens after the button tap, so the test polls Robolectric's list of
        // shown dialogs until one of that class appears.
        idleUntil { ShadowDialog.getShownDialogs().any { it is com.obdevik.ark.ui.CourseMoreFunctionDialog } }
        // last takes the newest matching dialog, in case an earlier instance is still in the list.
        val more = ShadowDialog.getShownDialogs().last { it is com.obdevik.ark.ui.CourseMoreFunctionDialog }.window!!.decorView
        // The dialog's decor view is measured at 1200 wide and laid out by hand before tap
        // searches it for text.
        more.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.AT_MOST))
        more.layout(0, 0, more.measuredWidth, more.measuredHeight)
        tap(more, "答疑")
        val mine = Robolectric.buildActivity(ArkMyQAListActivity::class.java, started(ArkMyQAListActivity::class.java.name)).setup().get()
        // the button asks once the subject's question count is in (1 of 5 used)
        idleUntil { mine.mBinding.totalUse.text.toString() == "5" }
        mine.mBinding.ivArkSubmitQuestion.performClick()

        val ask = Robolectric.buildActivity(ArkAddQuestionActivity::class.java, started(ArkAddQuestionActivity::class.java.name)).setup().get()
        val send = ask.mBinding.titleBar.rightTextView
        // Whitespace-only content keeps send disabled, so a blank question is never posted; real
        // text enables it.
        ask.mBinding.answerContent.setText("   ")
        assertFalse(send.isEnabled)
        ask.mBinding.answerContent.setText("唯物辩证法的总特征是什么？")
        assertTrue(send.isEnabled)
        send.performClick()
        idleUntil { ask.isFinishing }
        // The body of the last question POST shows it was filed under discipline 101.
        assertEquals("101", backend.state().last("POST", "app/v1/education/client/question").obj().get("disciplineId").asString)

        // the list of the subject asked in reloads with the new question
        idleUntil { mine.mFragments.firstOrNull()?.mArkQAListAdapter?.data?.any { it.content == "唯物辩证法的总特征是什么？" } == true }
    }

    @Test
    fun aFreshlyAnsweredQuestionCountsDownTheFollowUpTime() {
        // An answer one hour old, in the yyyy-MM-dd HH:mm:ss form the backend data uses, leaves
        // about 23 of the 24 follow-up hours.
        val answered = LocalDateTime.now().minusHours(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        // The third question in the backend data is edited in place before login, so the detail
        // screen loads it as answered.
        backend.state().obj("findData").getAsJsonArray("questions")[2].asJsonObject.apply {
            addProperty("answerStatus", 1)
            addProperty("answerTime", answered)
        }
        loggedInAs(backend, 1)
        // Local user info with id 1 is saved directly, alongside the backend login.
        UserInfoHolder.saveInfoToLocal(UserInfo(id = 1, nickName = "林晓"))
        FindServiceARouter.getService().goToArkQuestionDetailSelectedActivity(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), 3)
        val detail = Robolectric.buildActivity(ArkQuestionDetailSelectedActivity::class.java, started(ArkQuestionDetailSelectedActivity::class.java.name)).setup().get()
        // no follow-up yet: the 24 hours count from the answer
        idleUntil { detail.mBinding.tvAskAgainTimeMessage.text.startsWith("剩余追问时间：") }
        assertEquals("结束答疑", detail.mBinding.tvAskCloseMessage.text.toString())
    }

    @Test
    fun anAnsweredQuestionIsRatedOnceTheFollowUpTimeIsOver() {
        // Answered two days ago, well past 24 hours, so the follow-up time is over and the rating
        // is offered instead.
        val answered = LocalDateTime.now().minusDays(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        backend.state().obj("findData").getAsJsonArray("questions")[2].asJsonObject.apply {
            addProperty("answerStatus", 1)
            addProperty("answerContent", "普遍性寓于特殊性之中。")
            addProperty("answerTime", answered)
        }
        loggedInAs(backend, 1)
        UserInfoHolder.saveInfoToLocal(UserInfo(id = 1, nickName = "林晓")) // as the login leaves it
        // the program's find service opens a question's detail (the mine tab's collected questions do)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FindServiceARouter.getService().goToArkQuestionDetailSelectedActivity(host, 3)
        val detail = Robolectric.buildActivity(ArkQuestionDetailSelectedActivity::class.java, started(ArkQuestionDetailSelectedActivity::class.java.name)).setup().get()
        // the asker's answered question, its follow-up time over, loads once and offers the rating
        idleUntil { backend.state().last("GET", "app/v1/education/client/3") != null }
        // After the first detail request, a further 1.5 s of idling lets any repeated load arrive
        // before the test asserts exactly one request.
        val settle = System.currentTimeMillis()
        idleUntil { System.currentTimeMillis() - settle > 1500 }
        assertEquals(1, backend.state().received.count { it.path == "app/v1/education/client/3" })
        assertEquals(View.VISIBLE, detail.mBinding.tabArkQa.visibility)
        assertEquals(View.VISIBLE, detail.mBinding.llEvaluate.visibility)

        Thread.sleep(600) // the page takes no tap within 500 ms of the last
        detail.mBinding.btnEvaluate.performClick()
        val rate = Robolectric.buildActivity(ArkQAFeedBackActivity::class.java, started(ArkQAFeedBackActivity::class.java.name)).setup().get()
        // With the second option checked and no comment text, commit posts nothing; the feedback
        // only goes through once text is entered.
        rate.findViewById<android.widget.RadioButton>(rate.mBinding.resolveRadioGroup.getChildAt(1).id).isChecked = true
        rate.mBinding.commitComment.performClick()
        assertTrue(backend.state().last("POST", "app/v1/education/client/feedback") == null)
        rate.mBinding.commentContent.setText("还是不太明白")
        rate.mBinding.commitComment.performClick()
        idleUntil { rate.isFinishing }
        // The backend's question row records feedbackStatus 2 after this option and comment are
        // submitted.
        assertEquals(2, backend.state().obj("findData").getAsJsonArray("questions")[2].asJsonObject.get("feedbackStatus").asInt)

        // the detail reloads and offers no second rating
        idleUntil { detail.mBinding.llEvaluate.visibility == View.GONE }
    }
}
