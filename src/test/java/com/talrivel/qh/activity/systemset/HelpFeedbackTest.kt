/*
 * Submits the older feedback form against the fake backend, once with text only and once with a
 * picked picture. openForm logs user 1 in, follows the route and builds the activity from the
 * queued intent, visible so the picture grid lays out its tiles. Both tests wait until the form
 * finishes and then read what the backend stored. The text lands in "desciption" and the contact
 * in "qq"; the picture test also checks that exactly one upload happened and that its address is
 * listed in "imgs".
 */
package com.talrivel.qh.activity.systemset

import android.Manifest
import android.app.Activity
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.obdevik.common.router.ArouterTurn
import com.talrivel.qh.R
import com.talrivel.qh.adapter.ChoosePicturesRcAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.latestToastText
import testsupport.loggedInAs
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** The older shell's feedback form, opened by its route: the text and contact reach the server. */
@RunWith(RobolectricTestRunner::class)
class HelpFeedbackTest {

    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    private fun openForm(): HelpFeedbackActivity {
        loggedInAs(backend, 1)
        ArouterTurn.goToOldFeedbackActivity(app)
        // visible() gives the grid a window, so its first tile exists when a test clicks it.
        return Robolectric.buildActivity(HelpFeedbackActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
    }

    @Test
    fun sendsTheFeedbackAndCloses() {
        val form = openForm()
        form.findViewById<EditText>(R.id.et_contest).setText("播放页字幕看不清")
        form.findViewById<EditText>(R.id.et_address).setText("13800000001")
        form.findViewById<Button>(R.id.btn_ok).performClick()

        // The form finishes only after the send; the stored rows are read afterwards.
        idleUntil { form.isFinishing }
        // single() fails unless exactly one feedback row was stored.
        val sent = backend.state().rows("talrivelFeedbacks").single()
        assertEquals("播放页字幕看不清", sent.get("desciption").asString)
        assertEquals("13800000001", sent.get("qq").asString)
        assertEquals("提交成功，感谢您的反馈!", latestToastText())
    }

    @Test
    fun aPickedPictureJoinsTheGridAndIsUploadedWithTheFeedback() {
        val form = openForm()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // the picker ignores an open within 600 ms of the last one (the clock starts near 0)
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        val grid = form.findViewById<RecyclerView>(R.id.feedback_recyclerview)
        // Runs pending main-looper work so the grid has laid out its first child, the "add" tile,
        // before it is clicked.
        ShadowLooper.idleMainLooper()
        grid.getChildAt(0).performClick()

        val picker = shadowOf(form).nextStartedActivityForResult
        // The tile starts PictureSelector's supporter activity for a result.
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", picker.intent.component?.className)
        val photo = File(app.cacheDir, "screen.png").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        val picked = LocalMedia().apply { path = photo.path }
        // The picker's answer is delivered as one LocalMedia pointing at the 8×8 PNG, packed the
        // way PictureSelector packs its results.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(picked)))

        // the picked picture, then the "add" tile again
        assertEquals(listOf(photo.path, ""), (grid.adapter as ChoosePicturesRcAdapter).data.map { it.url })
        form.findViewById<EditText>(R.id.et_contest).setText("截图里的题目答案错了")
        form.findViewById<EditText>(R.id.et_address).setText("13800000001")
        form.findViewById<Button>(R.id.btn_ok).performClick()
        idleUntil { form.isFinishing }
        // Exactly one upload: the single picked picture, sent with the feedback.
        assertEquals(1, backend.state().rows("talrivelUploads").size)
        // "imgs" holds the uploaded addresses as one bracketed string, here only upload_1.png.
        assertEquals("[${backend.baseUrl()}files/upload_1.png]", backend.state().rows("talrivelFeedbacks").single().get("imgs").asString)
    }
}
