package com.talrivel.qh.activity.h5.course

import android.view.View
import android.widget.ImageView
import com.obdevik.common.router.ArouterTurn
import com.talrivel.qh.R
import com.talrivel.qh.activity.h5.loaded
import com.talrivel.qh.net.HTTPInterface
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.TestBackend
import testsupport.freshInstall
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
        val page = Robolectric.buildActivity(H5CourseDetailActivity::class.java, started(H5CourseDetailActivity::class.java.name)).setup().get()

        assertEquals(HTTPInterface.H5_COURSE_DETAIL + "c101&from=androidApp", loaded(page.wbView))

        val consult = page.findViewById<ImageView>(R.id.iv_consult)
        page.CourseDetailJSInterface(page, page.wbView).setConsultIconVisiable("0")
        assertEquals(View.GONE, consult.visibility)
        page.CourseDetailJSInterface(page, page.wbView).setConsultIconVisiable("1")
        assertEquals(View.VISIBLE, consult.visibility)
    }
}
