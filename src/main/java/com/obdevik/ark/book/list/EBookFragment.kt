/*
 * Shows the user's e-book courses in a Compose fragment: a skeleton while the first load runs,
 * then either an empty state with a buy link or a pull-to-refresh list. Data flows from the
 * EBookListViewModel LiveData (loadState, isRefreshing, bookCourseData) into the composables. User
 * actions flow back as getBookCourseList and deleteBookCourse calls. The list opens with a
 * learning-duration summary row, then shows one card per course; courses with status 3 get a card
 * that swipes left to reveal a delete button. Taps on any card go to handleCourseClick, which
 * picks navigation or a toast from the course status and subject template.
 */
package com.obdevik.ark.book.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdevik.ark.R
import com.obdevik.ark.book.base.EBookMainModel
import com.obdevik.ark.model.book.Subject
import com.obdevik.ark.router.StudyARouterTurn
import com.obdevik.common.basemvvm.view.BaseComposeFragment
import com.obdevik.common.bean.study.CourseInfo
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.network.cookie.GlobalConfig
import com.ixnotix.compose.refresh.ultraswiperefresh.NestedScrollMode
import com.ixnotix.compose.refresh.ultraswiperefresh.UltraSwipeRefresh
import com.ixnotix.compose.refresh.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.ixnotix.compose.refresh.ultraswiperefresh.indicator.classic.ClassicRefreshHeader
import com.ixnotix.compose.refresh.ultraswiperefresh.rememberUltraSwipeRefreshState
import com.ixnotix.compose.theme.appMainBackGround
import com.ixnotix.compose.view.EmptyView
import com.ixnotix.compose.view.LoadState
import com.ixnotix.compose.view.SkeletonScreen
import kotlinx.coroutines.launch

class EBookFragment : BaseComposeFragment<EBookListViewModel>() {
    companion object {
        fun getInstance(): EBookFragment {
            return EBookFragment()
        }
    }

    /**
     * Read and then cleared by initData, so only the first initData call on this fragment instance
     * passes true to getBookCourseList.
     */
    var isLoadSkeleton = true

    /**
     * Observes loadState starting from Loading, so the skeleton stays until the ViewModel posts
     * another state. SkeletonScreen picks the skeleton, content or retry view from it, and its
     * retry path reloads with true, the same argument the first load uses.
     */
    @Composable
    override fun pageContent() {
        val loadState by mViewModel.loadState.observeAsState(initial = LoadState.Loading)
        SkeletonScreen(
            loadState = loadState,
            restartRefresh = {
                mViewModel.getBookCourseList(true)
            },
            skeletonView = {
                BookListShimmerSkeleton()
            },
            contentView = { BookList() }
        )
    }

    /**
     * Chooses between the empty view and the refreshable list from the course list currently held
     * by bookCourseData, and recomposes whenever that LiveData or isRefreshing changes.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun BookList() {
        val state = rememberUltraSwipeRefreshState()
        val refreshing by mViewModel.isRefreshing.observeAsState(initial = false)
        val scope = rememberCoroutineScope()
        val viewModel = remember { EBookListViewModel() }
        val eBookData = mViewModel.bookCourseData.observeAsState()
        if (eBookData.value!!.bookCourseList.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopCenter,
            ) {
                // The buy action opens the common web view on the H5 base URL from GlobalConfig
                // with the productListEBook path appended.
                EmptyView(
                    modifier = Modifier.padding(
                        top = 20.dp,
                        bottom = 20.dp
                    ),
                    width = 100.dp,
                    isShowNoStudy = true,
                    goBuyClick = {
                        WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                            requireContext(),
                            "电子书列表",
                            GlobalConfig.getInstance().ARK_H5_BASE_URL + "productListEBook"
                        )
                    },
                    icon = R.mipmap.ic_study_book_no_data,
                    title = "您还没有电子书哦～",
                    buyText = "去购买",
                )
            }
        } else {
            // remember keeps this list across recompositions, and the loop below only appends to
            // it. When the course list shrinks, the extra states stay and existing indices keep
            // their states.
            val isDrag = remember {
                mutableStateListOf<DismissState>()
            }
            eBookData.value!!.bookCourseList.forEachIndexed { index, _ ->
                //给每条数据添加一个拖拽状态
                if (index >= isDrag.size) {
                    isDrag.add(DismissState(DismissValue.Default))
                }
            }
            // Copying the ViewModel flag into the swipe-refresh state on every composition is what
            // stops the header spinner once the ViewModel sets isRefreshing back to false.
            state.isRefreshing = refreshing
            UltraSwipeRefresh(
                state = state,
                onRefresh = {
                    scope.launch {
                        // Pull-to-refresh reloads with false, unlike the first load and the
                        // skeleton retry, which both pass true.
                        mViewModel.getBookCourseList(false)
                    }
                },
                onLoadmore = {},
                modifier = Modifier
                    .background(appMainBackGround)
                    .fillMaxSize(),
                headerScrollMode = NestedScrollMode.Translate,
                footerScrollMode = NestedScrollMode.Translate,
                headerIndicator = {
                    ClassicRefreshHeader(it)
                },
                footerIndicator = {
                    ClassicRefreshFooter(it)
                }
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // The first row is always the summary of total video and book learning
                    // durations, so course rows begin at list position 1.
                    item {
                        EReadStudyData(
                            eBookData.value!!.totalVideoLearnDuration,
                            eBookData.value!!.totalBookLearnDuration
                        )
                    }
                    var bookCourseList = eBookData.value!!.bookCourseList
                    // Only status 3 rows are swipeable. Every other status gets a plain card with
                    // the same 20dp side and 12dp top padding, so both kinds line up. The delete
                    // lambda reads bookCourseList[index] at tap time from the list captured in
                    // this composition.
                    items(bookCourseList.size) { index ->
                        if (bookCourseList[index].status == 3) {
                            // key(id) binds the swipe state remembered inside SwipeToRevealCard to
                            // the course id rather than the row position, so after a deletion the
                            // next course does not inherit an open offset.
                            key(bookCourseList[index].id) {
                            SwipeToRevealCard(
                                bookCourseList[index],
                                {
                                    mViewModel.deleteBookCourse(bookCourseList[index])
                                },
                                onClickCourse = {
                                    bookCourse, isSwiping ->
                                handleCourseClick(bookCourse,isSwiping)
                                }
                            )
                            }
                        } else {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 20.dp, end = 20.dp, top = 12.dp)
                                    .height(IntrinsicSize.Min),
                                contentAlignment = Alignment.TopStart
                            ) {
                                EReadStudyCard(
                                    bookCourseList[index],
                                    onItemClick = {
                                        bookCourse, isSwiping ->
                                        handleCourseClick(bookCourse,isSwiping)
                                    }
                                )
                            }
                        }
                    }

                    // Leaves 50dp of empty space below the last card.
                    item {
                        Spacer(modifier = Modifier.height(50.dp))
                    }
                }
            }

        }
    }

    /**
     * Stacks a red delete panel under the course card and lets the card slide left to uncover it.
     * The swipeable modifier on the outer box drives swipeableState, and its offset moves the
     * foreground. The background fills the same bounds through matchParentSize and
     * IntrinsicSize.Min, so it is as tall as the card.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun SwipeToRevealCard(
        courseInfo: CourseInfo,
        onDelete: () -> Unit,
        onClickCourse: (CourseInfo,Boolean) -> Unit,
    ) {
        val density = LocalDensity.current
        val cardWidth = 80.dp
        val cardWidthPx = with(density) { cardWidth.toPx() }
        val swipeableState = rememberSwipeableState(initialValue = 0)
        // Worked example: at density 3.0, 80dp is 240px, so offset 0 maps to state 0 (closed) and
        // -240px maps to state 1 (open).
        val anchors = mapOf(0f to 0, -cardWidthPx to 1) // 0 表示默认，-cardWidthPx 表示完全滑动
        // Counts the card as swiping only once it has moved more than 5px left, so small drift
        // near the closed anchor still reads as closed. The flag reaches both the card and the
        // click handler.
        val isSwiping = swipeableState.offset.value < -5f
        // FractionalThreshold(0.3f) settles on the other anchor once a drag passes 30% of the gap
        // between anchors, which is 72px in the example above. resistance = null gives no
        // rubber-band effect past the two anchors.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, top = 12.dp)
                .swipeable(
                    state = swipeableState,
                    anchors = anchors,
                    orientation = Orientation.Horizontal,
                    thresholds = { _, _ -> FractionalThreshold(0.3f) },
                    resistance = null
                )
                .height(IntrinsicSize.Min),
            contentAlignment = Alignment.TopStart
        ) {
            // 背景删除按钮
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(Color(0xFFF84508), shape = RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.CenterEnd
            ) {
                // The tap target is the rightmost 80dp, the same width as the open anchor, so a
                // fully opened card exposes exactly this column. Tapping it calls onDelete.
                Column(
                    modifier = Modifier
                        .width(cardWidth)
                        .fillMaxHeight()
                        .clickable { onDelete() },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_study_book_english_remove),
                        contentDescription = "删除",
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(Modifier.height(6.dp))
                    Text(
                        text = "删除",
                        color = Color.White,
                        fontSize = 14.sp
                    )
                }
            }

            // 前景卡片（响应滑动）
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset { IntOffset(swipeableState.offset.value.toInt(), 0) },
                contentAlignment = Alignment.TopStart
            ) {
                // Drawn after the background box, so at offset 0 it covers the delete panel
                // completely.
                EReadStudyCard(
                    courseInfo,
                    isSwiping,
                    onItemClick = {
                        bookCourse, isSwiping->
                        onClickCourse(bookCourse,isSwiping)
                    }
                )
            }
        }
    }

    override fun onBindViewModel(): Class<EBookListViewModel> = EBookListViewModel::class.java

    override fun initViewObservable() {
    }

    override fun initData() {
        mViewModel.getBookCourseList(isLoadSkeleton)
        if(isLoadSkeleton){
            isLoadSkeleton = false
        }
    }

    /**
     * Routes a card tap by course status. Status 1 opens the e-book, and status 4 shows a toast
     * saying the order is being returned. Any other status, including the swipeable status 3 rows,
     * does nothing.
     */
    private fun handleCourseClick(bookCourse: CourseInfo,isSwiping:Boolean){
        when(bookCourse.status){
            1 -> {
                // While the card is swiping, status 1 goes to the e-book main page with the course
                // id and style template, using an empty template when it is null.
                if (isSwiping){
                    context?.let {
                        StudyARouterTurn.goToEBookMain(it, EBookMainModel(
                            bookCourse.id
                            , styleTemplate =  bookCourse.productSkuEbookStyleTemplate?:"" ))
                    }
                }else{
                    // Otherwise the style template must equal the displayName of ENGLISH,
                    // POLITICS, WK_PAPER or POLITICS_WJ to open the detail page. Any other value,
                    // null included, only shows a toast asking the user to update.
                    val subject = bookCourse.productSkuEbookStyleTemplate
                    // With a null context nothing happens at all, not even the toast.
                    context?.let {
                        if (subject == Subject.ENGLISH.displayName || subject == Subject.POLITICS.displayName
                            || subject == Subject.WK_PAPER.displayName || subject == Subject.POLITICS_WJ.displayName) {
                            StudyARouterTurn.goToEBookDetail(
                                it, bookCourse.id
                            )
                        } else {
                            ArkToastUtils.showToast("请更新最新版本学习～")
                        }

                    }
                }
            }
            4 ->{
                ArkToastUtils.showToast("订单正在退货中，无法查看～")
            }
        }
    }
}
