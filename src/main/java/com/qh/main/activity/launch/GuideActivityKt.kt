/*
 * Shows an onboarding guide as a horizontal pager, with one full-page image per entry of the view
 * model's `guidList` LiveData. `GuidePage` picks a size for the image from the window width class
 * and creates the pager state, whose page count follows the list size. `GuidePageCompact` observes
 * the same list to draw each page and the page indicator. Only the last page adds a start button,
 * which posts a finish event through the model and then routes to the home page.
 */
@file:JvmName("GuideActivityKt")

package com.qh.main.activity.launch

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.iservice.MainServiceARouter
import com.ixnotix.compose.other.QhHorizontalPagerIndicator
import com.ixnotix.compose.theme.appGuidNoSelect
import com.ixnotix.compose.theme.appMain

@Composable
fun GuidePage(wsc: WindowSizeClass? = null, model: GuidViewModel = GuidViewModel()) {
    Scaffold {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Starts as an empty list, so the pager has zero pages until the LiveData delivers a
            // value.
            val guidList = model.guidList.observeAsState(arrayListOf())
            // The page-count lambda reads the observed state, so a new list emission changes the
            // page count without rebuilding the pager state.
            val state = rememberPagerState { guidList.value.size }
            // A null `wsc` falls into `else`. That branch uses the same 400 dp-wide, full-height
            // size as Medium and Expanded, so only Compact stretches the image across the whole
            // width.
            when (wsc?.widthSizeClass) {
                WindowWidthSizeClass.Compact -> {
                    GuidePageCompact(model, state, Modifier.fillMaxSize())
                }

                WindowWidthSizeClass.Medium, WindowWidthSizeClass.Expanded -> {
                    GuidePageCompact(
                        model, state, Modifier
                            .fillMaxHeight()
                            .width(400.dp))
                }

                else -> {
                    GuidePageCompact(
                        model, state, Modifier
                            .fillMaxHeight()
                            .width(400.dp))
                }
            }
        }
    }
}

@Composable
private fun GuidePageCompact(model: GuidViewModel, state: PagerState, modifier: Modifier) {
    // The passed `state` already has a page count from `GuidePage`; this second observation only
    // supplies the resource ids that `painterResource` looks up for each page index.
    val guidList = model.guidList.observeAsState(arrayListOf())
    LaunchedEffect(state) {
        snapshotFlow { state.currentPage }.collect { page -> }
    }
    HorizontalPager(
        state = state,
        Modifier.fillMaxSize(),
    ) { page ->
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The width-dependent `modifier` from `GuidePage` is applied here, so it sizes only
            // the image. `FillBounds` stretches the image to that box without keeping its aspect
            // ratio.
            Image(
                painter = painterResource(guidList.value[page]),
                contentDescription = "Page: $page",
                modifier = modifier
                    .background(Color.White),
                contentScale = ContentScale.FillBounds
            )
            // Drawn inside every page's Box, so each page carries its own copy of the indicator
            // over the bottom of its image.
            QhHorizontalPagerIndicator(
                pagerState = state,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp),
                activeColor = appMain,
                inactiveColor = appGuidNoSelect
            )
            // Only the final index shows the button. For a list of 3, that is page 2.
            if (page == guidList.value.size - 1) {
                // This is remembered inside the last page's composition, so the click timestamp
                // lives only as long as that page stays composed.
                val lastClickTime = remember { mutableStateOf(0L) }
                // Used with `indication = null`, so taps on the button show no ripple.
                val source = remember { MutableInteractionSource() }
                Row(
                    modifier = Modifier
                        .padding(bottom = 50.dp)
                        .height(40.dp)
                        .width(150.dp)
                        .align(Alignment.BottomCenter)
                        .clip(RoundedCornerShape(65.dp))
                        .background(brush = Brush.horizontalGradient(listOf(appMain, Color(0xFFFF9346))))
                        .clickable(interactionSource = source, indication = null, enabled = true){
                            // ignore clicks within 500 ms of the previous accepted one
                            val now = System.currentTimeMillis()
                            // Example: a first tap at t=1000 is accepted because 500 ≥ 0. A tap at
                            // 1300 is dropped because 800 < 1000. A tap at 1600 is accepted
                            // because 1100 ≥ 1000.
                            if (now - 500 >= lastClickTime.value){
                                // The finish event is posted first, then navigation is started
                                // from whichever activity `BaseApplication` reports as current.
                                model.postFinishActivityEvent()
                                val activity = BaseApplication.currentActivity()
                                MainServiceARouter.service.goToHomePage(activity)
                                // Only accepted taps update the timestamp, so dropped taps do not
                                // extend the 500 ms window.
                                lastClickTime.value = now
                            }
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        "立即开始",
                        fontSize = 16.sp,
                        color = Color.White
                    )
                }
            }
        }
    }
}
