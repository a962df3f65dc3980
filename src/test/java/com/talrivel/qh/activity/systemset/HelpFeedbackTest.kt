package com.talrivel.qh.activity.systemset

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
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.latestToastText
import testsupport.loggedInAs

/** The older shell's feedback form, opened by its route: the text and contact reach the server. */
@RunWith(RobolectricTestRunner::class)
class HelpFeedbackTest {

    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    private fun openForm(): HelpFeedbackActivity {
        loggedInAs(backend, 1)
        ArouterTurn.goToOldFeedbackActivity(app)
        return Robolectric.buildActivity(HelpFeedbackActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
    }

    @Test
    fun sendsTheFeedbackAndCloses() {
        val form = openForm()
        form.findViewById<EditText>(R.id.et_contest).setText("播放页字幕看不清")
        form.findViewById<EditText>(R.id.et_address).setText("13800000001")
        form.findViewById<Button>(R.id.btn_ok).performClick()

        idleUntil { form.isFinishing }
        val sent = backend.state().rows("talrivelFeedbacks").single()
        assertEquals("播放页字幕看不清", sent.get("desciption").asString)
        assertEquals("13800000001", sent.get("qq").asString)
        assertEquals("提交成功，感谢您的反馈!", latestToastText())
    }
}
