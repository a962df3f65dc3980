/*
 * Drives VideoScoreDialog against the fake backend. The dialog is shown, getCourseEvaluation
 * fetches the lesson's existing rating, and the views it toggles are read directly. The first
 * dialog finds no rating, takes stars and text and submits them. A second dialog for the same
 * product, resource and resource type then loads what was sent and shows it without the input
 * area.
 */
package com.obdevik.ccvideo.view

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.obdevik.ccvideo.model.PostCourseEvaluation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs

/** The players' lesson evaluation: a lesson not yet rated asks for stars and a comment; once sent, it shows them. */
@RunWith(RobolectricTestRunner::class)
class VideoScoreTest {

    private val backend = TestBackend.fresh()

    @Test
    fun rateALessonThenSeeTheRating() {
        loggedInAs(backend, 1)
        val player = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val lesson = PostCourseEvaluation(productId = 201, resourceId = 4011, resourceType = 3)
        val dialog = VideoScoreDialog(player, lesson) {}
        dialog.show()
        dialog.getCourseEvaluation()
        // Waits for the detail request and for mNsvVideoScore to be hidden, the state the dialog
        // takes for a lesson not yet rated.
        idleUntil { backend.state().received.any { it.path.endsWith("course-evaluation/detail") } && dialog.mNsvVideoScore?.visibility == View.GONE }

        // A rating of 4f is sent as the integer evaluationStar 4.
        dialog.mRbVideoScore!!.rating = 4f
        dialog.mEtVideoScoreInput!!.setText("讲得清楚")
        dialog.mTvVideoScoreSubmit!!.performClick()
        idleUntil { backend.state().rows("courseEvaluations").isNotEmpty() }
        val sent = backend.state().rows("courseEvaluations")[0]
        assertEquals(4, sent.get("evaluationStar").asInt)
        assertEquals("讲得清楚", sent.get("evaluationContent").asString)

        // A new dialog with the same lesson keys, so its detail request finds the evaluation
        // stored by the submit.
        val again = VideoScoreDialog(player, PostCourseEvaluation(productId = 201, resourceId = 4011, resourceType = 3)) {}
        again.show()
        again.getCourseEvaluation()
        idleUntil { again.mTvVideoScoreContent!!.text.isNotEmpty() }
        assertEquals("讲得清楚", again.mTvVideoScoreContent!!.text.toString())
        // With a rating present, the input area is hidden and the stars and comment show in their
        // display views.
        assertEquals(View.GONE, again.mClVideoScoreInputRoot!!.visibility)
        assertEquals(4f, again.mRbVideoScoreShow!!.rating)
    }
}
