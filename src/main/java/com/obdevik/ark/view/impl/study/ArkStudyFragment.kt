/*
 * Drives a study screen that shows study-time totals, a course calendar, an embedded all-courses
 * list, and an empty or login page in their place when there is nothing to show. Through
 * StudyModel it fetches data and gets the results back as the IStudyView callbacks below. A
 * pull-to-refresh waits two seconds, then loads the statistics and calendar and reloads the
 * all-courses child; the shared isRefresh flag keeps refreshes from overlapping, and the calendar
 * callbacks stop the spinner. Calendar taps request live-course lists or replay info, which is
 * routed to a replay room or a recorded-video player. The exam-type label goes through a dialog,
 * the model and onSetExamTypeSuccess, which also stores the choice in AppExamTypeHelper.
 */
package com.obdevik.ark.view.impl.study

import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.NestedScrollView
import android.support.v4.widget.SwipeRefreshLayout
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.NetworkUtils
import com.obdevik.ark.R
import com.obdevik.ark.model.impl.StudyModel
import com.obdevik.ark.model.interf.IStudyModel
import com.obdevik.ark.ui.CourseCalendarView
import com.obdevik.ark.ui.dialog.ExamTypeSelectDialog
import com.obdevik.ark.view.interf.IStudyView
import com.obdevik.ccvideo.download.video.ArkVideoDownloadHelper
import com.obdevik.common.base.view.BaseLazyMvpFragment
import com.obdevik.common.bean.event.LoginEventMessage
import com.obdevik.common.bean.event.MessageEvent
import com.obdevik.common.bean.study.CalendarCourseLiveInfo
import com.obdevik.common.bean.study.RecordingVideoInfo
import com.obdevik.common.bean.study.ReplayVideoInfo
import com.obdevik.common.bean.study.StudyTimeStatisticsInfo
import com.obdevik.common.config.AppExamTypeHelper
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.helper.ReplayLoginHelper
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.DensityUtils
import com.ixnotix.commonui.EmptyViewWebPage
import com.ixnotix.commonui.MediumBoldTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements IStudyView so that StudyModel, given this fragment in createModel, reports results
 * back through the override methods below.
 */
class ArkStudyFragment : BaseLazyMvpFragment<IStudyView, IStudyModel<IStudyView>>(),
    IStudyView, SwipeRefreshLayout.OnRefreshListener {

    lateinit var contentView: View
    /**
     * True from the moment a refresh is scheduled until its delayed task has run; a second pull in
     * that window only hides the spinner and loads nothing.
     */
    var isRefresh = false

    override fun createModel(): IStudyModel<IStudyView> {
        return StudyModel(this)
    }

    override fun getContentViewResId(): Int {
        return R.layout.fragment_study_ark
    }

    /**
     * The child is attached only once the activity exists; the same mAllCourseFragment instance is
     * later reloaded by onRefresh.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        addAllCourse()
    }

    override fun initView(view: View) {
        contentView = view
        // The label reflects the global exam type; it is set again in onHiddenChanged and
        // onSetExamTypeSuccess so that it tracks changes.
        requireView().findViewById<TextView>(R.id.tv_change_app_status).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_change_app_status).text =
            if (AppExamTypeHelper.isExamType22()) "22考研学生" else "23考研学生"
        view.findViewById<TextView>(R.id.tv_change_app_status).setOnClickListener(this)
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshStudy).setColorSchemeResources(
            R.color.new_primary_color,
            R.color.new_sub_color
        )
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshStudy).setOnRefreshListener(this)
        view.findViewById<NestedScrollView>(R.id.scrollViewCourse)
            .setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
                // Each condition requires both a scroll direction and a position, so sizes change
                // only while moving. With a 300 px threshold, scrolling down from 290 to 310
                // shrinks the title to 20sp, moving up to 305 leaves it at 20sp, and going on up
                // to 295 restores 24sp.
                override fun onScrollChange(
                    scrollView: NestedScrollView,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    //向下滚动超过100dp时缩小标题字体
                    if (scrollY > oldScrollY && scrollY >= DensityUtils.dp2px(activity, 100f)) {
                        view.findViewById<TextView>(R.id.tvStudyTitle).setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            20f
                        )
                    }
                    //向上滚动回到100dp以内时放大标题字体
                    if (scrollY < oldScrollY && scrollY < DensityUtils.dp2px(activity, 100f)) {
                        view.findViewById<TextView>(R.id.tvStudyTitle).setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            24f
                        )
                    }
                }
            })

        requireView().findViewById<CourseCalendarView>(R.id.course_calendar_view)
            .setOnLoadNewListListener(object : CourseCalendarView.OnLoadNewListListener {
                override fun onLoadNewLiveCourseList(
                    startDate: String,
                    endDate: String
                ) {
                    // The list for the chosen range comes back through
                    // onCourseCalendarLiveCourseSuccess.
                    mModel.getCalendarLiveCourseList(startDate, endDate)
                }

                override fun getReplayVideoInfo(
                    liveId: Int,
                    recordingVideoInfo: RecordingVideoInfo
                ) {
                    // The request is sent only when a connection is present; a successful reply
                    // arrives in onReplayVideoInfoSuccess.
                    if (NetworkUtils.isConnected()) {
                        //请求回放播放信息
                        mModel.getReplayVideoInfo(liveId, recordingVideoInfo)
                    } else {
                        showToast("当前无网络，请检查后重试")
                    }
                }

                override fun onLoadHasLiveCourseList(
                    startDate: String,
                    endDate: String
                ) {
                }
            })

        // The first load starts as soon as the view is set up; onRefresh returns at once if no
        // user is logged in.
        onRefresh()
    }

    /**
     * 添加全量课程
     */
    private fun addAllCourse() {
        // commitAllowingStateLoss lets the replace go ahead even after the fragment's state has
        // been saved, instead of throwing.
        childFragmentManager!!.beginTransaction()
            .replace(R.id.fl_all_course_container, mAllCourseFragment)
            .commitAllowingStateLoss()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Stops a running spinner when the fragment is hidden; the label is then refreshed on each
        // show or hide, because the exam type is global and may have changed elsewhere.
        if (hidden && mContentView != null) {
            mContentView!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshStudy).isRefreshing =
                false
        }
        requireView().findViewById<TextView>(R.id.tv_change_app_status).text =
            if (AppExamTypeHelper.isExamType22()) "22考研学生" else "23考研学生"
    }


    override fun onResume() {
        super.onResume()
        // Logged-out users see the login prompt each time the fragment resumes.
        if (!UserInfoHolder.isUserLogin()) {
            showLoginView()
        }
    }

    /**
     * Trace: a pull at 0 s shows the spinner and sets isRefresh; a pull at 1 s falls into the else
     * branch and hides the spinner; at 2 s the delayed task loads the data and clears isRefresh.
     */
    override fun onRefresh() {
        if (!UserInfoHolder.isUserLogin()) {
            return
        }
        if (!isRefresh) {
            mContentView?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshStudy)?.isRefreshing =
                true
            isRefresh = true
            // Handler() binds to the looper of the calling thread, so the delayed loads run on the
            // thread that started the refresh.
            Handler().postDelayed({
                loadTimeAndCalendar()
                //全量课
                mAllCourseFragment.initData()
                isRefresh = false
            }, (2 * 1000).toLong())
        } else {
            mContentView?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshStudy)?.isRefreshing =
                false
        }
    }

    private fun loadTimeAndCalendar() {
        if (!UserInfoHolder.isUserLogin()) {
            return
        }
        // The range runs from the first day of last week to the last day of next week, so the
        // calendar covers three weeks around today.
        val firstDate = DateUtils.getDate(DateUtils.getFirstDayOfLastWeekTimeMillis())
        val lastDate = DateUtils.getDate(DateUtils.getLastDayOfNextWeekTimeMillis())
        val firstDateString = firstDate.toFormatDateStr("-")
        val lastDateString = lastDate.toFormatDateStr("-")
        mModel.getTimeStatisticsAndCalendar(firstDateString, lastDateString)
    }


    private fun addRecommend() {
        fragmentManager!!.beginTransaction()
            .replace(R.id.fl_recommend_course_container, mRecommendCourseFragment).commitAllowingStateLoss()
        // When the recommend child reports its lead-class action, the whole screen refreshes.
        mRecommendCourseFragment.setIReCommendCourseLeadClass(object :
            RecommendCourseFragment.IReCommendCourseLeadClass {
            override fun onReCommendCourseLeadClass() {
                onRefresh()
            }
        })
    }

    /**
     * 显示登录页面
     */
    private fun showLoginView() {
        // The login button passes "login_success_study", the same type listed in onStudyEvent;
        // every login event triggers onRefresh there.
        requireView().findViewById<FrameLayout>(R.id.rl_study_time_bg).visibility = View.GONE
        requireView().findViewById<CourseCalendarView>(R.id.course_calendar_view).visibility =
            View.GONE
        requireView().findViewById<FrameLayout>(R.id.fl_all_course_container).visibility =
            View.GONE
        requireView().findViewById<EmptyViewWebPage>(R.id.view_empty_page).visibility =
            View.VISIBLE
        requireView().findViewById<EmptyViewWebPage>(R.id.view_empty_page).setMarginTop(150f)
        requireView().findViewById<EmptyViewWebPage>(R.id.view_empty_page).setBtnVisiable(View.VISIBLE)
        requireView().findViewById<EmptyViewWebPage>(R.id.view_empty_page)
            .setBtnText("立即登录").setEmpytText("立即登录，查看你买过的课程").setBtnVisiable(View.VISIBLE)
            .setBtnCallback(View.OnClickListener {
                ArouterTurn.goToLoginActivity(
                    context!!,
                    "login_success_study"
                )
            })
    }

    /**
     * 是否显示空页面
     * @param isShow 是否显示
     */
    fun showEmpty(isShow: Boolean) {
        // The login check comes first, so a logged-out user always gets the login page rather than
        // the no-courses page.
        if (!UserInfoHolder.isUserLogin()) {
            showLoginView()
            return
        }
        if (isShow) {
            requireView().findViewById<FrameLayout>(R.id.rl_study_time_bg).visibility = View.GONE
            requireView().findViewById<CourseCalendarView>(R.id.course_calendar_view).visibility =
                View.GONE
            requireView().findViewById<FrameLayout>(R.id.fl_all_course_container).visibility =
                View.GONE
            requireView().findViewById<EmptyViewWebPage>(R.id.view_empty_page).visibility =
                View.VISIBLE
            requireView().findViewById<EmptyViewWebPage>(R.id.view_empty_page)
                .setBtnText("去选课").setEmpytText("还没有购买过课程哦").setBtnVisiable(View.VISIBLE)
                .setBtnCallback(HomeCheckClickListener)
        } else {
            // If the content is already showing and the empty page is gone, nothing needs to
            // change.
            if (requireView().findViewById<EmptyViewWebPage>(R.id.view_empty_page).visibility == View.GONE && requireView().findViewById<FrameLayout>(
                    R.id.fl_all_course_container
                ).visibility == View.VISIBLE
            ) {
                return
            }
            requireView().findViewById<FrameLayout>(R.id.rl_study_time_bg).visibility = View.VISIBLE
            requireView().findViewById<CourseCalendarView>(R.id.course_calendar_view).visibility =
                View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.fl_all_course_container).visibility =
                View.VISIBLE
            requireView().findViewById<EmptyViewWebPage>(R.id.view_empty_page).visibility =
                View.GONE
        }
    }

    override fun onStudyTimeStatisticsSuccess(bean: StudyTimeStatisticsInfo) {
        // Integer division by 60 drops the remainder: a value of 125 is shown as 2.
        requireView().findViewById<MediumBoldTextView>(R.id.tv_day_study_time).text =
            (bean.todayLearningDuration / 60).toString()
        // Divides by 3600 as a float: 5400 gives 1.5, shown as "1.5", while 7200 gives 2.0.
        val weekHour =
            bean.weekLearningDuration * 1f / 60 / 60
        requireView().findViewById<MediumBoldTextView>(R.id.tv_week_study_time).text =
            if (weekHour == 0f) {
                "0"
            } else {
                val hourStr = String.format("%.1f", weekHour)
                // The split accepts both "." and "," because String.format uses the default
                // locale's decimal separator; "%.1f" always yields exactly one fraction digit, so
                // hours[1] exists.
                val hours = hourStr.split(".", ",")
                // A zero fraction is trimmed: "2.0" is shown as "2".
                if ("0" == hours[1]) {
                    hours[0]
                } else {
                    hourStr
                }
            }
        requireView().findViewById<MediumBoldTextView>(R.id.tv_total_study_time).text =
            bean.sumLearningDays.toString()
    }

    override fun onCourseCalendarHasLiveCourseSuccess(courseCalendarMap: HashMap<String, Int>) {
        // Calendar results end the refresh, so the spinner started by onRefresh is cleared here.
        mContentView?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshStudy)?.isRefreshing =
            false
        requireView().findViewById<CourseCalendarView>(R.id.course_calendar_view)
            .setCalendarSchemeDate(courseCalendarMap)
    }

    override fun onCourseCalendarLiveCourseSuccess(liveCourseList: List<CalendarCourseLiveInfo>) {
        mContentView?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshStudy)?.isRefreshing =
            false
        requireView().findViewById<CourseCalendarView>(R.id.course_calendar_view)
            .setSelectDayLiveCourseList(liveCourseList)
    }

    override fun onReplayVideoInfoSuccess(recordingVideoInfo: RecordingVideoInfo) {
        // Type "2" goes to a replay room, and any other type goes to the recorded-video player.
        // For replays, the local flag records whether a downloaded file exists for this course and
        // chapter.
        if (recordingVideoInfo.videoType == "2") {
            //回放
            val isLocal = ArkVideoDownloadHelper.isPlaybackFileExist(
                recordingVideoInfo.courseId.toString(),
                recordingVideoInfo.chapterId.toString()
            )
            // The replay bean is built field by field from the recording info, with an empty
            // roomId.
            val replayBean = ReplayVideoInfo()
            replayBean.roomId = ""
            replayBean.videoId = recordingVideoInfo.videoId
            replayBean.courseId = recordingVideoInfo.courseId
            replayBean.productId = recordingVideoInfo.productId
            replayBean.resourceId = recordingVideoInfo.resourceId
            replayBean.recordId = recordingVideoInfo.recordId
            replayBean.videoName = recordingVideoInfo.videoName
            replayBean.chapterId = recordingVideoInfo.chapterId
            replayBean.curriculumId = recordingVideoInfo.productCurriculumId
            replayBean.local = isLocal
            ReplayLoginHelper.goLiveRoomPage(activity, replayBean)
        } else {
            // The flag is set on the recording info before it is handed to the player.
            recordingVideoInfo.isNoCourseDetail = true
            //录播
            if (activity != null) {
                ArouterTurn.gotoRecordingVideoPlayActivity(activity!!, recordingVideoInfo)
            }
        }
    }

    override fun onSetExamTypeSuccess(examType: Int) {
        // Type 1 maps to the 22 label and any other value to 23, and the choice is also stored
        // globally so other screens see it.
        if (examType == 1) {
            requireView().findViewById<TextView>(R.id.tv_change_app_status).text = "22考研学生"
            AppExamTypeHelper.setAppExamType22()
        } else {
            requireView().findViewById<TextView>(R.id.tv_change_app_status).text = "23考研学生"
            AppExamTypeHelper.setAppExamType23()
        }
    }

    /**
     * API请求失败的回调
     */
    override fun onFailure(errorMsg: String) {
        showToast(errorMsg)
    }

    /**
     * Delivered on the main thread, so onRefresh may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudyEvent(event: LoginEventMessage) {
        onRefresh()
        when (event.eventType) {
            "login_success_study" -> {
            }
        }
    }

    override fun onClick(integer: Int?) {
        super.onClick(integer)
        if (integer != null) when (integer) {
            R.id.tv_change_app_status -> {
                if (context != null) {
                    // The dialog is dismissed before the model call; the label changes only once
                    // onSetExamTypeSuccess reports success.
                    val dialog = ExamTypeSelectDialog(context!!, 1)
                    dialog.setOnClickListener(object : ExamTypeSelectDialog.OnClickListener {
                        override fun onConfirm(type: Int) {
                            dialog.dismiss()
                            mModel.setExamType(type)
                        }

                        override fun onCancel() {
                            dialog.dismiss()
                        }
                    })
                    dialog.show()
                }
            }
        }
    }

    /**
     * Both children are created with the fragment and reused across refreshes rather than
     * recreated.
     */
    val mRecommendCourseFragment = RecommendCourseFragment()
    val mAllCourseFragment = AllCourseFragment()


    /**
     * A single stateless instance serves every empty-page "go choose a course" button; it posts a
     * "home_check" MessageEvent for whichever subscriber handles it.
     */
    private object HomeCheckClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            EventBus.getDefault().post(MessageEvent("home_check"))
        }
    }
}
