/*
 * Shows the user's collected courses as a paged list with pull-to-refresh and load-more. Tapping a
 * row opens a course detail screen, and swiping a row away asks the view model to delete it.
 * Responses arrive through view-model LiveData and are copied into a snapshot list owned by the
 * fragment. The page counter and the more-data flag are shared by the compose effects, the refresh
 * and load callbacks and refresh(). Page 1 replaces the list, and later pages append to it.
 */
package com.obdevik.mine.collect.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obdevik.common.basemvvm.view.BaseComposeFragment
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.ui.PullRefreshingFooter
import com.obdevik.common.ui.PullRefreshingHeader
import com.obdevik.mine.collect.CollectCourseItem
import com.obdevik.mine.collect.CollectEmptyView
import com.obdevik.mine.collect.CollectViewModel
import com.obdevik.mine.collect.SwipeToDeleteCollect
import com.obdevik.mine.model.CollectProduct
import com.ixnotix.compose.refresh.ultraswiperefresh.NestedScrollMode
import com.ixnotix.compose.refresh.ultraswiperefresh.UltraSwipeRefresh
import com.ixnotix.compose.refresh.ultraswiperefresh.rememberUltraSwipeRefreshState

class CollectCourseFragment : BaseComposeFragment<CollectViewModel>() {
    /**
     * Next page to request. refresh() sets it back to 1 and each load-more raises it by one. The
     * response effect reads it to choose between replacing and appending.
     */
    private var pageNum = 1
    /**
     * Held as Compose state, so a change re-evaluates bottomLoadingEnable and the footer's
     * hasMoreData. It turns false as soon as any page comes back empty.
     */
    private var hasMore by mutableStateOf(true)
    /**
     * Snapshot list, so clearing or adding items recomposes both the rows and the empty-view
     * choice.
     */
    private val courses = mutableStateListOf<CollectProduct>()

    override fun onBindViewModel(): Class<CollectViewModel> = CollectViewModel::class.java

    override fun initData() {
    }

    override fun initViewObservable() {
    }

    @Composable
    override fun pageContent() {
        val response by mViewModel.collectProductListLiveData.observeAsState()
        val requestCompleted by mViewModel.collectCourseRequestCompletedLiveData.observeAsState(0)
        val deleteSuccess by mViewModel.onDeleteCollectLiveData.observeAsState(false)
        val refreshState = rememberUltraSwipeRefreshState()

        // Reruns whenever a new response object arrives. Example: page 1 with 10 items clears the
        // list and adds 10. Page 2 with 0 items then adds nothing and sets hasMore false, which
        // disables bottom loading.
        LaunchedEffect(response) {
            response?.let { list ->
                if (pageNum == 1) {
                    courses.clear()
                }
                courses.addAll(list)
                hasMore = list.isNotEmpty()
            }
        }
        // Keyed on a counter. Only a value above 0 stops the spinners, so the initial 0 leaves
        // them untouched.
        LaunchedEffect(requestCompleted) {
            if (requestCompleted > 0) {
                refreshState.isRefreshing = false
                refreshState.isLoading = false
            }
        }
        // After a delete, the list is reloaded from page 1 rather than patched in place; the flag
        // is cleared so that the next delete changes the key again.
        LaunchedEffect(deleteSuccess) {
            if (deleteSuccess) {
                refresh()
                mViewModel.onDeleteCollect.value = false
            }
        }

        // Hands refresh() to RefreshOnResume, which can reload the list from page 1.
        RefreshOnResume { refresh() }

        UltraSwipeRefresh(
            state = refreshState,
            onRefresh = {
                refreshState.isRefreshing = true
                refresh()
            },
            onLoading = {
                if (hasMore) {
                    // The counter is raised before the request, so the response effect sees a page
                    // above 1 and appends instead of clearing.
                    refreshState.isLoading = true
                    pageNum++
                    mViewModel.getAllCollectCourse(pageNum)
                }
            },
            headerScrollMode = NestedScrollMode.Translate,
            footerScrollMode = NestedScrollMode.Translate,
            bottomLoadingEnable = hasMore && courses.isNotEmpty(),
            refreshHeader = {
                PullRefreshingHeader()
            },
            refreshFooter = {
                PullRefreshingFooter(
                    hasMoreData = hasMore,
                    state = it
                )

            },
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF7F7F7))
        ) {
            // The placeholder also shows while no page has yet delivered any items.
            if (courses.isEmpty()) {
                CollectEmptyView("\u8fd8\u6ca1\u6709\u6536\u85cf\u7684\u8bfe\u7a0b\u5594")
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(20.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Rows are keyed by course id so a row's swipe state follows its course when
                    // the list changes, and LazyColumn requires these keys to be unique.
                    items(
                        courses,
                        key = { it.id }
                    ) { course ->
                        SwipeToDeleteCollect(
                            onDelete = { mViewModel.deleteCollectQuestion(course.id.toString()) },
                        ) {
                            CollectCourseItem(
                                course = course,
                                onClick = { openCourse(course) }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets paging before the request, so the coming response clears the list rather than
     * appending to it.
     */
    private fun refresh() {
        pageNum = 1
        hasMore = true
        mViewModel.getAllCollectCourse(pageNum)
    }

    private fun openCourse(course: CollectProduct) {
        // Only types 1 and 3 open a screen, so a tap on any other type does nothing. The course's
        // sourceId is passed, not its id.
        when (course.type) {
            1 -> WebServiceARouterTurn.webService.goToCourseDetailActivity(requireContext(), course.sourceId.toString())
            3 -> WebServiceARouterTurn.webService.goToCombinationCourseDetailActivity(requireContext(), course.sourceId.toString())
        }
    }
}
