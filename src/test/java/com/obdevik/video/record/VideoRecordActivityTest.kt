/*
 * Drives the video recorder screen under Robolectric. Each test starts it for a result from a
 * plain activity through VideoRecordManager, then builds the recorder from the intent that call
 * recorded. One test leaves through back and the confirmation dialog and checks that the recorder
 * finishes with a cancelled result. The other taps start on a build with no camera and checks that
 * the start control comes back.
 */
package com.obdevik.video.record

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The video recorder of the re-study application, started for a result the way that application starts it. */
@RunWith(RobolectricTestRunner::class)
class VideoRecordActivityTest {

    @Test
    fun leavingAsksFirstAndEndsWithoutAVideo() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The request code given here must reappear on the recorded start; 7 is only compared.
        VideoRecordManager.startForResult(from, 7)
        val started = shadowOf(from).nextStartedActivityForResult
        assertEquals(7, started.requestCode)
        val recorder = Robolectric.buildActivity(VideoRecordActivity::class.java, started.intent).setup().get()
        recorder.onBackPressed()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("是否退出录制？", shadowOf(dialog).message.toString())
        // The positive button confirms leaving. The looper is idled next so the click's posted
        // work runs before finishing is checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(recorder.isFinishing)
        // A cancelled result, with no video attached, is what the caller receives.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(recorder).resultCode)
    }

    @Test
    fun aRecordingThatFailsLetsTheUserStartAgain() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoRecordManager.startForResult(from, 7)
        val recorder = Robolectric.buildActivity(VideoRecordActivity::class.java, shadowOf(from).nextStartedActivityForResult.intent).setup().get()
        val start = recorder.findViewById<View>(R.id.recordStartButton)
        // this build has no camera, so the recording fails as it starts
        start.performClick()
        // Real time passes before the main looper is drained, so anything the failed start posts
        // back is run by the idle below.
        Thread.sleep(1100)
        shadowOf(Looper.getMainLooper()).idle()
        // Recovery shows as the start button visible again and the recording-time text gone.
        assertEquals(View.VISIBLE, start.visibility)
        assertEquals(View.GONE, recorder.findViewById<View>(R.id.recordingTimeText).visibility)
    }
}
