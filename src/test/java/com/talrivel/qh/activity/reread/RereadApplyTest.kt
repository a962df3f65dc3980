package com.talrivel.qh.activity.reread

import android.widget.Button
import android.widget.EditText
import com.obdevik.common.router.ArouterTurn
import com.talrivel.qh.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.TestBackend

/** The re-study application (the personal-info page's route): it is not sent without the admission-ticket photo. */
@RunWith(RobolectricTestRunner::class)
class RereadApplyTest {

    private val backend = TestBackend.fresh()

    @Test
    fun applicationNeedsTheAdmissionTicketPhoto() {
        val app = RuntimeEnvironment.getApplication()
        ArouterTurn.goReReadActivity(app)
        val form = Robolectric.buildActivity(RereadActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        form.findViewById<EditText>(R.id.tv_name).setText("林晓")
        form.findViewById<EditText>(R.id.tv_phone).setText("13800000001")
        form.findViewById<EditText>(R.id.tv_school).setText("江城大学")
        form.findViewById<EditText>(R.id.tv_subject_first).setText("数学")
        form.findViewById<EditText>(R.id.tv_profession).setText("应用数学")
        form.findViewById<EditText>(R.id.tv_math_score).setText("120")
        form.findViewById<Button>(R.id.btn_commit).performClick()

        assertEquals("请上传准考证照片", ShadowToast.getTextOfLatestToast())
        assertEquals(0, backend.state().received.count { it.path.contains("reread-apply") })
    }
}
