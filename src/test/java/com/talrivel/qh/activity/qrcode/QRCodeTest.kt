package com.talrivel.qh.activity.qrcode

import android.content.Intent
import com.google.gson.JsonObject
import com.obdevik.common.router.ArouterTurn
import com.talrivel.qh.activity.h5.PumchWebActivity
import com.talrivel.qh.activity.h5.SpecialTopicActivity
import com.talrivel.qh.fragment.legacySession
import com.talrivel.qh.utils.UserManager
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
import testsupport.latestToastText
import testsupport.loggedInAs

/** The older shell's QR scanner, opened by its route (the Mine tab's scan button): where a scanned code leads. */
@RunWith(RobolectricTestRunner::class)
class QRCodeTest {

    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    /** Opens the scanner and hands it a scanned code, as its camera view reports one; the screen it opens next. */
    private fun scan(code: String): Intent? {
        ArouterTurn.goToOldQRCodeActivity(app)
        val scanner = Robolectric.buildActivity(QRCodeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        scanner.onScanQRCodeSuccess(code)
        idleUntil { scanner.isFinishing }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun aShortLinkOpensThePageItLeadsTo() {
        backend.state().list("talrivelShortLinks").add(JsonObject().apply {
            addProperty("code", "k9"); addProperty("target", "https://m.example.com/topic/spring?id=3")
        })
        val next = scan(backend.baseUrl() + "s/k9")!!
        assertEquals(SpecialTopicActivity::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra("SpecialTopicURl")!!.startsWith("https://m.example.com/topic/spring?id=3"))
    }

    @Test
    fun aPunchCodeOpensTheCoursesPunchPageOrItsIntroduction() {
        loggedInAs(backend, 1)
        legacySession(backend, 1)
        UserManager.getInstance().setUserId("U100001")
        backend.state().list("talrivelPunchUsers").add(JsonObject().apply { addProperty("userCode", "U100001"); addProperty("courseId", "p2") })

        // a course the user holds: its punch page
        val held = scan("https://h5.example.com/punch/index?courseId=p2")!!
        assertEquals(PumchWebActivity::class.java.name, held.component!!.className)
        assertTrue(held.getStringExtra("PUNCH_URL")!!.endsWith("punchCourseDetail?app=1&courseId=p2"))
        // one the user doesn't hold: its introduction
        assertTrue(scan("https://h5.example.com/punch/index?courseId=p1")!!.getStringExtra("PUNCH_URL")!!.endsWith("punchCourseIntroduce?app=1&courseId=p1"))
        // a course taken off the shelf opens nothing and says so
        backend.state().rows("talrivelPunches").first { it.get("id").asString == "p3" }.addProperty("status", "0")
        assertEquals(null, scan("https://h5.example.com/punch/index?courseId=p3"))
        assertEquals("课程已下架", latestToastText())
    }
}
