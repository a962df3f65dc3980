/*
 * Shows a course calendar in month or week mode, chosen by a styleable attribute, marks the dates
 * that have courses, and lists the courses of the selected date. The init block reads the mode,
 * inflates the layout, runs the setup for that mode, and then wires the shared course list and the
 * date selection listener. getCourseCalendarList fetches a map keyed by "yyyy-MM-dd" strings,
 * turns its keys into colored scheme marks, resets the selection and scrolls to the current date.
 * onCalendarSelect then reads the same map with the selected date string to fill the list, the
 * empty page and the count label. The mode setup has to run before the fetch, because it sets the
 * mark color that the fetch uses.
 */
package com.talrivel.qh.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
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
import com.obdevik.common.bean.other.DateBean
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.setFontStrokeWidth
import com.obdevik.network.callback.SingleCallback
import com.ixnotix.commonui.calendar.Calendar
import com.ixnotix.commonui.calendar.CalendarView
import com.ixnotix.commonui.calendar.MonthViewPager
import com.ixnotix.commonui.calendar.WeekViewPager
import com.talrivel.qh.R
import com.talrivel.qh.adapter.study.CurrentCourseListAdapter
import com.talrivel.qh.application.IxnoTixApplication
import com.talrivel.qh.bean.study.CourseCalenderInfo
import com.talrivel.qh.fragment.recommend.CCLiveRecommendFragment
import com.talrivel.qh.fragment.study.CourseCalendarActivity
import com.talrivel.qh.networkImpl.CommonServiceImpl
import com.talrivel.qh.utils.CCLiveLoginHelper
import com.talrivel.qh.utils.ToastUtils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * @Describe: 课程日历
 */
class CourseCalendarView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), View.OnClickListener,
    CalendarView.OnCalendarSelectListener {

    /**
     * 当前视图的视图
     */
    private val contentView: View

    /**
     * 日历容器布局
     */
    private lateinit var calendarView: CalendarView

    /**
     * 周日历容器布局
     */
    private lateinit var weekViewPager: WeekViewPager

    /**
     * 月日历容器布局
     */
    private lateinit var monthViewPager: MonthViewPager

    /**
     * 课程总数
     */
    private lateinit var totalCourseCountGroup: Group

    /**
     * 课程列表布局，为周日历和月日历共用
     */
    private val courseListView: RecyclerView

    /**
     * 月日历-没有排课提示
     */
    private val noCourseHintTv: TextView

    /**
     * 数据适配器
     */
    private lateinit var listAdapter: CurrentCourseListAdapter

    /**
     * 默认为月日历
     */
    private var calendarMode = CALENDER_MODE_MONTH

    /**
     * 周日历-排课列表为空布局
     * 月日历-排课列表为空布局
     */
    private var noCourseWeekLayout: LinearLayout? = null
    /**
     * Only initMonthCalender assigns this, so in week mode it stays null and the safe calls in
     * showEmptyPage do nothing with it.
     */
    private var noCourseMonthLayout: NestedScrollView? = null

    /**
     * 周日历-总课数
     */
    private var curCourseCountWeekTv: TextView? = null

    /**
     * 周日历-加载更多
     */
    private var loadMoreWeekTv: TextView? = null

    /**
     * 标记颜色
     * 月历标记橙色
     */
    private var signedColor = ContextCompat.getColor(context, R.color.color_FFAD71)

    /**
     * 当前选中日期
     * 0-默认
     */
    private var selectedDateStr: String = "0"

    /**
     * 周日历-视图加载
     */
    private var weekViewStub: ViewStub? = null

    /**
     * 月日历-视图加载
     */
    private var monthViewStub: ViewStub? = null

    /**
     * 课程表数据
     */
    private var courseCalenderMap: HashMap<String, List<CourseCalenderInfo>>? = null

    /**
     * 日期格式转换
     */
    private val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * 加载接口
     */
    private var onLoadingListener: OnLoadingListener? = null
    /**
     * Set this before calling getCourseCalendarList, or the fetch will start and finish without
     * any loading callbacks.
     */
    fun setOnLoadingInterface(onLoadingListener: OnLoadingListener) {
        this.onLoadingListener = onLoadingListener
    }

    /**
     * 初始化周日历view
     */
    private fun initWeekCalender() {
        // In week mode the root is switched to wrap content, so it takes only the height of the
        // week strip and the short list below it.
        val constraintLayout: ConstraintLayout = contentView.findViewById(R.id.cl_root)
        val layoutParams = constraintLayout.layoutParams
        layoutParams.height = LayoutParams.WRAP_CONTENT
        constraintLayout.layoutParams = layoutParams
        val courseCalendarTv: TextView = contentView.findViewById(R.id.tv_study_course_calendar)
        courseCalendarTv.visibility = View.VISIBLE
        courseCalendarTv.setOnClickListener(this)
        // Once a ViewStub is inflated it is removed from the hierarchy, so findViewById returns
        // null on a later call and the null check skips a second inflate.
        weekViewStub = contentView.findViewById<ViewStub>(R.id.vs_week_list)
        if (weekViewStub != null) {
            weekViewStub!!.inflate()
        }
        // This and the views below can only be found after the stub has been inflated, so these
        // lookups must stay after it.
        noCourseWeekLayout = contentView.findViewById(R.id.ll_study_no_course_layout)
        //课程总数
        curCourseCountWeekTv = contentView.findViewById(R.id.tv_study_course_total_count)
        // Only week mode shows the total course count group, and only dealTotalCourseView fills
        // it.
        totalCourseCountGroup.visibility = VISIBLE

        loadMoreWeekTv = contentView.findViewById(R.id.tv_study_course_load_more)
        loadMoreWeekTv?.setOnClickListener(this)

        //周日历显示
        calendarView.setWeekStarWithMon()
        calendarView.setSelectedTextColor(ContextCompat.getColor(context, R.color.new_primary_color))
        calendarView.setCalendarItemHeight(DensityUtils.dp2px(context, 40f))
        //设置星期字体大小
        calendarView.setDayTextSize(DensityUtils.dp2px(context, 15f))
        //设置日历范围
        val minDate = DateUtils.getDate(DateUtils.getFirstDayOfLastWeekTimeMillis())
        val maxDate = DateUtils.getDate(DateUtils.getLastDayOfNextWeekTimeMillis())
        calendarView.setRange(minDate.year, minDate.month, minDate.day, maxDate.year, maxDate.month, maxDate.day)

        val params = calendarView.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = DensityUtils.dp2px(context, 21f)
        params.rightMargin = DensityUtils.dp2px(context, 21f)
        calendarView.layoutParams = params

        weekViewPager.visibility = VISIBLE
        monthViewPager.visibility = GONE
        //周日历隐藏月份切换栏
        val monthArrowGroup: Group = contentView.findViewById(R.id.group_calender_navigation)
        monthArrowGroup.visibility = View.GONE
        // getCourseSign reads signedColor when the data arrives, so week marks use the primary
        // color and month marks use the orange color set in initMonthCalender.
        signedColor = ContextCompat.getColor(context, R.color.new_primary_color)
    }

    /**
     * Sets up month mode: arrow buttons that page through months, a month title kept current by a
     * month change listener, the month empty-page stub, and the orange mark color.
     */
    private fun initMonthCalender() {
        val leftArrow = contentView.findViewById<ImageView>(R.id.iv_calendar_left_arrow)
        val rightArrow = contentView.findViewById<ImageView>(R.id.iv_calendar_right_arrow)
        val curMonth = contentView.findViewById<TextView>(R.id.tv_cur_calendar_month)
        leftArrow.setOnClickListener(this)
        rightArrow.setOnClickListener(this)
        // The title starts from the calendar's current year and month, and the listener below
        // updates it on each page change.
        curMonth.text = "${calendarView.curYear}年${calendarView.curMonth}月"
        monthViewStub = contentView.findViewById<ViewStub>(R.id.vs_month_list)
        if (monthViewStub != null) {
            monthViewStub!!.inflate()
        }
        noCourseMonthLayout = contentView.findViewById(R.id.scroll_study_no_course)
        weekViewPager.visibility = View.GONE
        monthViewPager.visibility = View.VISIBLE
        calendarView.setSelectedTextColor(ContextCompat.getColor(context, R.color.white))
        calendarView.setOnMonthChangeListener(object : CalendarView.OnMonthChangeListener {
            override fun onMonthChange(year: Int, month: Int) {
                curMonth.text = "${year}年${month}月"
            }
        })
        signedColor = ContextCompat.getColor(context, R.color.color_FFAD71)
    }


    /**
     * The lateinit views must be assigned before the mode setup runs, since initWeekCalender uses
     * calendarView, both pagers and totalCourseCountGroup. A mode value other than 1 or 2 runs
     * neither setup.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CourseCalendarView)
        // Reads index 0 of the CourseCalendarView styleable and falls back to month mode when the
        // attribute is not set.
        calendarMode = typedArray.getInt(
            0,
            CALENDER_MODE_MONTH
        )
        typedArray.recycle()
        contentView = LayoutInflater.from(context).inflate(R.layout.view_study_course_calendar_ark, this, true)
        calendarView = contentView.findViewById(R.id.calendarView)
        weekViewPager = calendarView.findViewById(R.id.vp_week)
        monthViewPager = calendarView.findViewById(R.id.vp_month)
        totalCourseCountGroup = contentView.findViewById(R.id.group_total_count)

        when (calendarMode) {
            CALENDER_MODE_WEEK -> {
                initWeekCalender()
            }
            CALENDER_MODE_MONTH -> {
                initMonthCalender()
            }
        }
        // These two lookups run after the setup for the chosen mode has inflated its ViewStub.
        courseListView = contentView.findViewById(R.id.rv_current_course_list)
        noCourseHintTv = contentView.findViewById(R.id.tv_study_no_course)
        initCommonView()
    }

    /**
     * Gives the shared list a transparent 10dp gap between items and a vertical layout manager,
     * attaches the adapter and registers this view for date selection.
     */
    private fun initCommonView() {
        val decoration = EasyDecoration()
        decoration.setDecorationHeight(DensityUtils.dp2px(context, 10f))
        decoration.setDecorationColor(Color.TRANSPARENT)
        courseListView.addItemDecoration(decoration)
        courseListView.layoutManager = LinearLayoutManager(context)
        listAdapter = CurrentCourseListAdapter()
        courseListView.adapter = listAdapter
        // Only items whose liveStatus is 1 respond to a tap. The live id is stored in a static
        // field of CCLiveRecommendFragment, and the room URL is the item's videoUrl with
        // "&courseId=" and the course id appended.
        listAdapter.setOnItemClickListener { _, _, position ->
            if (listAdapter.data[position].liveStatus == 1) {
                var video = listAdapter.data[position].videoId
                CCLiveRecommendFragment.liveId = listAdapter.data[position].videoId.toString()
                CCLiveLoginHelper.goLiveRoomPage(
                    context, listAdapter.data[position].videoUrl +
                            "&courseId=" + listAdapter.data[position].courseId
                )
            }
        }
        calendarView.setOnCalendarSelectListener(this)
    }

    /**
     * 课程列表请求
     */
    fun getCourseCalendarList() {
        // startLoading is called here, and stopLoading is called on both success and error, so
        // each start has a matching stop.
        onLoadingListener?.startLoading()
        CommonServiceImpl().getCourseCalenderList(object :
            SingleCallback<HashMap<String, List<CourseCalenderInfo>>> {
            override fun onSuccess(result: HashMap<String, List<CourseCalenderInfo>>?) {
                onLoadingListener?.stopLoading()
                // A null result clears the stored map, so the scheme map built below stays empty
                // and setSchemeDate gets no marks.
                courseCalenderMap = result
                val map = HashMap<String, Calendar>()
                //设置日历-标记信息
                if (result != null)
                    for ((key, _) in result) {
                        // Each key is parsed back into a DateBean, so every key from the server
                        // has to be a date string that DateUtils.getDate can read. The mark is
                        // stored under its own toString form.
                        val getCourseSign = getCourseSign(DateUtils.getDate(key), signedColor)
                        map[getCourseSign.toString()] = getCourseSign
                    }
                calendarView.setSchemeDate(map)
                //初始化日历，并显示当天的课程数
                selectedDateStr = "0"
                showToadyCourseList()
            }

            // On error the previous map and marks stay in place, and only the message is shown.
            override fun onError(msg: String?) {
                onLoadingListener?.stopLoading()
                ToastUtils.showMsg(IxnoTixApplication.context, msg)
            }
        })
    }

    /**
     * 显示今日需要上课的课程列表
     */
    private fun showToadyCourseList() {
        //当前日期是否包含课程
        val date = TimeUtils.millis2String(System.currentTimeMillis(), dateFormat)
        // Keys are "yyyy-MM-dd" strings with ASCII digits, matching how dateFormat formats
        // today.
        val todayData = courseCalenderMap?.get(date)
        // Only a missing key for today shows the empty page here. Filling the list for a day that
        // has courses is left to onCalendarSelect.
        if (todayData == null) {
            showEmptyPage(true)
        }
        dealTotalCourseView(todayData?.size ?: 0)

        calendarView.scrollToCurrent()
    }

    /**
     * 显示/隐藏空页面
     * 今日 没有排课
     * 选中 当日 没有排课
     */
    private fun showEmptyPage(visibility: Boolean) {
        // Month mode swaps the list for the scrollable empty layout and picks the hint text. After
        // a reset selectedDateStr is "0", which does not equal today, so the "当日" variant is
        // shown.
        if (calendarMode == CALENDER_MODE_MONTH) {
            if (visibility) {
                noCourseMonthLayout?.visibility = VISIBLE
                courseListView.visibility = GONE
                //根据选中与否修改文案
                val date = TimeUtils.millis2String(System.currentTimeMillis(), dateFormat)
                noCourseHintTv.text = if (selectedDateStr == date) "今日没有直播课哦~ 自主安排学习吧" else "当日没有直播课哦~ 自主安排学习吧"
            } else {
                noCourseMonthLayout?.visibility = GONE
                courseListView.visibility = VISIBLE
            }
            return
        } else {
            // Week mode also hides the load more link when the page is empty and shows it again
            // otherwise. onCalendarSelect may then hide it again when a day has two courses or
            // fewer.
            if (visibility) {
                noCourseWeekLayout?.visibility = VISIBLE
                courseListView.visibility = GONE
                //设置加载更多
                loadMoreWeekTv?.visibility = View.GONE
            } else {
                noCourseWeekLayout?.visibility = View.GONE
                loadMoreWeekTv?.visibility = View.VISIBLE
                courseListView.visibility = VISIBLE
            }
        }
    }

    /**
     * 周日历-处理课程总数参数
     */
    private fun dealTotalCourseView(courseSize: Int) {
        // Only week mode has a count label, so in month mode this does nothing.
        if (calendarMode == CALENDER_MODE_WEEK) {
            val courseTotal: String = if (selectedDateStr == TimeUtils.millis2String(
                    System.currentTimeMillis(),
                    dateFormat
                )
            ) "今日" else "当日"
            // The span ends at 3 plus the number of digits, so a count of 12 colors the range from
            // index 3 up to 5, which covers "12".
            val curCourseTotal = SpannableString("$courseTotal" + "共${courseSize}节课")
            // Colors the count, which starts at index 3: in "今日共5节课"
            // the "5" sits after the three-character prefix "今日共".
            curCourseTotal.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.new_primary_color)
                ), 3, 3 + courseSize.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            curCourseCountWeekTv?.text = curCourseTotal
            curCourseCountWeekTv?.setFontStrokeWidth()
        }
    }

    /**
     * Dates outside the allowed range are ignored.
     */
    override fun onCalendarOutOfRange(calendar: Calendar?) {

    }

    /**
     * 每次选择都更新
     */
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        // Month and day are zero-padded so the key matches the map keys, for example month 3 and
        // day 7 give "03" and "07".
        if (calendar != null) {
            val month = if (calendar.month < 10) {
                "0${calendar.month}"
            } else {
                calendar.month.toString()
            }
            val day = if (calendar.day < 10) {
                "0${calendar.day}"
            } else {
                calendar.day.toString()
            }
            //更新选中的日期
            if (selectedDateStr != "${calendar.year}-${month}-${day}") {
                selectedDateStr = "${calendar.year}-${month}-${day}"
                // A missing key or an empty list falls through to the empty page at the end of
                // this block.
                if (courseCalenderMap != null && courseCalenderMap!![selectedDateStr] != null) {
                    if (courseCalenderMap!![selectedDateStr]?.size != 0) {
                        showEmptyPage(false)
                        dealTotalCourseView(courseCalenderMap!![selectedDateStr]!!.size)
                        // Week mode shows at most the first two courses. For example, a day with 5
                        // courses shows 2 and makes load more visible, and tapping it shows all 5.
                        val listToShow: List<CourseCalenderInfo> =
                            if (calendarMode == CALENDER_MODE_WEEK && courseCalenderMap!![selectedDateStr]!!.size > 2) {
                                courseCalenderMap!![selectedDateStr]!!.subList(0, 2)
                            } else {
                                courseCalenderMap!![selectedDateStr]!!
                            }
                        listAdapter.setNewData(
                            listToShow
                        )
                        //如果是周日历，设置加载更多
                        if (loadMoreWeekTv != null) {
                            loadMoreWeekTv?.visibility =
                                if (calendarMode == CALENDER_MODE_WEEK && courseCalenderMap!![selectedDateStr]!!.size > 2) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                        }
                        return
                    }
                }

                // Reached when there is no map, the date has no entry, or its list is empty.
                showEmptyPage(true)
                dealTotalCourseView(0)
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_calendar_left_arrow -> {
                calendarView.scrollToPre(true)
            }
            R.id.iv_calendar_right_arrow -> {
                calendarView.scrollToNext(true)
            }
            R.id.tv_study_course_load_more -> {
                //加载更多 按选择日期显示
                listAdapter.setNewData(courseCalenderMap?.get(selectedDateStr))
                loadMoreWeekTv?.visibility = GONE
            }
            R.id.tv_study_course_calendar -> {
                // The calendar title in week mode opens the full CourseCalendarActivity.
                context.startActivity(Intent(context, CourseCalendarActivity::class.java))
            }
        }
    }

    /**
     * 获取课程标记时间信息
     */
    private fun getCourseSign(dateBean: DateBean, color: Int): Calendar {
        // Builds a Calendar holding only the year, month, day and scheme color, which is enough to
        // mark a date through setSchemeDate.
        val calendar = Calendar()
        calendar.year = dateBean.year
        calendar.month = dateBean.month
        calendar.day = dateBean.day
        calendar.schemeColor = color
        return calendar
    }


    /**
     * Implemented by the host to show and hide a progress indicator around the request in
     * getCourseCalendarList.
     */
    interface OnLoadingListener {
        fun startLoading()
        fun stopLoading()
    }

    /**
     * These values are the integers that the init block reads from the view's styleable attribute.
     */
    companion object {
        const val CALENDER_MODE_MONTH = 1
        const val CALENDER_MODE_WEEK = 2
    }
}
