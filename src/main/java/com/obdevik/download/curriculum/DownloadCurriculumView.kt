/*
 * Builds a download screen where a tab row and a horizontal pager share one pager state, and each
 * page change is reported to the view model. An edit-mode flag observed from the view model stops
 * tab clicks and swipes while it is on, and adds bottom padding to the pager. Each course page
 * observes the view model's display list and UI state. It shows them through a catalog component,
 * or an empty view when the list has no items. Toggles, selections and item clicks on a page are
 * passed back to the same view model.
 */
package com.obdevik.download.curriculum

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obdevik.catalog.component.CatalogContentComponent
import com.obdevik.catalog.model.CatalogUiState
import com.obdevik.catalog.model.CourseNodeDisplay
import com.obdevik.common.utils.ArkToastUtils
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appMainBackGround
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.view.EmptyView

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Without an argument, the view model is made inside remember, so it lasts across recompositions
 * at this call site only.
 */
@Composable
fun CourseTabLayout(
    viewModel: DownloadCurriculumViewModel = remember { DownloadCurriculumViewModel() }
) {
    // The flag starts as false until the LiveData emits, so the pager opens unlocked.
    val isEditMode by viewModel.isEditModeLiveData().observeAsState(initial = false)
    val tabTitles = viewModel.tabTitles
    // The page count lambda reads tabTitles.size, which gives one pager page per title.
    val pagerState = rememberPagerState(pageCount = { tabTitles.size })
    val coroutineScope = rememberCoroutineScope()

    // ⭐ 编辑模式下禁止切换
    val canSwitch = !isEditMode

    // Keyed on Unit, this runs once while the composable stays in the composition. snapshotFlow
    // emits the current page (page 0 at first) and each later change. distinctUntilChanged drops
    // repeats, so onPageSelected fires once per new page.
    LaunchedEffect(Unit) {
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { page ->
                viewModel.onPageSelected(page)
            }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(appMainBackGround),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The indicator slides during a swipe. With tabs at left 0dp and 120dp, each 120dp wide,
        // and an offset fraction of 0.5, the offset is 120 × 0.5 = 60dp. The 30dp bar then sits at
        // 0 + 60 + (120 − 30) / 2 = 105dp.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = Color.White,

            indicator = { tabPositions ->
                val currentTab = tabPositions[pagerState.currentPage]

                val offset = if (pagerState.currentPage < tabPositions.lastIndex) {
                    (tabPositions[pagerState.currentPage + 1].left - currentTab.left) *
                            pagerState.currentPageOffsetFraction
                } else {
                    // The last tab has no right neighbour to move toward, so no offset is added.
                    0.dp
                }

                val indicatorWidth = 30.dp

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.BottomStart)
                        .offset(
                            x = currentTab.left + offset + (currentTab.width - indicatorWidth) / 2
                        )
                        .width(indicatorWidth)
                        .height(3.dp)
                        .background(
                            appMain,
                            RoundedCornerShape(2.dp)
                        )
                )
            }
        ) {
            // Tabs follow title order, so each tab index equals its pager page.
            tabTitles.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        // ⭐ 编辑模式禁止点击切换
                        if (canSwitch) {
                            // animateScrollToPage is a suspend call, so it runs in the remembered
                            // scope. The snapshotFlow collector then reports the page it lands on.
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(index)
                            }
                        }
                    },
                    text = {
                        Text(
                            text = title,
                            fontSize = 14.sp,
                            color = if (pagerState.currentPage == index) appMain else appText3
                        )
                    }
                )
            }
        }

        // userScrollEnabled only blocks swipes by the user; scrolling from code still works.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = if (isEditMode) 60.dp else 0.dp),
            userScrollEnabled = canSwitch
        ) { page ->
            when (page) {
                // Pages 0 and 1 both render CoursePage with the same view model, and any higher
                // page renders nothing.
                0 -> CoursePage(viewModel)
                1 -> CoursePage(viewModel)
            }
        }
    }
}

@Composable
fun CoursePage(viewModel: DownloadCurriculumViewModel) {

    // The list starts as an empty ArrayList, so the empty view shows until the LiveData emits.
    val displayList by viewModel.displayList.observeAsState(ArrayList())
    val catalogUiState by viewModel.catalogUiStateLiveData.observeAsState(initial = CatalogUiState())

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        if (displayList.size > 0) {
            CatalogContentComponent(
                list = displayList,
                model = viewModel,
                catalogToggle = { index: Int ->
                    viewModel.toggle(index)
                },
                onItemClick = { nodeData: CourseNodeDisplay ->
                    if (viewModel.catalogContext == null) {
                        // When catalogContext is null, a toast is shown and the click returns
                        // early. Otherwise chapterId is set to the clicked node's id before
                        // resourceJump, so the jump uses that chapter.
                        ArkToastUtils.showToast("目录上下文为空")
                        return@CatalogContentComponent
                    }
                    viewModel.studyGuideCatalogParams!!.catalogContext.chapterId = nodeData.node.id
                    viewModel.resourceJump(nodeData.node, viewModel.studyGuideCatalogParams!!)
                },
                onSelectClick = { nodeData: CourseNodeDisplay ->
                    viewModel.onNodeClick(nodeData)
                },
                state = catalogUiState,
            )
        } else {
            // This branch shows when the observed list has no items.
            EmptyView(
                top = 100.dp,
                imageRes = com.obdevik.catalog.R.mipmap.ic_catalog_downloaded_empty,
                tipsInfo = "暂无下载资源"
            )
        }
    }
}

/**
 * Fills the space with a centered Box that has no children.
 */
@Composable
fun HandoutPage() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
    }
}
