package com.obdevik.ark.view.impl.preintention

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.obdevik.ark.R
import com.obdevik.common.router.ArouterTurn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.obdevik.ark.view.impl.preintention.info.CollectIntentionInfoActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs

/** The exam-intention survey, opened by its older route as the older shell opens it. */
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
        idleUntil { (list.adapter?.itemCount ?: 0) == 3 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("专升本", second.findViewById<TextView>(R.id.tv_collect_intention_type_name).text.toString())
        second.performClick()
        val next = page.findViewById<TextView>(R.id.btn_collect_intention_next)
        assertEquals("选好了", next.text.toString())
        next.performClick()
        idleUntil { page.isFinishing }
        val saved = backend.state().byId("users", 1).getAsJsonArray("_examChoices")
        assertEquals(listOf(2), saved.map { it.asJsonObject.get("id").asInt })
        assertTrue(backend.state().last("POST", "app/v1/user/exam/choose-records/save") != null)
    }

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
        assertEquals(arrayListOf(1), intent.getIntegerArrayListExtra("extra_collect_intention_id"))
        val info = Robolectric.buildActivity(CollectIntentionInfoActivity::class.java, intent).setup().get()
        val groups = info.findViewById<RecyclerView>(R.id.rv_collect_intention_info)
        // the group of 考研's subjects, then the footer
        idleUntil { (groups.adapter?.itemCount ?: 0) == 2 }
        val subjects = laidOut(laidOut(groups).findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.rv_collect_intention_info_list))
        laidOut(subjects).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        info.findViewById<TextView>(R.id.btn_collect_intention_info_complete).performClick()
        idleUntil { info.isFinishing }
        val saved = backend.state().byId("users", 1).getAsJsonArray("_examChoices")[0].asJsonObject
        assertEquals(1, saved.get("id").asInt)
        assertEquals("[{\"examFieldId\":11,\"examFieldValue\":[111]}]", saved.get("examFieldVOS").toString())
    }
}
