/*
 * Shows a course calendar that marks days with live courses, lists the lessons of a selected day
 * and opens a chosen lesson's replay or recording. onCreate requests the marked days of the
 * current month. Later date ranges come from CourseCalendarView through the listener set in
 * initView, which hands each request to the model. Results return through the success callbacks,
 * which push the day map and the day's lesson list into the view or route replay info by
 * videoType.
 */
package com.obdevik.ark.view.impl.study

import android.os.Bundle
import com.obdevik.ark.R
import com.obdevik.ark.model.impl.CourseCalendarModel
import com.obdevik.ark.model.interf.ICourseCalendarModel
import com.obdevik.ark.ui.CourseCalendarView
import com.obdevik.ark.view.interf.ICourseCalendarView
import com.obdevik.ccvideo.download.video.ArkVideoDownloadHelper
import com.obdevik.common.base.view.BaseMvpActivity
import com.obdevik.common.bean.study.CalendarCourseLiveInfo
import com.obdevik.common.bean.study.RecordingVideoInfo
import com.obdevik.common.bean.study.ReplayVideoInfo
import com.obdevik.common.helper.ReplayLoginHelper
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.DateUtils
import kotlinx.android.synthetic.main.activity_course_calendar_ark.*

class CourseCalendarActivity :
    BaseMvpActivity<ICourseCalendarView, ICourseCalendarModel<ICourseCalendarView>>(),
    ICourseCalendarView {
    override fun getContentViewResId(): Int {
        return R.layout.activity_course_calendar_ark
    }

    override fun createModel(): ICourseCalendarModel<ICourseCalendarView> {
        return CourseCalendarModel(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The start date is fixed to day 01 of the current month, and the end date is the month's
        // last day. Both are built as year-month-day strings from DateUtils fields.
        val calendar = DateUtils.getDate(System.currentTimeMillis())
        val lastTimeMillis = DateUtils.getLastDayOfCurMonthTimeMillis() //得到这个月最后一天的日期
        val lastDateBean = DateUtils.getDate(lastTimeMillis)
        mModel.getCalendarHasLiveCourse(
            "${calendar.year}-${calendar.monthStr}-01",
            "${lastDateBean.year}-${lastDateBean.monthStr}-${lastDateBean.dayStr}"
        )
    }

    override fun initView() {
        super.initView()
        // Title bar clicks are delivered to this activity, which is passed as the listener.
        title_bar.setOnTitleBarClickListener(this)
        // The calendar view decides which ranges and lessons it needs, and each of its three
        // requests goes to the model without change.
        course_calendar_view.setOnLoadNewListListener(object : CourseCalendarView.OnLoadNewListListener {
                override fun onLoadHasLiveCourseList(
                    startDate: String,
                    endDate: String
                ) {
                    mModel.getCalendarHasLiveCourse(startDate, endDate)
                }

                override fun onLoadNewLiveCourseList(startDate: String, endDate: String) {
                    mModel.getCalendarLiveCourseList(startDate, endDate)
                }

                override fun getReplayVideoInfo(
                    liveId: Int,
                    recordingVideoInfo: RecordingVideoInfo
                ) {
                    mModel.getReplayVideoInfo(liveId, recordingVideoInfo)
                }
            })
    }

    override fun onCourseCalendarHasLiveCourseSuccess(courseCalendarMap: HashMap<String, Int>) {
        // The whole map from the model is handed to the view, which uses it to mark the calendar
        // days.
        course_calendar_view.setCalendarSchemeDate(courseCalendarMap)
    }

    override fun onCourseCalendarLiveCourseSuccess(liveCourseList: List<CalendarCourseLiveInfo>) {
        // The list replaces the selected day's lessons in the view.
        course_calendar_view.setSelectDayLiveCourseList(liveCourseList)
    }

    // When videoType is the string "2", a ReplayVideoInfo is built field by field, and local is
    // set when a downloaded playback file exists for the course and chapter. Any other type is
    // flagged isNoCourseDetail and goes to the recorded player, with this activity as the context.
    override fun onReplayVideoInfoSuccess(recordingVideoInfo: RecordingVideoInfo) {
        if (recordingVideoInfo.videoType == "2") {
            var isLocal = false
            if (ArkVideoDownloadHelper.isPlaybackFileExist(
                    recordingVideoInfo.courseId.toString(),
                    recordingVideoInfo.chapterId.toString()
                )
            ) {
                isLocal = true
            }
            val replayVideoInfo = ReplayVideoInfo()
            replayVideoInfo.roomId = ""
            replayVideoInfo.videoId = recordingVideoInfo.videoId
            replayVideoInfo.courseId = recordingVideoInfo.courseId
            replayVideoInfo.productId = recordingVideoInfo.productId
            replayVideoInfo.resourceId = recordingVideoInfo.resourceId
            replayVideoInfo.recordId = recordingVideoInfo.recordId
            replayVideoInfo.videoName = recordingVideoInfo.videoName
            replayVideoInfo.chapterId = recordingVideoInfo.chapterId
            replayVideoInfo.curriculumId = recordingVideoInfo.productCurriculumId
            replayVideoInfo.local = isLocal
            ReplayLoginHelper.goLiveRoomPage(this, replayVideoInfo)
        } else {
            recordingVideoInfo.isNoCourseDetail = true
            ArouterTurn.gotoRecordingVideoPlayActivity(this, recordingVideoInfo)
        }
    }

    override fun onFailure(errorMsg: String) {
        // Every failure from the model is shown only as a toast, and the calendar keeps whatever
        // it already displays.
        showToast(errorMsg)
    }
}
