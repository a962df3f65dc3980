/*
 * Holds the state of a live-course calendar screen; each query writes into a mutable LiveData that
 * the screen reads through a read-only getter. One query reduces the repository's per-day records
 * to the dates that have a course. The other stores the selected date, toggles a loading indicator
 * and publishes that day's course items.
 */
package com.obdevik.ark.course.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.ark.course.CourseRepository
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.helper.CalendarController
import com.ixnotix.compose.util.CalendarUtils
import java.util.Date

class LiveCalendarViewModel : BaseViewModel() {

    val courseRepository by lazy { CourseRepository() }

    /**
     * 默认日期
     */
    val onDefaultDate = MutableLiveData<Date>()

    val onDefaultDateLiveData: LiveData<Date>
        get() = onDefaultDate
    /**
     * 日历组件是否有直播课程
     */
    val onCourseCalendarHasLiveCourse = MutableLiveData<List<String>>()

    val onCourseCalendarHasLiveCourseLiveData: LiveData<List<String>>
        get() = onCourseCalendarHasLiveCourse

    /**
     * 日历课程 组件
     */
    val onCourseCalendarLiveCourse = MutableLiveData<List<MultiItemEntity>>()

    val onCourseCalendarLiveCourseLiveData: LiveData<List<MultiItemEntity>>
        get() = onCourseCalendarLiveCourse

    /**
     * 查询日期区间内有直播课程的日期
     */
    fun getCalendarHasLiveCourse(startDate: String, endDate: String) {
        launchUI({ _, message ->
            if (message != null) {
                postShowToastViewEvent(message)
            }
        }, {
            val courseRespInfoList =
                courseRepository.getCalendarHasLiveCourse(startDate, endDate)
            val startDateLiveList: MutableList<String> = mutableListOf()
            // Only records with isExistsCourse equal to 1 are kept; a null response skips the
            // loop, so observers still receive an empty list.
            courseRespInfoList?.let {
                for (respInfo in it) {
                    if (respInfo.isExistsCourse == 1) {
                        startDateLiveList.add(respInfo.date)
                    }
                }
            }
            onCourseCalendarHasLiveCourse.value = startDateLiveList
        })
    }

    fun getCalendarLiveCourseList(date: String) {
        // The default date is set before the query runs, so observers see it even if the query
        // fails.
        onDefaultDate.value = CalendarUtils.parseDate(date)
        postShowTransLoadingViewEvent(true)
        // Start and end are the same date, so the query covers one day; the loading indicator is
        // hidden on both success and failure.
        CalendarController.getCalendarDate(date, date, {
            postShowTransLoadingViewEvent(false)
            onCourseCalendarLiveCourse.value = it
        }, {
            postShowTransLoadingViewEvent(false)
        })
    }

}
