/*
 * One Robolectric test opens the academic analysis page by its ARouter route with answer_id 5001,
 * from a plain activity, and builds the page from the intent ARouter started. It polls the main
 * looper until the view model's first report list loads. It then checks the request's answerId,
 * the part names and question-type names of both lists, and the exam id in the view model's shared
 * examAnalysis.
 */
package com.obdevik.ark.analysis

import android.app.Activity
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.obdevik.ark.router.StudyARouterConfig
import com.obdevik.network.config.ArkHttpConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend

/** Academic analysis, opened by its route with the answer id the exam page hands over. */
@RunWith(RobolectricTestRunner::class)
class AcademicAnalysisTest {

    private val backend = TestBackend.fresh()

    @Test
    fun showsTheServersAnalysisOfTheAnswer() {
        // Sets the token for user 1 directly on the HTTP config instead of going through
        // loggedInAs.
        ArkHttpConfig.TOKEN = backend.state().tokenFor(1)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().build(StudyARouterConfig.STUDY_ACADEMIC_ANALYSIS).withInt("answer_id", 5001).navigation(from)
        val intent = shadowOf(from).nextStartedActivity
        val page = Robolectric.buildActivity(AcademicAnalysisActivity::class.java, intent).setup().get()
        // Stops on the first loaded value or after 10 s; on a timeout the !! below throws.
        val end = System.currentTimeMillis() + 10_000
        while (page.mViewModel.weaknessReportList.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("5001", backend.state().last("GET", "app/v1/question-bank/answer-info/exam-analysis").q("answerId"))
        assertEquals(listOf("马克思主义基本原理", "中国近现代史纲要"), page.mViewModel.weaknessReportList.value!!.map { it.partName })
        assertEquals(listOf("单项选择", "多项选择", "材料分析"), page.mViewModel.abilityReportList.value!!.map { it.questionTypeName })
        // the shared result the knowledge-point buttons open videos and practice with
        assertEquals(301, AcademicAnalysisViewModel.examAnalysis.examId)
    }
}
