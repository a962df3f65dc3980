/*
 * Hosts a Compose course-calendar page. On phones the activity locks portrait, and on first
 * composition it loads today's course list through the view model. LiveCalendarPage picks a phone
 * or pad layout from the window width class. Both layouts observe three LiveData streams: the
 * selected date, the dates that have courses (drawn as activeDates), and the selected day's
 * courses. The calendar reports a date range to refresh activeDates, and each date tap reloads the
 * day list; results come back through the LiveData and cause recomposition.
 */
package com.obdevik.ark.course.calendar

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.ixnotix.compose.util.CalendarUtils
import java.util.Date
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdevik.ark.R
import com.ixnotix.compose.theme.appMainBackGround
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.view.CalendarType
import com.ixnotix.compose.view.EmptyView
import com.ixnotix.compose.view.HdCalendarView
import com.ixnotix.compose.view.PhoneCalendarView
import com.ixnotix.compose.view.Title
import com.obdevik.common.bean.study.CalendarCourseLiveInfo
import com.obdevik.common.bean.study.CalendarCourseVipInfo
import com.obdevik.common.bean.study.CsLearningCalendar
import com.qh.tool.log.QHLog

class LiveCalendarActivity : BaseComposeActivity<LiveCalendarViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The portrait lock is applied only when isTablet() is false, so tablets keep their
        // existing orientation setting. It is set before super.onCreate so the request is in place
        // before the base class builds the page.
        if (!isTablet()) {
            requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    override fun pageContent() {
        // Passing the activity to calculateWindowSizeClass ties the layout choice to the real
        // window width, which is recomputed when the window size changes, for example on rotation.
        LiveCalendarPage(calculateWindowSizeClass(this), mViewModel)
        // Runs once when the page enters composition, not on each recomposition.
        LaunchedEffect(Unit) {
            // Fills the day list for the current date, so the list pane has data before any date
            // is tapped. Later days are loaded from the calendars' onDateClick.
            mViewModel.getCalendarLiveCourseList(CalendarUtils.getCurrentDate(Date()))
        }
    }

    /**
     * Left empty: loading starts in pageContent, and state is read with observeAsState inside the
     * composables.
     */
    override fun initData() {
    }

    override fun initViewObservable() {
    }

    override fun onBindViewModel(): Class<LiveCalendarViewModel> {
        return LiveCalendarViewModel::class.java
    }
}

/**
 * Both parameters have defaults, so the page can be composed without an activity. With a null size
 * class, the when below takes its else branch.
 */
@Composable
fun LiveCalendarPage(windowSizeClass: WindowSizeClass? = null,
                     viewModel: LiveCalendarViewModel = LiveCalendarViewModel()) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(appMainBackGround),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The back button does not finish anything here; it only posts an event on the view model.
        Title(title = "课程日历", backBtnOnClick = {
            viewModel.postFinishActivityEvent()
        })
        when (windowSizeClass?.widthSizeClass) {
            WindowWidthSizeClass.Compact -> LiveCalendarPhonePageCompact(viewModel)
            WindowWidthSizeClass.Medium, WindowWidthSizeClass.Expanded -> LiveCalendarPadPageCompact(viewModel)
            else -> {
                // 宽度未知时默认使用平板布局
                LiveCalendarPadPageCompact(viewModel)
            }
        }

    }
}

@Composable
fun LiveCalendarPhonePageCompact(viewModel: LiveCalendarViewModel = LiveCalendarViewModel()) {
    // observeAsState yields an empty list and the current time until each LiveData first emits, so
    // at first the calendar draws with no marked dates and today selected.
    val liveCourseList = viewModel.onCourseCalendarHasLiveCourseLiveData.observeAsState(ArrayList())
    val date = viewModel.onDefaultDateLiveData.observeAsState(Date())
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart) {
        // The calendar passes a start and end date to loadCourse, which asks the view model for
        // the days with courses in that range. The answer returns through
        // onCourseCalendarHasLiveCourseLiveData as activeDates.
        PhoneCalendarView(calendarType= CalendarType.MONTH,selectionDate= date.value,
            activeDates= liveCourseList.value, loadCourse = { startDate, endDate ->
            viewModel.getCalendarHasLiveCourse(startDate,endDate)
        },onDateClick ={
            QHLog.i("onDateClick","onDateClick===${it}")
            viewModel.getCalendarLiveCourseList(it)
        })
    }
    // Holds the courses for the selected day, refreshed by getCalendarLiveCourseList from the
    // initial load or from a date tap.
    val liveCourseDayList = viewModel.onCourseCalendarLiveCourseLiveData.observeAsState(ArrayList())
    // An empty list shows the placeholder, which is also what appears before the first load
    // returns.
    if(liveCourseDayList.value.isNotEmpty()){
        // GridCells.Fixed(1) makes this a single-column list of cards spaced 10dp apart.
        LazyVerticalGrid(modifier =Modifier
            .padding(start = 10.dp, end = 10.dp, top = 10.dp),
            columns = GridCells.Fixed(1),
            reverseLayout = false,
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)){
            items(liveCourseDayList.value.size){
                val itemData = liveCourseDayList.value[it]
                // itemType selects both the card and the cast. An item whose runtime class does
                // not match its itemType throws ClassCastException, and an itemType outside the
                // three constants draws nothing.
                when (itemData.itemType) {
                    CalendarCourseLiveInfo.CALENDAR_COURSE_ONE_ON_ONE -> CourseCalendarVip(info = itemData as CalendarCourseVipInfo)
                    CalendarCourseLiveInfo.CALENDAR_COURSE_LIVE -> CourseCalendarLive(info = itemData as CalendarCourseLiveInfo)
                    CalendarCourseLiveInfo.CS_LEARNING_COURSE -> CourseCalendarCs(calendar = itemData as CsLearningCalendar)
                }
            }
        }
    }else{
        EmptyView(modifier = Modifier.padding(top = 20.dp),
            contentText = "今日没有直播课哦~ 自主安排学习吧",
         contentDrawable = R.mipmap.ic_study_no_course)
    }
}

@Composable
fun LiveCalendarPadPageCompact(viewModel: LiveCalendarViewModel = LiveCalendarViewModel()) {
    // Reads the same LiveData as the phone layout. Here the calendar and the day list sit side by
    // side in one Row instead of being stacked.
    val liveCourseList = viewModel.onCourseCalendarHasLiveCourseLiveData.observeAsState(ArrayList())
    Row(verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
        ) {
        val date = viewModel.onDefaultDateLiveData.observeAsState(Date())
        // weight(1.5f) against the list's weight(2f) splits the row 1.5:2, giving the calendar
        // about 43% and the list about 57%; on a 1000px row that is roughly 429px and 571px.
        val modifier = Modifier
            .padding(10.dp)
            .fillMaxWidth()
            .weight(1.5f)
        HdCalendarView(
            selectionDate = date.value,modifier.background(Color.White, shape = RoundedCornerShape(8.dp)),
            activeDates = liveCourseList.value,
            loadCourse = { startDate, endDate -> viewModel.getCalendarHasLiveCourse(startDate,endDate) },
            onDateClick = {
            QHLog.i("onDateClick","onDateClick===${it}")
            viewModel.getCalendarLiveCourseList(it)
        })
        val liveCourseDayList = viewModel.onCourseCalendarLiveCourseLiveData.observeAsState(ArrayList())
        Column(modifier = Modifier
            .fillMaxHeight()
            .padding(top =10.dp, end = 10.dp, bottom = 10.dp)
            .fillMaxWidth()
            .weight(2f)
            .background(Color.White, shape = RoundedCornerShape(8.dp)),
            horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                text ="今日课程",
                color = appText3,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium
            )
            if(liveCourseDayList.value.isNotEmpty()){
                LazyVerticalGrid(modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 10.dp, end = 10.dp, top = 10.dp),
                    columns = GridCells.Fixed(1),
                    reverseLayout = false,
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)){
                    items(liveCourseDayList.value.size){
                        val itemData = liveCourseDayList.value[it]
                        // Uses the same per-type rendering as the phone layout, written as a when
                        // without a subject, so the same cast and unknown-type rules apply.
                        when {
                            itemData.itemType == CalendarCourseLiveInfo.CALENDAR_COURSE_ONE_ON_ONE -> CourseCalendarVip(info = itemData as CalendarCourseVipInfo)
                            itemData.itemType == CalendarCourseLiveInfo.CALENDAR_COURSE_LIVE -> CourseCalendarLive(info = itemData as CalendarCourseLiveInfo)
                            itemData.itemType == CalendarCourseLiveInfo.CS_LEARNING_COURSE -> CourseCalendarCs(calendar = itemData as CsLearningCalendar)
                        }
                    }
                }
            }else{
                EmptyView(modifier = Modifier.padding(top = 20.dp, bottom = 20.dp),
                    contentHeight = 100.dp,
                    contentText = "今日没有直播课哦~ 自主安排学习吧",
                    contentDrawable = R.mipmap.ic_study_no_course)
            }

        }

    }

}
