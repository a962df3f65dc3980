/*
 * Copies study events into the device's system calendar and removes them again. getCalendarDate
 * fetches course records for a date range, merges and sorts them, and setCourseCalendar asks it
 * for a one-year window and sends each live or one-to-one item to insertCourse.
 * setMockExamCalendar fetches subscribed mock exams and inserts each through insertMockExam. The
 * two tag fields link the paths: inserts put a tag at the start of each event description, and the
 * delete methods scan the calendar account's events and remove those whose description contains
 * that tag.
 */
package com.obdevik.common.helper

import android.content.Context
import android.widget.Toast
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.bean.study.CalendarCourseLiveInfo
import com.obdevik.common.bean.study.CalendarCourseRespInfo
import com.obdevik.common.bean.study.CalendarCourseVipInfo
import com.obdevik.common.config.CommonApiManager
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.calendar.CalendarEvent
import com.obdevik.common.utils.calendar.CalendarProviderManager
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Date

/**
 * 调取更新系统日历事件的全局控制器
 */
object CalendarController {
    /**
     * Both tags are mutable; if a tag changes after events were inserted, the delete methods no
     * longer match the older events.
     */
    var CALENDAR_COURSE_TAG = "[直播]"
    var CALENDAR_MOCK_EXAM_TAG = "[考试]"
    val compositeDisposable = CompositeDisposable()

    //获取我的  关注的直播和一对一课程
    fun getCalendarDate(startDate: String, endDate: String, success: (List<MultiItemEntity>) -> Unit, error: (String) -> Unit) {
        // errorBlock passes only the message on to error; a null response or null data reaches
        // success as an empty list.
        CoroutineLaunchers.launchUIWithResult(
            errorBlock = { _, msg ->
                error(msg)
            }, responseBlock = { CommonApiManager.api.getCalendarLiveCourse(startDate, endDate) },
            successBlock = {
                val calendarCourseRespList = it?.data
                //数据合并
                val multiItemMutableList = mutableListOf<MultiItemEntity>()
                calendarCourseRespList?.forEach {
                    // Each response element adds three lists in this order: live, consume records,
                    // then learning calendar entries.
                    multiItemMutableList += it.liveList
                    multiItemMutableList += it.consumeRecordVOList
                    multiItemMutableList += it.csLearningCalendarVOList
                }
                multiItemMutableList.sortBy { item ->
                    if (item is CalendarCourseLiveInfo) {
                        item.startTimeLong
                    } else if (item is CalendarCourseVipInfo) {
                        item.startTimeLong
                    } else {
                        Long.MAX_VALUE
                    }
                }
                success.invoke(multiItemMutableList)
            })
    }

    /**
     * 添加课程事件到本地系统日历
     */
    fun setCourseCalendar(mCalendarControllerListener: CalendarControllerListener? = null) {
        // Today's date is formatted with "-" separators; the !! below throws if either formatted
        // date is null.
        val startTime = DateUtils.getDate(System.currentTimeMillis()).toFormatDateStr("-")
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // The window ends exactly one year after the current moment.
        calendar.add(Calendar.YEAR, 1)// TODO 时间自定义
        val endTime = DateUtils.getDate(calendar.timeInMillis).toFormatDateStr("-")
        getCalendarDate(startTime!!, endTime!!, {
            it.forEach {
                var liveName: String = ""
                var liveStartTime: String = ""
                var liveEndTime: String = ""
                // Items of any other type are skipped and never reach insertCourse.
                if (it.itemType == CalendarCourseLiveInfo.CALENDAR_COURSE_LIVE) {
                    //直播
                    val calendarCourseLiveInfo = it as CalendarCourseLiveInfo
                    liveName = calendarCourseLiveInfo.name ?: ""
                    // Only nodeName remains as the title, because this assignment replaces the one
                    // above; null becomes an empty string.
                    liveName = calendarCourseLiveInfo.nodeName ?: ""
                    liveStartTime = calendarCourseLiveInfo.liveBaseInfoRespVO.startTime ?: ""
                    liveEndTime = calendarCourseLiveInfo.liveBaseInfoRespVO.endTime ?: ""
                } else if (it.itemType == CalendarCourseLiveInfo.CALENDAR_COURSE_ONE_ON_ONE) {
                    //一对一
                    val calendarCourseVipInfo = it as CalendarCourseVipInfo
                    liveName = calendarCourseVipInfo.courseAddressStr ?: ""
                    liveName = calendarCourseVipInfo.courseContent ?: ""
                    liveStartTime = calendarCourseVipInfo.startDate ?: ""
                    // Start and end both come from startDate, so the inserted event starts and
                    // ends at the same instant.
                    liveEndTime = calendarCourseVipInfo.startDate ?: ""
                } else {
                    return@forEach
                }
                insertCourse(liveName, liveStartTime, liveEndTime)
            }
            // onSuccess fires after every item has been passed to insertCourse; the results of the
            // inserts are not checked.
            mCalendarControllerListener?.onSuccess()
        }, {
            mCalendarControllerListener?.onFail()
        })
    }

    /**
     * 插入本地系统日历
     * 插入我的直播课程到日历
     */
    fun insertCourse(
        liveName: String,
        liveStartTime: String,
        liveEndTime: String) {

        val studyCalendarTitle = liveName
        // The description is the course tag plus the title, for example "[直播]Math";
        // deleteCourseCalendar relies on that tag to find the event again. The reminder is set for
        // 10 minutes before the start.
        val calendarEvent = CalendarEvent(
            title = studyCalendarTitle,
            description = CALENDAR_COURSE_TAG .plus(studyCalendarTitle),
            location = "",
            startMillis = changeToYMDHMSLong(liveStartTime),
            endMillis = changeToYMDHMSLong(liveEndTime),
            minutesBeforeAlarm = 10
        )
        // The event is added with the application context, not a caller's context.
        CalendarProviderManager.addCalendarEvent(BaseApplication.appContext, calendarEvent)
    }

    /**
     *插入模考事件
     */
    fun insertMockExam(mockExamName: String,
                       mockExamStartTime: String,
                       mockExamEndTime: String
    ) {
        val study_calendar_title = mockExamName
        val calendarEvent = CalendarEvent(
            title = study_calendar_title,
            description = CALENDAR_MOCK_EXAM_TAG .plus(study_calendar_title),
            location = "",
            startMillis = changeToYMDHMSLong(mockExamStartTime),
            endMillis = changeToYMDHMSLong(mockExamEndTime),
            minutesBeforeAlarm = 10
        )
        // The description carries the mock-exam tag, which deleteMockExamCalendar searches for.
        CalendarProviderManager.addCalendarEvent(BaseApplication.appContext, calendarEvent)
    }

    /**
     * 添加模考通知到系统日历
     */
    fun setMockExamCalendar(mCalendarControllerListener: CalendarControllerListener? = null) {
        // The error code and message are dropped; the listener only gets onFail.
        CoroutineLaunchers.launchUIWithResult(
            errorBlock = { _, _ ->
                mCalendarControllerListener?.onFail()
            }, responseBlock = { CommonApiManager.api.getMockExamSubscribeList() },
            successBlock = {
                val mockExamlist = it?.data
                mockExamlist?.forEach {
                    // Each subscribed exam becomes one calendar event.
                    insertMockExam(it.examName, it.examStartTime, it.examEndTime)
                }
                mCalendarControllerListener?.onSuccess()
            })
    }

    /**
     * 日历事件操作回调
     */
    interface CalendarControllerListener {
        /**
         * Called after a fetch succeeds and its events have been inserted.
         */
        fun onSuccess()
        /**
         * Called only when the request fails.
         */
        fun onFail()
    }

    /**
     * 删除课程事件
     */
    fun deleteCourseCalendar(mCalendarControllerListener: CalendarControllerListener? = null, mContext: Context) {
        val accountId = CalendarProviderManager.obtainCalendarAccountID(mContext)
        // A null or empty event list ends the method silently, without any callback.
        val studyAccountEvent = CalendarProviderManager.queryAccountEvent(mContext, accountId) ?: return
        if (studyAccountEvent.isEmpty()) {
            return
        }
        for (event in studyAccountEvent) {
            if (event.description == null) {
                continue
            }
            // An event is deleted if its description holds the course tag or the study-center
            // link; "[直播]Math" is removed, while "[考试]Final" without the link is kept.
            if (!event.description!!.contains(CALENDAR_COURSE_TAG) && !event.description!!.contains("http://app.learnhub.example/studyCenter")) {
                //不含学习日历链接的模考事件保留
                continue
            }
            val deleteRows = CalendarProviderManager.deleteCalendarEvent(mContext, event.id)
            // A return of -2 is treated as missing permission, so a toast appears for each such
            // event and the loop goes on; other return values are ignored.
            if (deleteRows == -2) {
                Toast.makeText(mContext, "没有权限", Toast.LENGTH_SHORT).show()
                continue
            }
        }
    }

    /**
     * 删除模考事件
     */
    fun deleteMockExamCalendar(mCalendarControllerListener: CalendarControllerListener? = null, mContext: Context) {
        val accountID = CalendarProviderManager.obtainCalendarAccountID(mContext)
        val studyAccountEvent = CalendarProviderManager.queryAccountEvent(mContext, accountID) ?: return
        if (studyAccountEvent.isEmpty()) {
            return
        }
        for (event in studyAccountEvent) {
            if (event.description == null) {
                continue
            }
            // A match anywhere in the description counts, so any event whose text contains the
            // mock-exam tag is deleted.
            if (event.description!!.contains(CALENDAR_MOCK_EXAM_TAG)) {
                //包含该key的说明是模考类型的
                val deleteRows = CalendarProviderManager.deleteCalendarEvent(mContext, event.id)
                if (deleteRows == -2) {
                    Toast.makeText(mContext, "没有权限", Toast.LENGTH_SHORT).show()
                    continue
                }
            }
        }
    }


}
