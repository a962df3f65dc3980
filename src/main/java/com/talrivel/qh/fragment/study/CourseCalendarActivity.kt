/*
 * Hosts a standalone course calendar screen with a titled, back-enabled bar. The calendar view's
 * loading callbacks drive the activity's loading dialog, and then the calendar list is requested.
 */
package com.talrivel.qh.fragment.study

import android.os.Bundle
import com.talrivel.qh.R
import com.talrivel.qh.base.BaseActivity
import com.talrivel.qh.view.CourseCalendarView
import kotlinx.android.synthetic.main.activity_course_calendar.*

class CourseCalendarActivity : BaseActivity() {
    override fun setStatusBar() {
        setStatusBar(R.color.new_status_title_bar_color, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_calendar)
        setTitleText("课程日历")
        setTitleBack()
        // The listener is registered before getCourseCalendarList, so the first load can already
        // show and close the dialog.
        course_calendar_view.setOnLoadingInterface(object : CourseCalendarView.OnLoadingListener {
            override fun startLoading() {
                showLoadingDialog()
            }

            override fun stopLoading() {
                cancelLoadingDialog()
            }
        })
        course_calendar_view.getCourseCalendarList()
    }

}
