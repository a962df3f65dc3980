/*
 * Builds the push screen with a "body" extra holding the push JSON, waits until the screen
 * finishes itself, then reads the launcher intent it started. The first test checks that the body
 * is passed on unchanged and that the app/v1/init call reached the backend. The second makes that
 * call fail and checks that the launcher still opens.
 */
package com.talrivel.qh.activity

import android.content.Intent
import com.qh.main.activity.launch.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.idleUntil

/** A tapped vendor-push notification opens the launcher with the push's extras, and the push screen closes. */
@RunWith(RobolectricTestRunner::class)
class PushNotifyTest {

    private val backend = TestBackend.fresh()

    @Test
    fun tappedPushOpensTheLauncherWithItsMessage() {
        val app = RuntimeEnvironment.getApplication()
        val body = """{"msg_id":"m1","body":{"title":"直播提醒","text":"今晚八点数学直播"},"extra":{"type":"live"}}"""
        val push = Intent(app, PushNotifyActivity::class.java).putExtra("body", body)
        val screen = Robolectric.buildActivity(PushNotifyActivity::class.java, push).setup().get()

        // idleUntil runs the main looper until the screen finishes, so its start is queued before
        // it is read.
        idleUntil { screen.isFinishing }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LaunchActivity::class.java.name, next.component!!.className)
        // The strings are compared as they are, so any re-serialization of the JSON would fail
        // this check.
        assertEquals(body, next.getStringExtra("body"))
        assertTrue(backend.state().received.any { it.path == "app/v1/init" })
    }

    @Test
    fun tappedPushOpensTheLauncherWhenTheInitCallFails() {
        backend.state().put("appInit", "[]") // the server answers the init call with an error (HTTP 500)
        val app = RuntimeEnvironment.getApplication()
        // A body holding only msg_id is enough for the screen to go on to the launcher.
        val push = Intent(app, PushNotifyActivity::class.java).putExtra("body", """{"msg_id":"m2"}""")
        val screen = Robolectric.buildActivity(PushNotifyActivity::class.java, push).setup().get()

        idleUntil { screen.isFinishing }
        assertEquals(LaunchActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
