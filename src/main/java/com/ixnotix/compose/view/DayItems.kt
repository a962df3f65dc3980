/*
 * Fills one page of a lazy calendar grid with day cells, one for each item in that page's list.
 * Each cell recomputes its item's selected and flag fields from the shared selected-date state and
 * the list of marked date strings. It then draws the day in a 30 dp box whose shape, background,
 * border and text colour follow those fields. An accepted click reports the item's formatted date
 * and writes its date back into the shared state, so every cell redoes its selection check when it
 * recomposes.
 */
package com.ixnotix.compose.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.translate
import com.ixnotix.compose.util.CalendarUtils
import java.util.Date

/**
 * The outer list holds one inner list per pager page. The page value picks the inner list this
 * instance lays out, so it must be a valid index into that outer list.
 */
internal class DayItems(
    private val list: List<List<CalendarItem>>,
    private val page: Int,
    private val defaultDateSate: MutableState<Date>,
    private val markDateList: List<String>,
    private val onDateClick: ((String) -> Unit)?,
) : (LazyGridScope) -> Unit {
    override fun invoke(gridScope: LazyGridScope) {
        // Creates one grid item per day of the chosen page. The item's fields are changed here
        // during composition, so selection follows defaultDateSate each time a cell recomposes.
        gridScope.items(list[page].size) { index ->
            list[page][index].selected =
                CalendarUtils.areDatesEqualIgnoreTime(defaultDateSate.value, list[page][index].date)
            // The day is marked when its formatted date string appears in markDateList, and that
            // mark switches the circular border colour.
            list[page][index].flag = CalendarUtils.getCurrentDate(list[page][index].date) in markDateList
            // This value is remembered per cell, so each day keeps its own debounce window.
            val lastClickTime = remember { mutableStateOf(0L) }
            Box(modifier = Modifier
                .height(50.dp)
                .clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = null,
                    enabled = true,
                    onClick = {
                        // Ignores clicks within 500 ms of the last accepted one
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - 500 >= lastClickTime.value) {
                            onDateClick?.invoke(CalendarUtils.getCurrentDate(list[page][index].date))
                            // The shared state is set after the callback runs, which moves the
                            // selection. Cells that read the state recompose and redo the
                            // comparison that ignores time.
                            defaultDateSate.value = list[page][index].date
                            lastClickTime.value = currentTime
                        }
                    },
                ), contentAlignment = Alignment.Center) {
                // A today item shows a fixed marker string instead of its day of month. A selected
                // day is clipped to rounded corners before its background is drawn, and an
                // unselected one stays square.
                Text(
                    text = if (list[page][index].inToDay) {
                        "今"
                    } else {
                        CalendarUtils.getDayOfMonth(list[page][index].date).toString()
                    },
                    modifier = Modifier
                        .clip(RoundedCornerShape(if (list[page][index].selected) 19.dp else 0.dp))
                        .background(getCalendarDateBgColor(list[page][index]))
                        .border(
                            1.dp, if (list[page][index].flag) {
                                appMain
                            } else {
                                translate
                            }, CircleShape
                        )
                        .size(30.dp)
                        .wrapContentSize(Alignment.Center),
                    color = getCalendarDateTextColor(list[page][index]),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

}
