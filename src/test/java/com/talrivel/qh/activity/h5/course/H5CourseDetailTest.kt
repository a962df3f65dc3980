/*
 * Opens the course detail page by its route and checks three things. The web view is told to load
 * the route's URL with an app marker added. The back and consult buttons are laid out inside the
 * window at touch size. The page's script can hide and show the consult button.
 */
package com.talrivel.qh.activity.h5.course

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import com.obdevik.common.router.ArouterTurn
import com.talrivel.qh.R
import com.talrivel.qh.activity.h5.loaded
import com.talrivel.qh.net.HTTPInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.TestBackend
import testsupport.freshInstall
import testsupport.layOutFrame
import testsupport.started

/** The older shell's course detail page, opened by its route the way links in the newer web views open it. */
@RunWith(RobolectricTestRunner::class)
class H5CourseDetailTest {

    private val backend = TestBackend.fresh()

    @Test
    fun theRouteOpensTheCoursePageMarkedAsTheAppAndThePageCanHideTheConsultButton() {
        freshInstall()
        val app = RuntimeEnvironment.getApplication()
        ArouterTurn.goToH5CourseDetailActivity(app, HTTPInterface.H5_COURSE_DETAIL + "c101")
        val page = Robolectric.buildActivity(H5CourseDetailActivity::class.java, started(H5CourseDetailActivity::class.java.name)).setup().visible().get()

        // The page adds "&from=androidApp" to the URL it was given, so the web page can tell it
        // was opened inside the app.
        assertEquals(HTTPInterface.H5_COURSE_DETAIL + "c101&from=androidApp", loaded(page.wbView))

        // the title bar's back and consult buttons lie in the window, a finger's size
        layOutFrame(page)
        for (id in listOf(R.id.title_click_back, R.id.iv_consult)) {
            val shown = Rect()
            // Each button must be visible on screen and at least 40dp tall. For example, at
            // density 2.0 the rectangle needs a height of 80 pixels or more.
            assertTrue(page.findViewById<View>(id).getGlobalVisibleRect(shown) && shown.height() >= 40 * page.resources.displayMetrics.density)
        }
        val consult = page.findViewById<ImageView>(R.id.iv_consult)
        // The test builds a new interface for each call. "0" hides the button and "1" shows it
        // again.
        page.CourseDetailJSInterface(page, page.wbView).setConsultIconVisiable("0")
        assertEquals(View.GONE, consult.visibility)
        page.CourseDetailJSInterface(page, page.wbView).setConsultIconVisiable("1")
        assertEquals(View.VISIBLE, consult.visibility)
    }
}
