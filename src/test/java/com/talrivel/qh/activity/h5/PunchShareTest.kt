package com.talrivel.qh.activity.h5

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talrivel.qh.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend

/** The older shell's punch page (opened as the course catalog's prize-pool button opens it): its page asks to share. */
@RunWith(RobolectricTestRunner::class)
class PunchShareTest {

    private val backend = TestBackend.fresh()

    @Test
    fun thePageAsksForThePermissionsThenOffersTheShareSheetAtTheLayoutsOwnSizes() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        PumchWebActivity.startPunchZhongJiang(host, "pool-7")
        val page = Robolectric.buildActivity(PumchWebActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // the page's script calls the bridge's share with no image to make
        val bridge = shadowOf(systemWebView(page.findViewById(R.id.wb_content))).getJavascriptInterface("android")
            as PumchWebActivity.JavaScriptinterface
        bridge.punchShare(backend.baseUrl() + "punchCourseDetail?courseId=p2", "", "每日打卡", "")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val asked = shadowOf(page).lastRequestedPermission
        assertEquals(100, asked.requestCode)

        // the system answers: the share sheet opens at the bottom
        page.onRequestPermissionsResult(100, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        val sheet = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(sheet.isShowing)
        assertEquals(View.GONE, sheet.contentView.findViewById<View>(R.id.tv_creat_image).visibility)
        // the app sets no design screen size, so AutoUtils leaves the sheet at the sizes its layout gives
        val plain = LayoutInflater.from(page).inflate(R.layout.pop_details_share_pumch, null)
        val cancel = sheet.contentView.findViewById<TextView>(R.id.cancel)
        assertEquals(plain.findViewById<TextView>(R.id.cancel).textSize, cancel.textSize, 0f)
        assertEquals(plain.findViewById<View>(R.id.cancel).paddingTop, cancel.paddingTop)

        cancel.performClick()
        assertFalse(sheet.isShowing)
    }

    /** The system web view the page's X5 view draws with (no X5 core on the device). */
    private fun systemWebView(view: View): android.webkit.WebView = when (view) {
        is android.webkit.WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { i ->
            runCatching { systemWebView(view.getChildAt(i)) }.getOrNull() }.first()
        else -> throw NoSuchElementException()
    }
}
