/*
 * Shows a calendar of live courses in either a month or a week layout, picked once from the
 * calendar_mode attribute, with the selected day's courses listed below it. Data comes from a host
 * through OnLoadNewListListener: when the month changes or a day is picked, the view asks the
 * listener for data. The host answers with setCalendarSchemeDate, which takes a date-to-flag map,
 * and with setSelectDayLiveCourseList, which takes that day's courses. selectedDateStr, which is
 * "0" until a day is picked, is read by the marker, empty-page and count code to choose between
 * wording for today and for another day. In week mode the list shows at most two courses until the
 * load-more link expands it.
 */
package com.obdevik.ark.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.obdevik.ark.R
import com.obdevik.ark.ui.adapter.CurrentCourseListAdapter
import com.obdevik.ark.view.impl.study.CourseCalendarActivity
import com.obdevik.common.bean.other.DateBean
import com.obdevik.common.bean.study.CalendarCourseLiveInfo
import com.obdevik.common.bean.study.LiveRoomParameters
import com.obdevik.common.bean.study.RecordingVideoInfo
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.DensityUtils
import com.obdevik.ccvideo.helper.LiveVideoLoginHelper
import com.ixnotix.commonui.calendar.Calendar
import com.ixnotix.commonui.calendar.CalendarView
import com.ixnotix.commonui.calendar.MonthViewPager
import com.ixnotix.commonui.calendar.WeekViewPager
import com.ixnotix.commonui.recyclerview.EasyDecoration

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Implements the click and date-selection callbacks itself, so the arrows, the week links and the
 * calendar all report back to onClick and onCalendarSelect on this same instance.
 */
class CourseCalendarView : FrameLayout, View.OnClickListener, CalendarView.OnCalendarSelectListener {
    /**
     * Colour of the markers on dates that have courses; each mode's init method overwrites it, so
     * setCalendarSchemeDate always uses the colour of the active mode.
     */
    private var signedColor = ContextCompat.getColor(context, R.color.color_FFAD71)
    private var calendarMode = CALENDER_MODE_MONTH
    /**
     * Holds the picked day as zero-padded year-month-day, or "0" before any pick; in week mode
     * setCalendarSchemeDate resets it to "0".
     */
    private var selectedDateStr = "0"
    private var courseLiveCalenderMap: HashMap<String, List<CalendarCourseLiveInfo>>? = null
    /**
     * Last map passed to setCalendarSchemeDate, stored as given.
     */
    private var calendarHasLiveCourseMap: HashMap<String, Int>? = null
    private var onLoadNewListListener: OnLoadNewListListener? = null
    private var isSelectOtherMonthDay: Boolean = false
    private lateinit var listAdapter: CurrentCourseListAdapter
    /**
     * Matches the year-month-day shape that onCalendarSelect builds, so comparing selectedDateStr
     * with today's formatted time tells whether the picked day is today.
     */
    private val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * Full list for the selected day; in week mode the adapter may hold only its first two items,
     * and the load-more and pick-up clicks switch between both views of this list.
     */
    private var liveCourseList: List<CalendarCourseLiveInfo>? = null
    private lateinit var contentView: View
    private lateinit var calendarView: CalendarView
    private lateinit var weekViewPager: WeekViewPager
    private lateinit var monthViewPager: MonthViewPager
    private lateinit var totalCourseCountGroup: Group
    /**
     * These stay null unless the matching mode inflates its stub, so every use goes through ?. and
     * calls made in the other mode do nothing.
     */
    private var curCourseCountWeekTv: TextView? = null
    private var loadMoreWeekTv: TextView? = null
    private var pickUpWeekLL: LinearLayout? = null
    private var weekViewStub: ViewStub? = null
    private var monthViewStub: ViewStub? = null
    private var noCourseWeekLayout: LinearLayout? = null
    private var noCourseMonthLayout: NestedScrollView? = null
    private lateinit var courseListView: RecyclerView
    // 月视图无直播课 Hint
    private lateinit var noCourseHintTv: TextView


    /**
     * Reads calendar_mode before any setup, because the mode decides which stub is inflated and
     * how the calendar is configured; a value that is neither mode sets up neither. initCommonView
     * runs last because it attaches the adapter to courseListView, which is looked up just before
     * it.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CourseCalendarView)
        calendarMode = typeArray.getInt(R.styleable.CourseCalendarView_calendar_mode, CALENDER_MODE_MONTH)
        typeArray.recycle()
        contentView = LayoutInflater.from(context).inflate(R.layout.view_study_course_calendar_ark,
            this, true)
        calendarView = contentView.findViewById(R.id.calendarView)
        weekViewPager = calendarView.findViewById(R.id.vp_week)
        monthViewPager = calendarView.findViewById(R.id.vp_month)
        totalCourseCountGroup = contentView.findViewById(R.id.group_total_count)
        when (calendarMode) {
            CALENDER_MODE_MONTH -> initMonthCalender()
            CALENDER_MODE_WEEK -> initWeekCalender()
        }

        courseListView = contentView.findViewById(R.id.rv_current_course_list)
        noCourseHintTv = contentView.findViewById(R.id.tv_study_no_course)
        initCommonView()
    }


    /**
     * Sets up the course list with transparent 10dp gaps between items and routes item taps by the
     * course's clientReplayStatus. It also registers this view as the date-selection listener, so
     * day picks reach onCalendarSelect.
     */
    private fun initCommonView() {
        val itemDecoration = EasyDecoration()
        itemDecoration.setDecorationHeight(DensityUtils.dp2px(context, 10f))
        itemDecoration.setDecorationColor(Color.TRANSPARENT)
        courseListView.addItemDecoration(itemDecoration)
        courseListView.layoutManager = LinearLayoutManager(context)
        listAdapter = CurrentCourseListAdapter()
        courseListView.adapter = listAdapter
        listAdapter.setOnItemClickListener { _, _, pos ->
            // 2 enters the live room, 5 loads the replay video, 1/3/4 open the guidance page
            when (listAdapter.data[pos].liveBaseInfoRespVO.clientReplayStatus) {
                1, 3, 4 -> ArouterTurn.goToGuidanceLearningActivity(
                    context,
                    listAdapter.data[pos].openCourseRecordId)
                // Copies the course's identifiers into LiveRoomParameters for the live-room login
                // helper: name, room id and live id come from liveBaseInfoRespVO, while the
                // record, product and chapter ids come from the course item itself.
                2 -> {
                    val liveBaseInfoRespVO =
                        listAdapter.data[pos].liveBaseInfoRespVO
                    val parameters = LiveRoomParameters()
                    parameters.liveName = liveBaseInfoRespVO.name
                    parameters.openCourseRecordId =
                        listAdapter.data[pos].openCourseRecordId
                    parameters.productId = listAdapter.data[pos].productId
                    parameters.productName = listAdapter.data[pos].name
                    parameters.roomId = liveBaseInfoRespVO.roomId
                    parameters.liveId = liveBaseInfoRespVO.id
                    parameters.chapterId = listAdapter.data[pos].nodeId
                    LiveVideoLoginHelper.goLiveParameters(context, parameters)
                }
                // Only asks the host for replay data and opens nothing here; with no listener set,
                // the tap does nothing.
                5 -> {
                    if (onLoadNewListListener != null) {
                        val liveCourseInfo = listAdapter.data[pos]
                        onLoadNewListListener?.getReplayVideoInfo(liveCourseInfo.liveBaseInfoRespVO.id,
                            RecordingVideoInfo(liveCourseInfo.openCourseRecordId,
                                liveCourseInfo.productId,
                                chapterId = liveCourseInfo.nodeId,
                                courseName = liveCourseInfo.name))
                    }
                }
                else -> {}
            }
        }
        calendarView.setOnCalendarSelectListener(this)


    }

    /**
     * Turns the layout into a compact week strip. The root height becomes wrap-content, weeks
     * start on Monday, and the selectable range runs from DateUtils' first day of last week to its
     * last day of next week. The month navigation is hidden, and the link that opens the full
     * calendar screen is shown.
     */
    private fun initWeekCalender() {
        val rootLayout = contentView.findViewById<ConstraintLayout>(R.id.cl_root)
        val rootParams = rootLayout.layoutParams
        rootParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        rootLayout.layoutParams = rootParams

        contentView.findViewById<TextView>(R.id.tv_study_course_calendar).apply {
            visibility = View.VISIBLE
            setOnClickListener(this@CourseCalendarView)
        }

        weekViewStub = contentView.findViewById(R.id.vs_week_list)
        // Inflated before the lookups that follow, so views that come from the stub's layout are
        // already in the tree when they are searched for.
        weekViewStub?.inflate()
        noCourseWeekLayout = contentView.findViewById(R.id.ll_study_no_course_layout)
        curCourseCountWeekTv = contentView.findViewById(R.id.tv_study_course_total_count)
        totalCourseCountGroup.visibility = View.VISIBLE
        loadMoreWeekTv = contentView.findViewById(R.id.tv_study_course_load_more)
        pickUpWeekLL = contentView.findViewById(R.id.ll_study_course_pick_up)
        loadMoreWeekTv?.setOnClickListener(this)
        pickUpWeekLL?.setOnClickListener(this)
        calendarView.setWeekStarWithMon()
        calendarView.setSelectedTextColor(ContextCompat.getColor(context, R.color.new_primary_color))
        calendarView.setCalendarItemHeight(DensityUtils.dp2px(context, 40f))
        calendarView.setDayTextSize(DensityUtils.dp2px(context, 15f))
        val firstDayBean = DateUtils.getDate(DateUtils.getFirstDayOfLastWeekTimeMillis())
        val endDayBean = DateUtils.getDate(DateUtils.getLastDayOfNextWeekTimeMillis())
        calendarView.setRange(firstDayBean.year, firstDayBean.month, firstDayBean.day,
            endDayBean.year, endDayBean.month, endDayBean.day)
        val calendarParams = calendarView.layoutParams as ViewGroup.MarginLayoutParams
        calendarParams.leftMargin = DensityUtils.dp2px(context, 21f)
        calendarParams.rightMargin = DensityUtils.dp2px(context, 21f)
        calendarView.layoutParams = calendarParams
        weekViewPager.visibility = View.VISIBLE
        monthViewPager.visibility = View.GONE
        contentView.findViewById<Group>(R.id.group_calender_navigation).visibility = View.GONE
        // Replaces the initial marker colour, so week-mode markers use the primary colour.
        signedColor = ContextCompat.getColor(context, R.color.new_primary_color)
    }

    /**
     * Shows the month pager with arrow navigation and a title of year, 年, two-digit month and 月;
     * month 3, for example, shows as 03月. Each month change refreshes the title and asks the
     * listener for that whole month's course flags. The initial title comes from calendarView's
     * current year and month.
     */
    private fun initMonthCalender() {
        val leftArrowIv = contentView.findViewById<ImageView>(R.id.iv_calendar_left_arrow)
        val rightArrowIv = contentView.findViewById<ImageView>(R.id.iv_calendar_right_arrow)
        val yearMonthTv = contentView.findViewById<TextView>(R.id.tv_cur_calendar_month)
        leftArrowIv.setOnClickListener(this)
        rightArrowIv.setOnClickListener(this)
        yearMonthTv.text = "${calendarView.curYear}年${if (calendarView.curMonth < 10)
            "0" + calendarView.curMonth.toString() else calendarView.curMonth.toString()}月"
        monthViewStub = contentView.findViewById(R.id.vs_month_list)
        monthViewStub?.inflate()
        noCourseMonthLayout = contentView.findViewById(R.id.scroll_study_no_course)
        weekViewPager.visibility = View.GONE
        monthViewPager.visibility = View.VISIBLE
        calendarView.setSelectedTextColor(ContextCompat.getColor(context, R.color.white))
        calendarView.setOnMonthChangeListener(object : CalendarView.OnMonthChangeListener {
            override fun onMonthChange(year: Int, month: Int) {
                yearMonthTv.text = "${year}年${if (month < 10) "0" + month.toString()
                else month.toString()}月"
                // The request runs from the 1st to the month's last day, both built as
                // year-month-day strings from DateBean's monthStr and dayStr and from
                // DateUtils.getLastDayOfTheMonth.
                val requestStartBean = DateBean(year, month, 1)
                onLoadNewListListener?.onLoadHasLiveCourseList(
                    "${requestStartBean.year}-${requestStartBean.monthStr}-${requestStartBean.dayStr}",
                    "${requestStartBean.year}-${requestStartBean.monthStr}-${DateUtils.getLastDayOfTheMonth(
                        year,
                        month)}")
            }
        })
        signedColor = ContextCompat.getColor(context, R.color.color_FFAD71)
    }

    /**
     * Marks only the dates whose value is exactly 1; any other value leaves the date unmarked. Old
     * markers are cleared first, so days that no longer have courses lose their mark. Keys are
     * parsed by DateUtils.getDate, and each marker is keyed by its own string form when handed to
     * the calendar.
     */
    fun setCalendarSchemeDate(map: HashMap<String, Int>) {
        // In week mode every new marker set resets the selection, so the check below always
        // scrolls back to today; in month mode it scrolls only while no day has been picked yet.
        if (calendarMode == CALENDER_MODE_WEEK) {
            selectedDateStr = "0"
        }
        calendarView.clearSchemeDate()
        calendarHasLiveCourseMap = map
        val calendarMap = HashMap<String, Calendar>()
        map.forEach {
            if (it.value == 1) {
                val bean = DateUtils.getDate(it.key)
                val courseSign = getCourseSign(bean, signedColor)
                calendarMap[courseSign.toString()] = courseSign
            }
        }
        calendarView.setSchemeDate(calendarMap)
        if (selectedDateStr == "0") {
            calendarView.scrollToCurrent()
        }
    }

    /**
     * A null list and an empty list both show the empty page with a count of zero. In week mode
     * with more than two courses, only the first two go to the adapter and load-more appears; five
     * courses, for example, show two items and a "今日共5节课"-style count. Pick-up is hidden, so each
     * new day starts collapsed.
     */
    fun setSelectDayLiveCourseList(liveCourseList: List<CalendarCourseLiveInfo>?) {
        this.liveCourseList = liveCourseList
        if (!liveCourseList.isNullOrEmpty()) {
            // In week mode showEmptyPage(false) makes load-more visible, so the visibility line
            // below must run after it to hide load-more again when there are two or fewer courses.
            showEmptyPage(false)
            val courseCount = liveCourseList.size
            dealTotalCourseCountText(courseCount)
            listAdapter.setNewData(if (calendarMode == CALENDER_MODE_WEEK && courseCount > 2) liveCourseList.subList(0, 2) else liveCourseList)
            loadMoreWeekTv?.visibility =
                if (calendarMode == CALENDER_MODE_WEEK && courseCount > 2) View.VISIBLE else View.GONE
            pickUpWeekLL?.visibility = View.GONE
        } else {
            showEmptyPage(true)
            dealTotalCourseCountText(0)
        }
    }

    /**
     * Builds a zero-padded date, so month 3 day 7 becomes year-03-07. It stores that date as the
     * selection and asks the listener for that single day by passing it as both start and end. A
     * null calendar is ignored, and isClick is not checked, so every selection triggers a request.
     */
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        calendar?.also {
            val dateStr =
                "${it.year}-${if (it.month < 10) "0${it.month}" else it.month.toString()}-${if (it.day < 10) "0${it.day}" else it.day.toString()}"
            selectedDateStr =
                "${it.year}-${if (it.month < 10) "0${it.month}" else it.month.toString()}-${if (it.day < 10) "0${it.day}" else it.day.toString()}"
            onLoadNewListListener?.onLoadNewLiveCourseList(dateStr, dateStr)
        }
    }

    /**
     * Picks outside the range set in week mode get no response.
     */
    override fun onCalendarOutOfRange(calendar: Calendar?) {}

    /**
     * In month mode the hint says 当日 for a picked day other than today, and 今日 when the pick is
     * today or nothing has been picked. In week mode, showing content turns load-more on whatever
     * the count is, and setSelectDayLiveCourseList corrects it afterwards.
     */
    private fun showEmptyPage(isShow: Boolean) {
        if (calendarMode == CALENDER_MODE_MONTH) {
            if (isShow) {
                noCourseMonthLayout?.visibility = View.VISIBLE
                courseListView.visibility = View.GONE

                noCourseHintTv.text =
                    if (selectedDateStr != TimeUtils.millis2String(System.currentTimeMillis(),
                            dateFormat) && selectedDateStr != "0"
                    ) {
                        "当日没有直播课哦~ 自主安排学习吧"
                    } else {
                        "今日没有直播课哦~ 自主安排学习吧"
                    }
            } else {
                noCourseMonthLayout?.visibility = View.GONE
                courseListView.visibility = View.VISIBLE
            }
        } else {
            if (isShow) {
                noCourseWeekLayout?.visibility = View.VISIBLE
                courseListView.visibility = View.GONE
                loadMoreWeekTv?.visibility = View.GONE
                pickUpWeekLL?.visibility = View.GONE
            } else {
                noCourseWeekLayout?.visibility = View.GONE
                loadMoreWeekTv?.visibility = View.VISIBLE
                courseListView.visibility = View.VISIBLE
            }
        }
    }

    // 处理当日直播数量
    private fun dealTotalCourseCountText(courseSize: Int) {
        // Only week mode has a count text; month mode leaves it unchanged. The prefix is chosen by
        // the same today-or-other-day test that the month hint uses.
        if (calendarMode == CALENDER_MODE_WEEK) {
            val dateHintStr =
                if (selectedDateStr != TimeUtils.millis2String(System.currentTimeMillis(),
                        dateFormat) && selectedDateStr != "0"
                ) "当日" else "今日"
            val spannableStr = SpannableString("${dateHintStr}共${courseSize}节课")
            // The count begins at index 3 because the hint is two characters and "共" is one, so
            // the span covers its digits; for example "今日共5节课" colors the "5".
            spannableStr.setSpan(ForegroundColorSpan(ContextCompat.getColor(context,
                R.color.new_primary_color)), 3, 3 + courseSize.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            curCourseCountWeekTv?.text = spannableStr
        }
    }

    /**
     * The arrows move the month pager with animation, and the calendar link opens
     * CourseCalendarActivity. Load-more puts the full stored list into the adapter and swaps to
     * the pick-up link. Pick-up reverses that and cuts the list back to its first two items when
     * it has more than two.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_calendar_left_arrow -> calendarView.scrollToPre(true)
            R.id.iv_calendar_right_arrow -> calendarView.scrollToNext(true)
            R.id.tv_study_course_calendar -> context.startActivity(Intent(context,
                CourseCalendarActivity::class.java))
            R.id.tv_study_course_load_more -> {
                listAdapter.setNewData(liveCourseList)
                loadMoreWeekTv?.visibility = View.GONE
                pickUpWeekLL?.visibility = View.VISIBLE
            }
            R.id.ll_study_course_pick_up -> {
                loadMoreWeekTv?.visibility = View.VISIBLE
                pickUpWeekLL?.visibility = View.GONE
                listAdapter.setNewData(if (calendarMode == CALENDER_MODE_WEEK && (liveCourseList?.size
                        ?: 0) > 2
                ) liveCourseList?.subList(0,
                    2) else liveCourseList)
            }
        }
    }


    /**
     * Builds a bare marker Calendar with only the date and colour set, which is all
     * setCalendarSchemeDate needs.
     */
    private fun getCourseSign(dateBean: DateBean, schemeColor: Int): Calendar {
        return Calendar().apply {
            year = dateBean.year
            month = dateBean.month
            day = dateBean.day
            this.schemeColor = schemeColor
        }
    }

    /**
     * Until a listener is set, day picks, month changes and replay taps request nothing.
     */
    fun setOnLoadNewListListener(onLoadNewListListener: CourseCalendarView.OnLoadNewListListener) {
        this.onLoadNewListListener = onLoadNewListListener
    }

    /**
     * onLoadHasLiveCourseList receives a month's first and last day, and onLoadNewLiveCourseList
     * receives one day as equal start and end, both as year-month-day strings. getReplayVideoInfo
     * receives the live id and record details of a tapped replay item.
     */
    interface OnLoadNewListListener {
        fun onLoadHasLiveCourseList(startDate: String, endDate: String)
        fun onLoadNewLiveCourseList(startDate: String, endDate: String)
        fun getReplayVideoInfo(liveId: Int, recordingVideoInfo: RecordingVideoInfo)
    }

    /**
     * Values of the calendar_mode attribute; month is used when the attribute is absent.
     */
    companion object {
        // 月视图
        const val CALENDER_MODE_MONTH = 1

        // 周视图
        const val CALENDER_MODE_WEEK = 2
    }

}
