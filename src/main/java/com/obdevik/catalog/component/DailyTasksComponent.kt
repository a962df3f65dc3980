/*
 * Renders a daily-task screen in Compose: a header with the view model's current day, its weekday
 * and a history entry, followed by a lazy list of task rows, or a placeholder when the list is
 * empty. All data comes from LiveData on DailyTasksCatalogViewModel, observed as Compose state, so
 * each emission recomposes the parts that read it. The history entry opens a centered dialog
 * holding a month calendar. The calendar is bounded to whole months around the history range and
 * marks the days that have push times. Confirming the dialog passes the picked day to
 * model.setSelectDay.
 */
package com.obdevik.catalog.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obdevik.catalog.R
import com.obdevik.catalog.model.DailyTaskHistoryDay
import com.obdevik.catalog.model.DailyTaskPreViewNode
import com.obdevik.catalog.view.DailyTasksItemView
import com.obdevik.catalog.viewmodel.DailyTasksCatalogViewModel
import com.obdevik.database.entity.catalog.NodeUserData
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.MD3
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.changeToYMDLong
import com.obdevik.common.utils.getDataYMD
import com.obdevik.common.utils.getDateYMD
import com.ixnotix.compose.theme.AppBgF5F5F5
import com.ixnotix.compose.theme.AppMain
import com.ixnotix.compose.theme.AppText3
import com.ixnotix.compose.theme.AppText9
import com.ixnotix.compose.view.CalendarType
import com.ixnotix.compose.view.CenterPopupDialog
import com.ixnotix.compose.view.PhoneCalendarView

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Builds the scrolling task list; each row's clicks are forwarded with the row's own node, so
 * callers never need to track indices.
 */
@Composable
fun DailyTasksComponent(
    model: DailyTasksCatalogViewModel = DailyTasksCatalogViewModel(),
    onNodeClick: (DailyTaskPreViewNode) -> Unit = {},
    onPreparationExercisesClick: (Int, DailyTaskPreViewNode) -> Unit = { _, _ -> }
) {
    // Until the LiveData emits, the list starts from an empty ArrayList, so the first frame shows
    // the placeholder instead of waiting.
    val list = model.dailyTaskListLiveData.observeAsState(ArrayList())

    // The nested-scroll interop connection lets this list take part in scrolling when it sits
    // inside a scrolling Android View parent.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(rememberNestedScrollInteropConnection()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header is the first lazy item, so it scrolls away with the rows instead of staying
        // pinned.
        item {
            DailyTaskTitleComponent(model)
            HorizontalDivider(thickness = 1.dp, color = AppBgF5F5F5)
        }
        if (list.value.size > 0) {
            itemsIndexed(list.value) { _, node ->
                var data = NodeUserData()
                // A node with no dailyTask keeps a freshly built NodeUserData; otherwise the row's
                // user data is read from the view model's store by the task id.
                if (node.dailyTask != null)
                    data = model.nodeUserDataStore.get(node.dailyTask!!.id)

                // The second row callback pairs the Int reported by the row with the node before
                // passing both to onPreparationExercisesClick.
                DailyTasksItemView(
                    node,
                    data,
                    { onNodeClick(node) },
                    { onPreparationExercisesClick(it, node) }
                )
                // The 20 dp horizontal inset matches the header's side padding, so dividers line
                // up with the text.
                TabRowDefaults.Divider(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    thickness = 1.dp,
                    color = AppBgF5F5F5
                )
            }
        } else {
            // Shown as a single item only when the observed list has no entries.
            item {
                Text(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 50.dp),
                    text = "请添加任务",
                    style = TextStyle(
                        color = AppText3,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center))
            }
        }
    }
}

@Composable
fun DailyTaskTitleComponent(model: DailyTasksCatalogViewModel = DailyTasksCatalogViewModel()) {
    // Both values start from defaults: today from getDataYMD() and an empty DailyTaskHistoryDay.
    // The header can therefore render before the view model emits.
    val liveData = model.dailyTaskData.observeAsState(getDataYMD())
    val d = model.dailyTaskHistoryDayLiveData.observeAsState(DailyTaskHistoryDay())

    Row(
        Modifier
            .fillMaxWidth()
            .height(69.dp)
            .padding(horizontal = 20.dp),
        Arrangement.SpaceBetween,
        Alignment.CenterVertically,
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The day value is turned into epoch millis with changeToYMDLong and then formatted
            // with the MD3 pattern; the weekday text beside it uses the same millis.
            Text(
                text = DateUtils.getDateTimeFormat("$MD3", changeToYMDLong(liveData.value)),
                fontSize = 16.sp,
                color = AppText3,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = DateUtils.time2WeekData(changeToYMDLong(liveData.value)),
                fontSize = 16.sp,
                color = AppText3,
                fontWeight = FontWeight.Medium
            )
        }
        // Dialog visibility is local remembered state, and it is cleared both by the dialog's own
        // dismiss request and by HistoryTaskContent's onDismiss.
        var showDialog by remember { mutableStateOf(false) }
        if (showDialog) {
            CenterPopupDialog(showDialog, { showDialog = false }) {
                HistoryTaskContent(model, { showDialog = false })
            }
        }
        // The history entry appears only when the history day has at least one push time, since
        // the calendar would otherwise have nothing to mark.
        if (d.value?.pushTimes != null && d.value.pushTimes.size > 0){
            val interactionSource = remember { MutableInteractionSource() }
            // Because lastClickTime starts at 0, the first click always passes. With an accepted
            // click at 1000 ms, a click at 1300 is dropped (800 < 1000) and one at 1500 is
            // accepted (1000 >= 1000).
            var lastClickTime by remember { mutableStateOf(0L) }
            // Passing null as the indication alongside a remembered interaction source makes the
            // row clickable without a ripple.
            Row(
                modifier = Modifier
                    .height(40.dp)
                    .clickable(
                        interactionSource,
                        null,
                        enabled = true,
                        onClick = {
                            // ignore clicks within 500 ms of the last accepted one
                            val currentTime = System.currentTimeMillis()
                            if (currentTime - 500 >= lastClickTime) {
                                showDialog = true
                                lastClickTime = currentTime
                            }
                        },
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(text = "历史任务", fontSize = 12.sp, color = AppText9)
                Spacer(modifier = Modifier.width(5.dp))
                Image(
                    painter = painterResource(R.mipmap.ic_task_catalog_history),
                    contentDescription = null,
                    modifier = Modifier.size(10.dp)
                )
            }
        }
    }
}

@Composable
fun HistoryTaskContent(
    model: DailyTasksCatalogViewModel = DailyTasksCatalogViewModel(),
    onDismiss: () -> Unit = {}
) {
    val d = model.dailyTaskHistoryDayLiveData.observeAsState(DailyTaskHistoryDay())
    val dateX = model.dailyTaskData.observeAsState(getDataYMD())
    // The history start and end strings are parsed with changeToYMDHMSLong and widened to whole
    // months; the result bounds which months the calendar allows.
    val pair = getMonthStartAndEnd(changeToYMDHMSLong(d.value.startTime), changeToYMDHMSLong(d.value.endTime))
    // Each push time is reduced to its day with getDateYMD, giving the list of days the calendar
    // marks.
    val dayList = d.value.pushTimes.map {
        getDateYMD(changeToYMDHMSLong(it))
    }.toMutableList()
    // Keying remember on dateX.value resets the pick whenever the view model's day changes;
    // otherwise the day picked in the calendar survives recomposition until it is confirmed.
    var selectDay by remember(dateX.value) { mutableStateOf(dateX.value) }

    Column(
        Modifier
            .padding(20.dp)
            .width(300.dp),
        Arrangement.Top,
        Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        // The calendar opens on the view model's current day. Only its day-selection callback is
        // used, to update selectDay; the other callback is ignored.
        PhoneCalendarView(
            CalendarType.MONTH,
            Date(changeToYMDLong(dateX.value)),
            null,
            dayList,
            { _, _ -> }, { selectDay = it }, pair.first, pair.second
        )

        Spacer(modifier = Modifier.height(20.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // Cancel only closes the dialog; the model is not touched, so any day picked in the
            // calendar is dropped.
            Button(
                onClick = { onDismiss() },
                modifier = Modifier
                    .width(114.dp)
                    .height(44.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFFF5F5F5),
                    contentColor = Color(0xFF787878)
                )
            ) {
                Text("取消")
            }

            Spacer(modifier = Modifier.width(20.dp))

            // The picked day is written to the model before the dialog closes, so the header's
            // observed day can update on the next emission.
            Button(
                onClick = {
                    model.setSelectDay(selectDay)
                    onDismiss()
                },
                modifier = Modifier
                    .width(114.dp)
                    .height(44.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppMain,
                    contentColor = Color.White
                )
            ) {
                Text("确定")
            }
        }

    }
}

/**
 * Widens a millisecond range to full calendar months in the default time zone. For example, a
 * start on the 15th at 10:00 and an end on the 2nd of a later 30-day month give the 1st of the
 * start month at 00:00:00.000 and the 30th of the end month at 23:59:59.999.
 */
private fun getMonthStartAndEnd(startTime: Long, endTime: Long): Pair<Date, Date> {
    val calendarStart = Calendar.getInstance()
    calendarStart.time = Date(startTime)
    calendarStart.set(Calendar.DAY_OF_MONTH, 1)
    calendarStart.set(Calendar.HOUR_OF_DAY, 0)
    calendarStart.set(Calendar.MINUTE, 0)
    calendarStart.set(Calendar.SECOND, 0)
    calendarStart.set(Calendar.MILLISECOND, 0)
    val monthStart = calendarStart.time

    val calendarEnd = Calendar.getInstance()
    calendarEnd.time = Date(endTime)
    // getActualMaximum is read after the calendar is set to endTime, so it reflects that month's
    // real length, such as 29 for February in a leap year.
    calendarEnd.set(Calendar.DAY_OF_MONTH, calendarEnd.getActualMaximum(Calendar.DAY_OF_MONTH))
    calendarEnd.set(Calendar.HOUR_OF_DAY, 23)
    calendarEnd.set(Calendar.MINUTE, 59)
    calendarEnd.set(Calendar.SECOND, 59)
    calendarEnd.set(Calendar.MILLISECOND, 999)
    val monthEnd = calendarEnd.time

    return Pair(monthStart, monthEnd)
}
