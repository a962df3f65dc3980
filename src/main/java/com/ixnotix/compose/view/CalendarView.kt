/*
 * Calendar pager composables that share one private CalendarPager. buildCalendarPages turns a date
 * range into pages of day cells, 7 per row. pageOf maps a date to the page that holds it. The
 * phone and tablet entries map their parameters onto CalendarPager, which keeps the selected day
 * and the month title in state. It moves the page on a new selectionDate and passes each settled
 * page to a collector along with onPageChange. Month pages draw dots for marked days only when
 * showDots is set.
 */
package com.ixnotix.compose.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnotix.compose.theme.appColorCCC
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.theme.translate
import com.ixnotix.compose.util.CalendarUtils
import com.ixnotix.compose.util.click
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

/**
 * Monday-first headers, matching pages that toMonday aligns to Monday.
 */
private val WEEK_TITLES = listOf("一", "二", "三", "四", "五", "六", "日")

/** Background of a day cell: the brand colour when selected. */
fun getCalendarDateBgColor(item: CalendarItem): Color = if (item.selected) appMain else translate

/** Text colour of a day cell: white when selected, grey outside the shown month. */
fun getCalendarDateTextColor(item: CalendarItem): Color = when {
    // Selection is checked first, so a selected day outside the month still gets white text.
    item.selected -> Color.White
    !item.inMonth -> appColorCCC
    else -> appText3
}

/**
 * Phone calendar paging by month or week. [activeDates] ("yyyy-MM-dd") are ringed; [loadCourse]
 * gets the first and last day of each page shown; [onDateClick] the tapped day. Without
 * [startDate]/[endDate] the pages span a year either side of [selectionDate]. The other
 * parameters are the names some screens use for the same things.
 */
@Composable
fun PhoneCalendarView(
    calendarType: CalendarType = CalendarType.MONTH,
    selectionDate: Date = Date(),
    modifier: Modifier? = null,
    activeDates: List<String> = emptyList(),
    loadCourse: ((String, String) -> Unit)? = null,
    onDateClick: ((String) -> Unit)? = null,
    startDate: Date? = null,
    endDate: Date? = null,
    datesWithData: List<String>? = null,
    onWeekChange: ((String, String) -> Unit)? = null,
    onDateSelected: ((Date) -> Unit)? = null,
) {
    // datesWithData wins over activeDates, and loadCourse wins over onWeekChange. A tap calls both
    // click callbacks; onDateSelected gets the parsed day, which falls back to the current time if
    // it does not parse.
    CalendarPager(
        calendarType = calendarType,
        selectionDate = selectionDate,
        modifier = modifier ?: Modifier.fillMaxWidth(),
        markDates = datesWithData ?: activeDates,
        onPageChange = loadCourse ?: onWeekChange,
        onDateClick = { day ->
            onDateClick?.invoke(day)
            onDateSelected?.invoke(CalendarUtils.parseDate(day))
        },
        startDate = startDate,
        endDate = endDate,
        showDots = false,
    )
}

/** Tablet calendar: a month pager whose days with data carry a dot. */
@Composable
fun HdCalendarView(
    selectionDate: Date = Date(),
    modifier: Modifier = Modifier,
    activeDates: List<String> = emptyList(),
    loadCourse: ((String, String) -> Unit)? = null,
    onDateClick: ((String) -> Unit)? = null,
) {
    // Always month paging with no explicit range, so the pages span a year either side of
    // selectionDate.
    CalendarPager(
        calendarType = CalendarType.MONTH,
        selectionDate = selectionDate,
        modifier = modifier,
        markDates = activeDates,
        onPageChange = loadCourse,
        onDateClick = onDateClick,
        startDate = null,
        endDate = null,
        showDots = true,
    )
}

/**
 * Holds the pager, the header with arrows and title, the weekday row and the per-page day grid,
 * with an optional overlay of dots.
 */
@Composable
private fun CalendarPager(
    calendarType: CalendarType,
    selectionDate: Date,
    modifier: Modifier,
    markDates: List<String>,
    onPageChange: ((String, String) -> Unit)?,
    onDateClick: ((String) -> Unit)?,
    startDate: Date?,
    endDate: Date?,
    showDots: Boolean,
) {
    // selectionDate is not a key, so the range stays the one built around the first selection. A
    // later date outside it makes pageOf fall back to page 0.
    val pages = remember(calendarType, startDate, endDate) {
        buildCalendarPages(calendarType, startDate ?: shiftYears(selectionDate, -1), endDate ?: shiftYears(selectionDate, 1))
    }
    // The page count lambda reads pages.size, so it follows the remembered list.
    val pagerState = rememberPagerState(initialPage = pageOf(pages, selectionDate)) { pages.size }
    // Seeded once; after that only the effect below rewrites it from outside. It is handed to
    // DayItems for each page.
    val selectedDate = remember { mutableStateOf(selectionDate) }
    val monthTitle = remember { mutableStateOf(CalendarUtils.getCurrentMonthTitle(selectionDate)) }
    // The arrow click handlers are not suspend functions, so page scrolls are launched in this
    // composition-bound scope.
    val scope = rememberCoroutineScope()

    // A new selection from outside moves the highlight and the page.
    LaunchedEffect(selectionDate) {
        selectedDate.value = selectionDate
        // The effect also runs on first composition, where the page already equals initialPage.
        pagerState.scrollToPage(pageOf(pages, selectionDate))
    }
    // Each settled page updates the title and asks for the page's data.
    LaunchedEffect(pagerState, pages) {
        // Keyed on pages too, so rebuilt pages restart collection with the new list.
        snapshotFlow(CurrentPageGetter(pagerState)).collect(MonthChangeCollector(monthTitle, pages, onPageChange))
    }

    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The bound check stops taps on the first page. click's default 500 ms debounce drops
            // quick repeat taps.
            Text(
                text = "‹",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .click { if (pagerState.currentPage > 0) scope.launch { PreviousPageScroll(pagerState)(this) } },
                color = appText3,
                fontSize = 22.sp,
            )
            Text(
                text = monthTitle.value,
                modifier = Modifier.weight(1f),
                color = appText3,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center,
            )
            // Mirrors the previous arrow with the last index as its bound.
            Text(
                text = "›",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .click { if (pagerState.currentPage < pages.size - 1) scope.launch { NextPageScroll(pagerState)(this) } },
                color = appText3,
                fontSize = 22.sp,
            )
        }
        val titleItem = remember { MonthTitleItem(WEEK_TITLES) }
        // A fixed 45 dp height with scrolling off makes the lazy grid a static row of 7 labels.
        LazyVerticalGrid(columns = GridCells.Fixed(7), modifier = Modifier.height(45.dp), userScrollEnabled = false) {
            items(WEEK_TITLES.size) { index -> titleItem(this, index) }
        }
        // Top alignment keeps 5-row and 6-row month pages aligned at the top edge.
        HorizontalPager(state = pagerState, verticalAlignment = Alignment.Top) { page ->
            val rows = pages[page].size / 7
            Box {
                // The height is fixed from the row count: 35 cells give 5 rows and 250 dp, and a
                // week page gives 1 row and 50 dp.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(7),
                    modifier = Modifier.height((rows * 50).dp),
                    userScrollEnabled = false,
                    content = DayItems(pages, page, selectedDate, markDates, onDateClick),
                )
                // The overlay repeats the grid's layout (50 dp rows, 7 equal-weight cells) so that
                // each dot lands at the bottom centre of its day.
                if (showDots) {
                    Column {
                        for (row in 0 until rows) {
                            Row(modifier = Modifier.height(50.dp)) {
                                for (col in 0 until 7) {
                                    // Every page length is a multiple of 7, so row * 7 + col stays
                                    // in range.
                                    val item = pages[page][row * 7 + col]
                                    Box(
                                        modifier = Modifier
                                            .weight(1f)
                                            .height(50.dp),
                                        contentAlignment = Alignment.BottomCenter,
                                    ) {
                                        // Each cell is formatted and then searched for in the
                                        // list, so the matching string must be exactly
                                        // "yyyy-MM-dd".
                                        if (CalendarUtils.getCurrentDate(item.date) in markDates) {
                                            Canvas(modifier = Modifier.size(4.dp), onDraw = CircleDrawer)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Calendar.add clamps the day of month, so a leap day moves to the 28th.
 */
private fun shiftYears(date: Date, years: Int): Date =
    Calendar.getInstance().apply { time = date; add(Calendar.YEAR, years) }.time

/** Index of the page that holds [date] as an in-month day, or 0. */
private fun pageOf(pages: List<List<CalendarItem>>, date: Date): Int =
    pages.indexOfFirst { page -> page.any { it.inMonth && CalendarUtils.areDatesEqualIgnoreTime(it.date, date) } }
        .coerceAtLeast(0)

/**
 * Pages from the month (or week) of [start] to that of [end]. Month pages run from the Monday on
 * or before the 1st to the Sunday on or after the last day; week pages are Monday to Sunday and
 * count every day as in the month.
 */
internal fun buildCalendarPages(type: CalendarType, start: Date, end: Date): List<List<CalendarItem>> {
    // Taken once so every cell is compared with the same instant.
    val today = Date()
    val pages = ArrayList<List<CalendarItem>>()
    // Times are cleared so the after() checks compare whole days only.
    val cursor = Calendar.getInstance().apply { time = start; clearTime() }
    val last = Calendar.getInstance().apply { time = end; clearTime() }
    if (type == CalendarType.MONTH) {
        // Stepping by month from the 1st never skips a month; from the 31st, add would clamp to a
        // shorter month's end.
        cursor.set(Calendar.DAY_OF_MONTH, 1)
        // cursor is the 1st of a month, so the month containing end is still included. The default
        // two-year span gives 25 pages.
        while (!cursor.after(last)) {
            val month = cursor.get(Calendar.MONTH)
            // A clone, so walking the days leaves cursor on the 1st.
            val day = (cursor.clone() as Calendar).apply { toMonday() }
            val monthEnd = (cursor.clone() as Calendar).apply {
                set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
            }
            val items = ArrayList<CalendarItem>()
            // Runs past the month end until the row is full. Example: a 31-day month starting on
            // Wednesday gets 2 leading days and 31 days, padded to 35 cells.
            while (!day.after(monthEnd) || items.size % 7 != 0) {
                // Leading and trailing days from the neighbouring months get inMonth = false.
                items.add(CalendarItem(day.time, day.get(Calendar.MONTH) == month, CalendarUtils.areDatesEqualIgnoreTime(day.time, today)))
                day.add(Calendar.DAY_OF_MONTH, 1)
            }
            pages.add(items)
            cursor.add(Calendar.MONTH, 1)
        }
    } else {
        // In week mode, cursor itself walks the days, so each page starts on the Monday after the
        // previous one.
        cursor.toMonday()
        while (!cursor.after(last)) {
            val items = ArrayList<CalendarItem>()
            repeat(7) {
                items.add(CalendarItem(cursor.time, true, CalendarUtils.areDatesEqualIgnoreTime(cursor.time, today)))
                cursor.add(Calendar.DAY_OF_MONTH, 1)
            }
            pages.add(items)
        }
    }
    // Empty only when the 1st of start's month (or its Monday) falls after end; the pager then has
    // no pages.
    return pages
}

private fun Calendar.clearTime() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

private fun Calendar.toMonday() {
    // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so this gives the days back to Monday.
    // Monday (2) gives 0, Saturday (7) gives 12 % 7 = 5 and Sunday (1) gives 6.
    val back = (get(Calendar.DAY_OF_WEEK) + 5) % 7
    add(Calendar.DAY_OF_MONTH, -back)
}
