/*
 * Shows the user's collected questions as a pull-to-refresh list with a row of subject tabs that
 * filters it, swipe-to-delete on each row and tap-through to a question detail screen. A refresh
 * first loads the subjects through a callback-based model turned into a suspend call, then asks
 * the view model for all collected questions. The view model's LiveData feed the list, a request
 * counter that stops the refresh indicator, and a delete flag that triggers a full reload. The tab
 * list and the selected subject id live in composition state shared by the tabs, the filter and
 * refresh.
 */
package com.obdevik.mine.collect.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obdevik.common.basemvvm.view.BaseComposeFragment
import com.obdevik.common.bean.qa.QuestionSubject
import com.obdevik.common.iservice.FindServiceARouter
import com.obdevik.common.utils.qa.ArkQASpecialModel
import com.obdevik.common.utils.qa.IArkQASpecialView
import com.obdevik.mine.collect.CollectEmptyView
import com.obdevik.mine.collect.CollectQuestionItem
import com.obdevik.mine.collect.CollectViewModel
import com.obdevik.mine.collect.QuestionSubjectTab
import com.obdevik.mine.collect.SwipeToDeleteCollect
import com.obdevik.mine.model.CollectQuestion
import com.ixnotix.compose.refresh.ultraswiperefresh.NestedScrollMode
import com.ixnotix.compose.refresh.ultraswiperefresh.UltraSwipeRefresh
import com.ixnotix.compose.refresh.ultraswiperefresh.UltraSwipeRefreshState
import com.ixnotix.compose.refresh.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.ixnotix.compose.refresh.ultraswiperefresh.indicator.classic.ClassicRefreshHeader
import com.ixnotix.compose.refresh.ultraswiperefresh.rememberUltraSwipeRefreshState
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Hosts the Compose page on the base fragment; all loading is driven from the composition, so the
 * classic init hooks stay empty.
 */
class CollectQuestionFragment : BaseComposeFragment<CollectViewModel>() {

    @Composable
    override fun pageContent() {
        val collectQuestions by mViewModel.collectQuestionListLiveData.observeAsState(emptyList())
        // A counter of completed question requests; the initial 0 means none has finished yet, so
        // the effect below leaves the indicator alone until the first response.
        val requestVersion by mViewModel.collectQuestionRequestCompletedLiveData.observeAsState(0)
        val uncollected by mViewModel.onDeleteCollectLiveData.observeAsState(false)
        val refreshState = rememberUltraSwipeRefreshState()
        val scope = rememberCoroutineScope()
        val subjects = remember { mutableStateOf<List<QuestionSubject>>(emptyList()) }
        val selectedSubjectId = remember { mutableStateOf(-1) }

        // Each trigger launches a refresh in the composition's scope, so the work is cancelled
        // when the page leaves composition.
        RefreshOnResume {
            scope.launch { refresh(refreshState, subjects, selectedSubjectId) }
        }
        LaunchedEffect(requestVersion) {
            if (requestVersion > 0) refreshState.isRefreshing = false
        }
        LaunchedEffect(uncollected) {
            // A successful delete reloads the whole list rather than removing the row locally; the
            // flag is cleared so that the next delete changes the key again.
            if (uncollected) {
                mViewModel.getAllCollectQuestion()
                mViewModel.onDeleteCollect.value = false
            }
        }

        // -1 means no subject filter
        val filtered = remember(collectQuestions, selectedSubjectId.value) {
            if (selectedSubjectId.value == -1) collectQuestions
            else collectQuestions.filter { it.disciplineId == selectedSubjectId.value }
        }

        UltraSwipeRefresh(
            state = refreshState,
            onRefresh = { scope.launch { refresh(refreshState, subjects, selectedSubjectId) } },
            onLoadMore = {},
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF7F7F7)),
            headerScrollMode = NestedScrollMode.Translate,
            loadMoreEnabled = false,
            headerIndicator = { ClassicRefreshHeader(it) },
            footerIndicator = { ClassicRefreshFooter(it) }
        ) {
            // An empty list replaces the whole page, tabs included, even when subjects have
            // loaded.
            if (collectQuestions.isEmpty()) {
                CollectEmptyView("还没有收藏的问答喔")
            } else {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Tab keys are subject ids, so they must be unique within the loaded list,
                        // including the leading entry added in loadSubjects.
                        items(
                            subjects.value,
                            key = { it.id }
                        ) { subject ->
                            QuestionSubjectTab(
                                subject = subject,
                                selected = subject.id == selectedSubjectId.value,
                                onClick = { selectedSubjectId.value = subject.id }
                            )
                        }
                    }

                    // A subject with no questions keeps the tabs visible and shows a second empty
                    // message below them.
                    if (filtered.isEmpty()) {
                        CollectEmptyView("该分类暂无收藏问答")
                    } else {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(start = 14.dp, top = 0.dp, end = 14.dp, bottom = 20.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // Rows are keyed by the collection record's id; that id is what delete
                            // sends, while tapping opens the detail screen with questionId.
                            items(
                                filtered,
                                key = { it.id }
                            ) { question ->
                                SwipeToDeleteCollect(
                                    onDelete = {
                                        mViewModel.deleteCollectQuestion(question.id.toString())
                                    }
                                ) {
                                    CollectQuestionItem(
                                        question = question,
                                        onClick = {
                                            FindServiceARouter.getService()
                                                .goToArkQuestionDetailSelectedActivity(
                                                    requireContext(),
                                                    question.questionId
                                                )
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Reloads the subjects, drops a selection that no longer exists and reloads the collected questions
    private suspend fun refresh(
        refreshState: UltraSwipeRefreshState,
        subjects: MutableState<List<QuestionSubject>>,
        selectedSubjectId: MutableState<Int>
    ) {
        // Set before loading so the indicator also shows for refreshes not started by a pull; it
        // is cleared only when the request counter changes.
        refreshState.isRefreshing = true
        // getAllCollectQuestion below runs only after the subjects callback resumes this
        // coroutine.
        subjects.value = loadSubjects()
        // Example: with subject 7 selected and the new list lacking id 7, the selection falls back
        // to -1 and every question is shown.
        if (subjects.value.none { it.id == selectedSubjectId.value }) selectedSubjectId.value = -1
        mViewModel.getAllCollectQuestion()
    }

    override fun onBindViewModel(): Class<CollectViewModel> = CollectViewModel::class.java
    override fun initViewObservable() {}
    override fun initData() {}

    /**
     * Bridges the model's success callback to a suspend call; only the success callback is
     * overridden here.
     */
    private suspend fun loadSubjects(): List<QuestionSubject> =
        suspendCancellableCoroutine { continuation ->
            val suspendView = object : IArkQASpecialView {
                override fun onGetQaSubjectListSuccess(subjectList: List<QuestionSubject>?) {
                    // Skips resuming once the waiting coroutine has been cancelled or already
                    // resumed, since a second resume on the continuation would throw.
                    if (continuation.isActive) {
                        // Leading "all" entry in front of the loaded subjects
                        val allSubject = QuestionSubject(value = "全部").apply {
                            code = "-1"
                        }
                        // A null list yields only the leading entry; two loaded subjects yield
                        // three tabs, with the leading entry first.
                        continuation.resume(listOf(allSubject) + (subjectList ?: emptyList()))
                    }
                }
            }
            ArkQASpecialModel(suspendView).getQaSubjectList()
        }
}
