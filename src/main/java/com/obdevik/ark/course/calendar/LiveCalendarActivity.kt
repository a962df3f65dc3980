package com.obdevik.ark.course.calendar

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.ixnotix.compose.util.CalendarUtils
import java.util.Date

class LiveCalendarActivity : BaseComposeActivity<LiveCalendarViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Phones are locked to portrait before super.onCreate, so the base setup already runs with
        // it; tablets keep rotation.
        if (!isTablet()) {
            requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }

    @Composable
    override fun pageContent() {
        LiveCalendarPage(calculateWindowSizeClass(this), mViewModel)
        // Runs during composition, so each recomposition requests the list again.
        mViewModel.getCalendarLiveCourseList(CalendarUtils.getCurrentDate(Date()))
    }

    override fun initData() {
    }

    override fun initViewObservable() {
    }

    override fun onBindViewModel(): Class<LiveCalendarViewModel> {
        return LiveCalendarViewModel::class.java
    }
}
