/*
 * Exercises three entry points of the exam-intention survey. The first two tests enter
 * CollectIntentionActivity through ArouterTurn and pick from a three-row type list. The type at
 * position 1 saves at once to user 1's _examChoices, while position 0 continues to
 * CollectIntentionInfoActivity with its id in an extra. The third starts the Mine module's
 * first-start prompt through MineServiceARouter and checks when its buttons enable. The last walks
 * the info screen's picker activities and university selection, feeding each result back by hand,
 * then checks the stored label ids and target university. Recycler views are measured and laid out
 * by hand so that view holders exist before they are clicked.
 */
package com.obdevik.ark.view.impl.preintention

import android.app.Activity
import android.os.Parcel
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.obdevik.ark.R
import com.obdevik.common.constants.AppConstants
import com.obdevik.common.iservice.MineServiceARouter
import com.obdevik.common.router.ArouterTurn
import com.obdevik.mine.helper.ExamPreparationIntentionHelper
import com.obdevik.mine.preintention.college.SelectUniversityActivity
import com.obdevik.mine.preintention.exam.ExamPreparationIntentionActivity
import com.obdevik.mine.preintention.exam.info.ExamPreparationIntentionInfoActivity
import com.obdevik.mine.preintention.exam.info.ExamPreparationIntentionInfoTypeActivity
import com.obdevik.mine.preintention.exam.next.ExamPreparationIntentionNextActivity
import com.obdevik.mine.preintention.exam.success.PreparationIntentionSuccessActivity
import com.obdevik.mine.router.MineARouterTurn
import com.obdevik.iqh_mine_module.R as MineR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.obdevik.ark.view.impl.preintention.info.CollectIntentionInfoActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs
import testsupport.started
import testsupport.waitShows

/** The exam-intention survey: the older shell's route, the main screen's first-start prompt and Mine's 备考意向. */
@RunWith(RobolectricTestRunner::class)
class CollectIntentionTest {

    private val backend = TestBackend.fresh()

    @Test
    fun aTypeWithoutSubjectsIsSavedForTheUser() {
        loggedInAs(backend, 1)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ArouterTurn.goToCollectIntentionActivity(from)
        val page = Robolectric.buildActivity(CollectIntentionActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_collect_intention)
        // The adapter fills only after the backend answers; the seeded list has three types.
        idleUntil { (list.adapter?.itemCount ?: 0) == 3 }
        list.measure(0, 0)
        // Without a measure and layout pass the list binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.layout(0, 0, 1000, 2000)
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("专升本", second.findViewById<TextView>(R.id.tv_collect_intention_type_name).text.toString())
        second.performClick()
        val next = page.findViewById<TextView>(R.id.btn_collect_intention_next)
        // The button's label tells which path the next click takes: "选好了" here saves at once,
        // "下一步" in the next test opens the subjects.
        assertEquals("选好了", next.text.toString())
        next.performClick()
        // The page finishes only after the save, so finishing is the signal to read backend state.
        idleUntil { page.isFinishing }
        val saved = backend.state().byId("users", 1).getAsJsonArray("_examChoices")
        // Only the one picked type, id 2, is stored.
        assertEquals(listOf(2), saved.map { it.asJsonObject.get("id").asInt })
        assertTrue(backend.state().last("POST", "app/v1/user/exam/choose-records/save") != null)
    }

    /**
     * Returns the same list after measuring and laying it out, so calls can chain on it.
     */
    private fun laidOut(list: RecyclerView): RecyclerView = list.apply { measure(0, 0); layout(0, 0, 1000, 2000) }

    @Test
    fun aTypeWithSubjectsGoesOnToItsSubjectsAndSavesThem() {
        loggedInAs(backend, 1)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ArouterTurn.goToCollectIntentionActivity(from)
        val page = Robolectric.buildActivity(CollectIntentionActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val types = page.findViewById<RecyclerView>(R.id.rv_collect_intention)
        idleUntil { (types.adapter?.itemCount ?: 0) == 3 }
        laidOut(types).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = page.findViewById<TextView>(R.id.btn_collect_intention_next)
        assertEquals("下一步", next.text.toString())
        next.performClick()
        val intent = shadowOf(page).nextStartedActivity
        // The chosen type ids travel as an integer array list extra; here only id 1 is chosen.
        assertEquals(arrayListOf(1), intent.getIntegerArrayListExtra("extra_collect_intention_id"))
        val info = Robolectric.buildActivity(CollectIntentionInfoActivity::class.java, intent).setup().get()
        val groups = info.findViewById<RecyclerView>(R.id.rv_collect_intention_info)
        // the group of 考研's subjects, then the footer
        idleUntil { (groups.adapter?.itemCount ?: 0) == 2 }
        // The subjects are a list nested in the first group's row, so the outer list is laid out
        // first to bind that row, then the inner list itself.
        val subjects = laidOut(laidOut(groups).findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.rv_collect_intention_info_list))
        laidOut(subjects).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        info.findViewById<TextView>(R.id.btn_collect_intention_info_complete).performClick()
        idleUntil { info.isFinishing }
        val saved = backend.state().byId("users", 1).getAsJsonArray("_examChoices")[0].asJsonObject
        assertEquals(1, saved.get("id").asInt)
        // Clicking the first subject of field 11 stores it as value 111, nested under the saved
        // type id 1.
        assertEquals("[{\"examFieldId\":11,\"examFieldValue\":[111]}]", saved.get("examFieldVOS").toString())
    }

    @Test
    fun theFirstStartPromptOffersItsButtonsOnlyOnceSomethingIsChosen() {
        loggedInAs(backend, 1)
        val app = RuntimeEnvironment.getApplication()
        MineServiceARouter.service.goToExamPreparationIntentionActivity(app)
        // The prompt is built from the intent that started returns for its class name, not from a
        // blank intent.
        val prompt = Robolectric.buildActivity(ExamPreparationIntentionActivity::class.java, started(ExamPreparationIntentionActivity::class.java.name)).setup().get()
        val exams = prompt.mBinding.rvCollectIntention
        idleUntil { (exams.adapter?.itemCount ?: 0) == 3 }
        waitShows(prompt, "选择你的备考意向", "下一步")
        val next = prompt.mBinding.btnCollectIntentionNext
        // Next stays disabled until a row is picked, and one click on row 0 enables it.
        assertFalse(next.isEnabled)
        laidOut(exams).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(next.isEnabled)
        next.performClick()
        // The details screen is started for a result, so its intent is read from
        // nextStartedActivityForResult; 101 is the id of the first exam row.
        val intent = shadowOf(prompt).nextStartedActivityForResult.intent
        assertEquals(arrayListOf(101), intent.getIntegerArrayListExtra("extra_collect_intention_id"))
        val details = Robolectric.buildActivity(ExamPreparationIntentionNextActivity::class.java, intent).setup().get()
        waitShows(details, "备考意向", "完成")
        // Complete stays disabled on the details screen while nothing there is filled.
        assertFalse(details.mBinding.btnCollectIntentionInfoComplete.isEnabled)
    }

    @Test
    fun mineCompletesTheKaoYanPathDownToTheMajorWithATargetUniversity() {
        loggedInAs(backend, 1)
        val app = RuntimeEnvironment.getApplication()
        MineARouterTurn.goToExamPreparationIntentionInfoActivity(app, AppConstants.INTENT_FROM_MINE)
        val info = Robolectric.buildActivity(ExamPreparationIntentionInfoActivity::class.java, started(ExamPreparationIntentionInfoActivity::class.java.name)).setup().get()
        // 考研, shown first while the user has chosen nothing, with its levels to fill
        idleUntil { (info.mBinding.rcvIntentionDetail.adapter?.itemCount ?: 0) == 1 }
        // The row is laid out again on every call, so the lookup returns a bound view after each
        // pick has changed the list.
        fun row(id: Int): View = laidOut(info.mBinding.rcvIntentionDetail).findViewHolderForAdapterPosition(0)!!.itemView.findViewById(id)
        // only 考研's fields show in its row
        assertTrue(row(MineR.id.view_exam_intention_kao_yan_form).isShown && !row(MineR.id.view_exam_intention_graduation_year).isShown)
        // Each level opens a picker for a result. The option is found by name in the picker's
        // mListExamLabelTree, then clicked and completed. Robolectric does not pass results
        // between separately built activities, so receiveResult hands the picker's code and intent
        // back to the info screen.
        fun pick(level: Int, name: String) {
            row(level).performClick()
            val request = shadowOf(info).nextStartedActivityForResult.intent
            val picker = Robolectric.buildActivity(ExamPreparationIntentionInfoTypeActivity::class.java, request).setup().get()
            val options = laidOut(picker.mBinding.rcvIntentionInfoType)
            options.findViewHolderForAdapterPosition(picker.mListExamLabelTree.indexOfFirst { it.name == name })!!.itemView.performClick()
            picker.mBinding.btnIntentionInfoTypeComplete.performClick()
            shadowOf(info).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        }
        // The four levels are picked in the row's order, down to the major.
        pick(MineR.id.view_exam_intention_kao_yan_test_season, "2027考研")
        pick(MineR.id.view_exam_intention_kao_yan_form, "全日制")
        pick(MineR.id.view_exam_intention_kao_yan_category, "经济学")
        pick(MineR.id.view_exam_intention_kao_yan_specialized, "金融")

        row(MineR.id.view_exam_intention_kao_yan_target_university).performClick()
        // The university screen is built from the intent that started returns, not from a result
        // request.
        val universities = Robolectric.buildActivity(SelectUniversityActivity::class.java, started(SelectUniversityActivity::class.java.name)).setup().get()
        // the list, then the user's saved choice (none yet), which replaces the marks
        idleUntil { (universities.mBinding.rcvUniversityList.adapter?.itemCount ?: 0) == 4 && universities.mViewModel.universityMyListLiveData.value != null }
        laidOut(universities.mBinding.rcvUniversityList).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        universities.mBinding.btnSelectUniversityOk.performClick()
        // Finishing shows that the chosen university was submitted before the info screen is
        // checked.
        idleUntil { universities.isFinishing }

        val complete = info.mBinding.btnIntentionInfoComplete
        // Complete enables only once every level and the target university are set.
        assertTrue(complete.isEnabled)
        complete.performClick()
        idleUntil { info.isFinishing }
        val user = backend.state().byId("users", 1)
        // The five ids are the exam 101 and one per picked level, and each begins with the one
        // before it.
        assertEquals("[101,1011,10111,101111,1011112]", user.getAsJsonObject("_labels").get("ids").toString())
        assertEquals("复旦大学", user.getAsJsonArray("targetUniversityList")[0].asJsonObject.get("name").asString)

        // Mine then opens the success screen with the saved label, 考研's stages included; the system writes its intent to a parcel
        ExamPreparationIntentionHelper.onExamPreparationIntentionSuccess(app, false)
        val success = started(PreparationIntentionSuccessActivity::class.java.name)
        // Writing the intent to a parcel throws if any extra cannot be parcelled, so this line
        // fails the test in that case. The parcel is recycled straight away.
        Parcel.obtain().apply { success.writeToParcel(this, 0) }.recycle()
    }
}
