/*
 * Drives the re-study application form against an in-process fake backend, once with the photos
 * left out and once complete. filledForm follows the form's route, builds the activity from the
 * intent that route queued, makes it visible and types the six text fields. The refusal test then
 * only counts requests to the apply path. The complete test feeds each picker and recorder result
 * back through the activity's result channel, confirms two dialogs and reads the one stored row.
 * The order of the picture slots fixes which upload number each stored address gets.
 */
package com.talrivel.qh.activity.reread

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.obdevik.common.router.ArouterTurn
import com.obdevik.video.record.VideoRecordActivity
import com.obdevik.video.record.VideoRecordManager
import com.talrivel.qh.R
import com.talrivel.qh.fragment.legacySession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowLooper
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.latestToastText
import testsupport.loggedInAs
import testsupport.screenTexts
import testsupport.tap
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** The re-study application (the personal-info page's route): it is not sent without the admission-ticket photo; a complete one is kept. */
@RunWith(RobolectricTestRunner::class)
class RereadApplyTest {

    /**
     * A new fake backend for each test: JUnit creates a new instance of the class for every test
     * method, so rows and received requests never carry over.
     */
    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Fills every text field but supplies no photo, so a commit right after this is missing only
     * the pictures and the video.
     */
    private fun filledForm(): RereadActivity {
        ArouterTurn.goReReadActivity(app)
        // The route leaves its intent in the app's started-activity queue, so the form gets
        // whatever extras the route set; visible() attaches a window, which the slot height checks
        // below depend on.
        val form = Robolectric.buildActivity(RereadActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        form.findViewById<EditText>(R.id.tv_name).setText("林晓")
        form.findViewById<EditText>(R.id.tv_phone).setText("13800000001")
        form.findViewById<EditText>(R.id.tv_school).setText("江城大学")
        form.findViewById<EditText>(R.id.tv_subject_first).setText("数学")
        form.findViewById<EditText>(R.id.tv_profession).setText("应用数学")
        form.findViewById<EditText>(R.id.tv_math_score).setText("120")
        return form
    }

    @Test
    fun applicationNeedsTheAdmissionTicketPhoto() {
        val form = filledForm()
        form.findViewById<Button>(R.id.btn_commit).performClick()

        assertEquals("请上传准考证照片", latestToastText())
        // Zero requests to the apply path shows the form stopped on the client side before sending
        // anything.
        assertEquals(0, backend.state().received.count { it.path.contains("reread-apply") })
    }

    @Test
    fun aCompleteApplicationWithItsPhotosAndVideoIsSentAndKept() {
        // User 1 is logged in under both session helpers, because this application goes all the
        // way to the server.
        loggedInAs(backend, 1)
        legacySession(backend, 1)
        val form = filledForm()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // An 8×8 RGB PNG written to the cache directory gives the picker result a real file to
        // upload; the same file serves all three slots.
        val photo = File(app.cacheDir, "score.png").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        for (slot in listOf(R.id.ic_admission_ticket, R.id.ic_score_line, R.id.ic_score_qurey)) {
            // the picker ignores an open within 600 ms of the last one; the form a click before its re-enable has run
            ShadowSystemClock.advanceBy(Duration.ofHours(1))
            ShadowLooper.idleMainLooper()
            // A non-zero height shows the slot was laid out on screen before the click reaches it.
            assertTrue(form.findViewById<View>(slot).height > 0)
            form.findViewById<View>(slot).performClick()
            val picker = shadowOf(form).nextStartedActivityForResult
            // receiveResult delivers the picker's intent, RESULT_OK and a PictureSelector-packed
            // list of one LocalMedia to the form's result handling, as the real picker would.
            shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = photo.path })))
        }
        ShadowLooper.idleMainLooper()
        form.findViewById<View>(R.id.ic_score_video).performClick()
        val recorder = shadowOf(form).nextStartedActivityForResult
        assertEquals(VideoRecordActivity::class.java.name, recorder.intent.component?.className)
        // the recorder hands back the address its upload got
        val video = "${backend.baseUrl()}files/upload_9.mp4"
        shadowOf(form).receiveResult(recorder.intent, Activity.RESULT_OK, Intent().putExtra(VideoRecordManager.videoResultKey, video))

        ShadowLooper.idleMainLooper()
        form.findViewById<Button>(R.id.btn_commit).performClick()
        // The commit first asks for confirmation; the test waits until a showing dialog contains
        // "确认" before tapping it.
        idleUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && screenTexts(it.window!!.decorView).contains("确认") } == true }
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "确认")
        // The "申请处理中" dialog appears once the confirmed application has been sent.
        idleUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && screenTexts(it.window!!.decorView).contains("申请处理中") } == true }

        // single() fails if no row or more than one row was kept.
        val kept = backend.state().rows("talrivelRereadApplies").single()
        assertEquals(listOf(1, 2, 3).map { "${backend.baseUrl()}files/upload_$it.png" },
            listOf("admissionTicket", "scoreLineUrl", "gradeUrl").map { kept.get(it).asString })
        assertEquals(video, kept.get("gradeVideoUrl").asString)
        assertEquals("林晓", kept.get("userRealName").asString)
    }
}
