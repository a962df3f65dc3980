/*
 * Shows a side panel of AI study tabs for one video, with one pager page per entry of
 * aiStudentAssistanceList and the content chosen by its CourseTabType. The panel gets its business
 * id, type, tab list, play position and starting tab from the fragment arguments in initView, and
 * refAiStudentAssistance can replace them later. Data loads go through
 * mViewModel.requestAiDataIfNeeded from two places: a change of the (businessId, type) pair in
 * currentVideoState, and a change of the pager's settled page. The tab views read the view model's
 * LiveData, and user actions go back to the host through seekToListener and onTabChangeListener.
 */
package com.obdevik.ccvideo.fragment.ai

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.model.CourseSummary
import com.obdevik.common.basemvvm.view.BaseComposeFragment
import com.obdevik.livemodule.live.room.SensorOrientationManger
import com.ixnotix.compose.theme.translate_70
import com.ixnotix.compose.view.LoadState
import com.ixnotix.compose.view.SkeletonScreen
import com.qh.tool.log.QHLog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class AiStudentAssistanceFragment : BaseComposeFragment<AiStudentAssistanceViewModel>() {

    companion object {
        const val TAG = "AiStudentAssistanceFragment"
    }

    /**
     * businessId and type are always passed together to the view model to pick which video's AI
     * data to request.
     */
    var businessId = 0
    var type = 0
    /**
     * Both listeners default to empty lambdas, so seeks and tab changes do nothing until the host
     * assigns them.
     */
    var seekToListener: (position: Long) -> Unit = {}
    var onTabChangeListener: (tab: CourseTabType) -> Unit = {}

    /**
     * Index of the chosen tab. The pager uses it as its initial page and the video-change effect
     * uses it as its scroll target. It is a plain var and not Compose state, so changing it alone
     * does not recompose anything.
     */
    private var selectedTab = 0

    /**
     * 存储当前的视频状态
     */
    private val currentVideoState = mutableStateOf(Pair(0, 0))

    /**
     * The list order defines the pager pages. pageCount is a lambda that reads this property, so
     * assigning a new list changes the page count.
     */
    var aiStudentAssistanceList: MutableList<CourseTabType> = mutableListOf()

    /**
     * requireArguments throws if the fragment has no arguments. The function list is cast without
     * a check, so a wrong type only fails when its elements are used.
     */
    override fun initView(mView: View) {
        businessId = requireArguments().getInt("extra_ai_student_business_id")
        type = requireArguments().getInt("extra_ai_student_type")
        @Suppress("UNCHECKED_CAST")
        aiStudentAssistanceList =
            requireArguments().getSerializable("extra_ai_student_function_list") as MutableList<CourseTabType>
        val currentPosition = requireArguments().getLong("extra_ai_student_current_position")
        // Clamps the requested tab into the list. For example, index 5 with 3 tabs becomes 2. With
        // an empty list the upper bound is raised to 0, so the index becomes 0.
        selectedTab = requireArguments()
            .getInt("extra_ai_student_initial_tab_index", 0)
            .coerceIn(0, (aiStudentAssistanceList.size - 1).coerceAtLeast(0))

        // Sets the pair that the first run of the video-change effect will use.
        currentVideoState.value = Pair(businessId, type)
        mViewModel.setCurrentPosition(currentPosition)
    }

    /**
     * 更新播放位置
     */
    fun updatePosition(position: Long) {
        mViewModel.setCurrentPosition(position)
        QHLog.i("updatePosition","updatePosition $position")
    }

    /**
     * Replaces the video and tab list while the fragment stays on screen. The tab resets to the
     * first one only when businessId or type changes. For the same video the old index is kept and
     * clamped, so tab 3 with a new list of 2 tabs becomes 1.
     */
    fun refAiStudentAssistance(
        businessId: Int = 0,
        type: Int = 0,
        currentPlayPosition: Long = 0,
        functionList: MutableList<CourseTabType>
    ) {
        if (this.businessId != businessId || this.type != type) {
            selectedTab = 0
        }
        this.businessId = businessId
        this.type = type
        aiStudentAssistanceList = functionList
        selectedTab = selectedTab.coerceIn(0, (aiStudentAssistanceList.size - 1).coerceAtLeast(0))

        // If businessId and type are unchanged, this write does not restart the effect, so no
        // reload starts from it.
        currentVideoState.value = Pair(businessId, type)
        mViewModel.setCurrentPosition(currentPlayPosition)
    }


    @Composable
    override fun pageContent() {
        // The observeAsState defaults are shown until each LiveData first emits.
        val currentCourseSummary by mViewModel.courseSummaryLiveData.observeAsState(CourseSummary())
        val courseChapterList by mViewModel.aiAutoChaptersList.observeAsState(mutableListOf())
        val courseWarePPTList by mViewModel.aiAssistantPPTList.observeAsState(mutableListOf())
        val manuScriptList by mViewModel.manuScriptList.observeAsState(mutableListOf())
        val currentPosition by mViewModel.currentPositionLiveData.observeAsState(0)

        val loadState by mViewModel.loadCatalogState.observeAsState(LoadState.Loading)

        // initialPage only applies when the state is first created. Later changes to selectedTab
        // reach the pager only through scrollToPage in the effect below.
        val pagerState = rememberPagerState(
            initialPage = selectedTab,
            pageCount = { aiStudentAssistanceList.size }
        )

        LaunchedEffect(currentVideoState.value) {
            // The settled page does not change here, so the collector below would not load the new video.
            if (pagerState.settledPage == selectedTab) {
                aiStudentAssistanceList.getOrNull(selectedTab)?.let {
                    mViewModel.requestAiDataIfNeeded(businessId, type, it)
                }
            }
            // Scrolling changes the settled page, and then the collector below requests the data
            // for the new tab.
            if (pagerState.currentPage != selectedTab) {
                pagerState.scrollToPage(selectedTab)
            }
        }

        // 页面稳定后同步选中标签并加载数据
        LaunchedEffect(pagerState) {
            // The first emission is the initial settled page, so the first composition also loads
            // data. collectLatest cancels an unfinished block when a newer page settles, and
            // distinctUntilChanged skips repeats.
            snapshotFlow { pagerState.settledPage }
                .distinctUntilChanged()
                .collectLatest { page ->
                    selectedTab = page
                    // A page outside the list gives null, so neither the listener nor a load is
                    // called.
                    val tabType = aiStudentAssistanceList.getOrNull(page) ?: return@collectLatest
                    onTabChangeListener.invoke(tabType)

                    //更新数据
                    mViewModel.requestAiDataIfNeeded(businessId, type, tabType)
                }
        }


        // The empty weighted Box takes all width left of the close handle and the panel, which
        // pushes them to the right edge.
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            Box(modifier = Modifier
                .weight(1f)
                .fillMaxHeight()) {

            }

            // Debounce window of 500 ms. lastClickTime starts at 0, so the first click always
            // passes. A click at 1000 ms closes the panel; a click at 1300 ms is ignored because
            // 800 < 1000; a click at 1500 ms would pass.
            var lastClickTime by remember { mutableStateOf(0L) }
            Image(
                painter = painterResource(id = R.mipmap.ic_ai_student_assistance_close),
                contentDescription = null,
                modifier = Modifier
                    .width(16.dp)
                    .height(60.dp)
                    .clickable(interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = true, onClick = {
                            val curTimeMillis = System.currentTimeMillis()
                            if (curTimeMillis-500 >= lastClickTime) {
                                // Pops the top entry of the parent fragment manager's back stack.
                                parentFragmentManager.popBackStack()
                                lastClickTime = curTimeMillis
                            }
                        }),
            )


            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(translate_70)
                    .width(if (SensorOrientationManger.isPad(context)) 380.dp else 274.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title bar shares pagerState with the pager, so tab taps and swipes move the
                // same state.
                AiStudentAssistanceTitleBar(aiStudentAssistanceList, pagerState)

                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 12.dp),
                    pageSize = PageSize.Fill,
                    userScrollEnabled = true
                ) { page ->

                  SkeletonScreen(
                        loadState = loadState,
                        loadRetry = { mViewModel.getAiStudentAssistance(businessId, type, aiStudentAssistanceList[pagerState.currentPage]) },
                        loadFailedContent = {

                        }
                    ) {
                        // Each tab type picks its own view. Any other CourseTabType shows empty
                        // content inside the skeleton.
                        if (aiStudentAssistanceList[page] == CourseTabType.SUMMARY) {
                            CourseSummaryView(currentCourseSummary)
                        } else if (aiStudentAssistanceList[page] == CourseTabType.CHAPTER_OVERVIEW) {
                            // The position-based views get seekTo, so a tap on an entry reaches
                            // the host's seekToListener.
                            ChapterOverviewView(courseChapterList, currentPosition, this@AiStudentAssistanceFragment::seekTo)
                        } else if (aiStudentAssistanceList[page] == CourseTabType.COURSEWARE) {
                            CourseWareViewChapterList(courseWarePPTList, currentPosition,this@AiStudentAssistanceFragment::seekTo)
                        } else if (aiStudentAssistanceList[page] == CourseTabType.MANUSCRIPT) {
                            ManuScriptView(manuScriptList, currentPosition,this@AiStudentAssistanceFragment::seekTo)
                        }
                    }

                }
            }

        }


    }

    override fun onBindViewModel(): Class<AiStudentAssistanceViewModel> {
        return AiStudentAssistanceViewModel::class.java
    }

    override fun initData() {
    }

    override fun initViewObservable() {
    }

    /**
     * Forwards the seek position unchanged to whatever listener the host set.
     */
    fun seekTo(position: Long) {
        seekToListener.invoke(position)
    }

    /**
     * 标题栏
     */
    @Composable
    fun AiStudentAssistanceTitleBar(
        tabTitles: MutableList<CourseTabType> = mutableListOf(
            CourseTabType.SUMMARY,
            CourseTabType.CHAPTER_OVERVIEW,
            CourseTabType.COURSEWARE
        ),
        pagerState: PagerState = rememberPagerState(
            initialPage = 0,
            pageCount = { aiStudentAssistanceList.size }
        )
    ) {
        val scope = rememberCoroutineScope()
        val unselectedTextColor = Color.White
        val selectedTextColor = Color.White
        val indicatorWidth = 16.dp
        val indicatorHeight = 4.dp
        val indicatorColor = Color(0xFFFF6600)
        val indicatorRadius = 2.dp

        // With more than 4 tabs the row scrolls horizontally, and both the side padding and the
        // per-tab end padding drop to 0 dp.
        val scrollEnable = tabTitles.size > 4

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = if (scrollEnable) 0.dp else 20.dp)
                .height(52.dp)
                .horizontalScroll(rememberScrollState(), scrollEnable),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = if (scrollEnable) Arrangement.SpaceBetween else Arrangement.Start
        ) {
            tabTitles.forEachIndexed { index, title ->
                var lastClickTime by remember { mutableStateOf(0L) }
                Column(
                    modifier = Modifier
                        .padding(end = if (scrollEnable) 0.dp else 22.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = true
                        ) {
                            val curTimeMillis = System.currentTimeMillis()
                            if (curTimeMillis-500 >= lastClickTime) {
                                // animateScrollToPage is a suspend function, so it runs in the
                                // composition's scope. When the animation settles, the collector
                                // in pageContent loads the tab.
                                scope.launch {
                                    pagerState.animateScrollToPage(index)
                                }
                                lastClickTime = curTimeMillis
                            }
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The highlight follows currentPage, which can switch partway through a swipe,
                    // before the page settles and its data is requested.
                    val isSelected = pagerState.currentPage == index
                    Text(
                        text = title.desc,
                        color = if (isSelected) selectedTextColor else unselectedTextColor,
                        fontSize = 14.sp
                    )
                    // The selected column adds 6 dp of spacing plus the 4 dp indicator, which is
                    // 10 dp, the same as the unselected spacer, so all tab labels stay vertically
                    // aligned.
                    if (isSelected) {
                        Spacer(modifier = Modifier.height(6.dp))
                        Box(
                            modifier = Modifier
                                .width(indicatorWidth)
                                .height(indicatorHeight)
                                .background(indicatorColor, RoundedCornerShape(indicatorRadius))
                        ) { }
                    } else {
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            }
        }
    }


}
