/*
 * Builds the "my courses" screen in Compose from a last-studied card, a weekly live-course
 * calendar and a tabbed course list. The fragment starts requests on mViewModel, and the
 * composables read the results back through observeAsState, so each new value recomposes only the
 * parts that read it. The filter state is split between the fragment fields mCurrentType and
 * mProductCategoryId and the view model's tab index. queryMyCourse reads that state on every
 * reload, and onRefresh resets it first so a full refresh starts unfiltered. Results of pin, unpin
 * and hide actions, plus login events, lead back into queryMyCourse or onRefresh.
 */
package com.obdevik.ark.course.list

import android.content.Intent
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.NetworkUtils
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.growingio.android.sdk.collection.GrowingIO
import com.obdevik.ark.course.viewmodel.StudyCourseViewModel
import com.obdevik.ark.view.impl.study.CourseCalendarActivity
import com.obdevik.ark.ui.GuidCourseMoreFunctionDialog
import com.obdevik.ark.ui.GuidHideCourseDialog
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseComposeFragment
import com.obdevik.common.bean.event.LoginEventMessage
import com.obdevik.common.bean.study.CourseInfo
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.db.StudyProgressDbHelper
import com.obdevik.common.utils.PhoneVersionUtils
import com.obdevik.common.utils.SpAppUtils
import com.ixnotix.compose.refresh.ultraswiperefresh.NestedScrollMode
import com.ixnotix.compose.refresh.ultraswiperefresh.UltraSwipeRefresh
import com.ixnotix.compose.refresh.ultraswiperefresh.rememberUltraSwipeRefreshState
import com.ixnotix.compose.theme.getAppMainBackGround
import com.ixnotix.compose.theme.getAppMain
import com.ixnotix.compose.theme.getAppText3
import com.ixnotix.compose.theme.getAppText9
import com.ixnotix.compose.util.CalendarUtils
import com.ixnotix.compose.view.SkeletonScreen
import com.ixnotix.compose.view.CalendarType
import com.ixnotix.compose.view.PhoneCalendarView
import com.ixnotix.compose.view.LoadState
import com.qh.tool.log.QHLog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * 我的课程Fragment
 */
class CourseListFragment : BaseComposeFragment<StudyCourseViewModel>() {
    /**
     * Returns the view model class the base fragment is bound to; every request and LiveData read
     * in this class goes through mViewModel.
     */
    override fun onBindViewModel(): Class<StudyCourseViewModel> {
        return StudyCourseViewModel::class.java
    }

    companion object {
        /**
         * Takes no arguments, so each new instance starts with mCurrentType 0 and no category.
         */
        fun getInstance(): CourseListFragment {
            return CourseListFragment()
        }
    }

    /**
     * Holds only 0 or 1: the tab callback sets 0 for tab 0 and 1 for any other tab, and onRefresh
     * resets it to 0; it is the first argument of getCourseList.
     */
    var mCurrentType = 0 //查询课程类型
    /**
     * Null means no category filter; queryMyCourse sends it only while mCurrentType is 0.
     */
    var mProductCategoryId: Int? = null //课程分类id

    /**
     * onRefresh already calls synchronousCourseLearnProgress, so on creation the progress sync
     * runs twice, once inside onRefresh and once here.
     */
    override fun initView(view: View) {
        GrowingIO.getInstance().trackFragment(requireActivity(), this)
        onRefresh()
        StudyProgressDbHelper.synchronousCourseLearnProgress()
        showGuidMore()
    }

    /**
     * 展示更多功能引导
     */
    fun showGuidMore(isViewVisible: Boolean = true) {
        //更多引导是否显示
        val isShowGuidMore = SpAppUtils.getBoolean(
            "sp_course_more_course_guid" + UserInfoHolder.getUserInfo()
                .userCode, true
        )
        // All four conditions must hold. The flag lives under the key prefix plus userCode and
        // reads true when it was never written. This method reads the flag but never writes it.
        if (UserInfoHolder.isUserLogin() && NetworkUtils.isConnected() && isShowGuidMore && isViewVisible) {
            val guidCourseMoreFunctionDialog =
                GuidCourseMoreFunctionDialog(requireActivity())
            // The dialog is handed to the GrowingIO window injector before show(), the same order
            // used for the hide-course guide below.
            WindowShowInjector.dialogShow(guidCourseMoreFunctionDialog)
            guidCourseMoreFunctionDialog.show()
        }
    }

    /**
     * 刷新课程集合 会清除选中条件调用
     */
    fun onRefresh() {
        // Tab, category and type are reset before any query, because queryMyCourse reads
        // mCurrentType and mProductCategoryId; without this a pull-to-refresh would keep the last
        // filter.
        mViewModel.currentIndex.value = 0
        mProductCategoryId = null
        mCurrentType = 0
        // The training-camp result decides whether the training-camp tab is offered, through
        // isShowTrainingCamp in CourseScreen.
        mViewModel.getTrainingCampCourseList()
        mViewModel.getCourseCategoryList()
        StudyProgressDbHelper.synchronousCourseLearnProgress()
        queryMyCourse()
        getStudyRecord()
        // Start and end are both today's date, so this loads today's lives. The third argument is
        // true here but false from the calendar callbacks.
        mViewModel.getCalendarLiveCourseList(
            CalendarUtils.getCurrentDate(Date()), CalendarUtils.getCurrentDate(Date()), true
        )
    }

    @Composable
    override fun pageContent() {
        // Defaults to Success before the first emission, so the content renders at once instead of
        // the skeleton.
        val loadState by mViewModel.loadStudyState.observeAsState(LoadState.Success)
        SkeletonScreen(loadState = loadState, onRefresh = {
            onRefresh()
        }, empty = { StudyEmptyContent() }, content = { StudyContentScreen() })
    }

    @Composable
    fun StudyContentScreen() {
        //刷新
        val refreshState = rememberUltraSwipeRefreshState()
        // Copied into refreshState on every recomposition, so the spinner stops as soon as the
        // view model posts false.
        val tmpIsRefreshing by mViewModel.isRefreshing.observeAsState(false)
        val studyRecord by mViewModel.onContinueLearningSuccessLiveData.observeAsState()
        refreshState.isRefreshing = tmpIsRefreshing
        // onLoadMore is empty, so pulling up shows the indicator but loads no more items.
        UltraSwipeRefresh(modifier = Modifier
            .background(getAppMainBackGround())
            .fillMaxSize(),
            state = refreshState,
            onLoadMore = {

            },
            onRefresh = {
                onRefresh() //刷新
            },
            topNestedScrollMode = NestedScrollMode.Translate,
            bottomNestedScrollMode = NestedScrollMode.Translate,
            topIndicatorView = {
                CustomComposeLodingIndicator()
            },
            bottomIndicatorView = {
                CustomComposeLodingIndicator()
            }) {
            // the tab is taller than the screen: it scrolls (and so gives the refresh its pulls)
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                //上次学到
                studyRecord?.let {
                    // The card appears only when getStudyRecord left a non-null record, and the
                    // same record is passed to playVideo.
                    ContinuePlayCard(record = it, onNext = {
                        StudyCardAction.playVideo(
                            requireActivity(), it
                        ) //点击继续学习
                    })
                }
                // The spacer sits outside the let block, so the 10 dp gap stays even when there is
                // no last-studied card.
                VerticalSpacer(height = 10.dp)
                //直播日历
                LiveCourseScreen(mViewModel)
                //普通课程
                CourseBg {
                    CourseScreen()
                }
            }
        }
    }

    /**
     * The caller passes mViewModel, so the calendar reads the same LiveData that onRefresh fills;
     * the default argument would build a separate instance.
     */
    @Composable
    fun LiveCourseScreen(viewModel: StudyCourseViewModel = StudyCourseViewModel()) {
        // Dates in this list are marked on the week calendar; it starts empty until the view model
        // posts.
        val onDatesWithDataList by viewModel.onCourseCalendarHasLiveListCourse.observeAsState(
            arrayListOf()
        )
        // Falls back to the current date until the view model posts a default date.
        val defaultDate by viewModel.onDefaultDateLiveData.observeAsState(Date())
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        getAppMainBackGround(), Color.White
                    )
                )
            )
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {
            //日历
            PhoneCalendarView(
                CalendarType.WEEK,
                defaultDate,
                datesWithData = onDatesWithDataList,
                onWeekChange = { startDate, endDate ->
                    viewModel.getCalendarLiveCourseList(startDate, endDate, false)
                },
                onDateSelected = { date ->
                    viewModel.getCalendarLiveCourseList(
                        CalendarUtils.getCurrentDate(date), CalendarUtils.getCurrentDate(date), false
                    )
                }
            )

            // The view model fills this from onRefresh (today only), from a week change (startDate
            // to endDate) and from a date tap (that one day). The header count is its size, so 5
            // entries read as 今日共5节课.
            val onCurrentSelectDateLive by viewModel.onCourseCalendarLiveCourseLiveData.observeAsState(
                arrayListOf()
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = "今日共", color = getAppText3(), fontWeight = FontWeight.Bold)
                    Text(
                        text = "${onCurrentSelectDateLive.size}",
                        modifier = Modifier.padding(horizontal = 2.dp),
                        color = getAppMain(),
                        fontWeight = FontWeight.Bold
                    )
                    Text(text = "节课", color = getAppText3(), fontWeight = FontWeight.Bold)
                }
                // A remembered source with indication null gives the calendar link no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                // lastClickTime survives recomposition. Taps at 1000, 1300 and 1600 ms open the
                // activity at 1000 and again at 1600 (600 ≥ 500), and the 1300 tap is dropped.
                var lastClickTime by remember { mutableStateOf(0L) }
                Row(
                    modifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // 500毫秒内的重复点击不处理
                        val currentTime = System.currentTimeMillis()
                        // The first tap always passes, because lastClickTime starts at 0.
                        if (currentTime - lastClickTime >= 500) {
                            lastClickTime = currentTime
                            // Opens a separate CourseCalendarActivity; nothing is passed in the
                            // Intent.
                            startActivity(Intent(requireActivity(), CourseCalendarActivity::class.java))
                        }
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "课程日历", color = getAppMain())
                    Image(
                        modifier = Modifier.size(15.dp),
                        painter = painterResource(id = com.obdevik.ark.R.mipmap.ic_study_main_color_right),
                        contentDescription = null
                    )
                }
            }
            // Expand state exists only inside this branch, so if the list becomes empty it is
            // forgotten and the list comes back collapsed.
            if (onCurrentSelectDateLive.isNotEmpty()) {
                // The arrow angle animates between 0 and 180 degrees over 300 ms, following this
                // flag.
                var isExpanded by remember { mutableStateOf(false) } // 控制是否展开
                // 处理箭头旋转角度动画
                val angle by animateFloatAsState(
                    targetValue = if (isExpanded) 180f else 0f, animationSpec = tween(300)
                )
                // animateContentSize smooths the height change as the hidden courses appear or
                // disappear.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .animateContentSize(),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The first two lives are always shown. With 5 lives, items 1–2 show here and
                    // items 3–5 go to remainingCourses.
                    CourseListAdaptive(onCurrentSelectDateLive.take(2))
                    // 剩余内容
                    val remainingCourses = onCurrentSelectDateLive.drop(2)

                    // 额外的展开内容，使用 AnimatedVisibility 来控制显示与隐藏
                    AnimatedVisibility(visible = isExpanded) {
                        // Holds the lives from the third one onward, shown only while expanded.
                        Column() {
                            remainingCourses.forEach { course ->
                                CourseCard(
                                    course = course, onNext = {})
                            }
                        }
                    }

                    // The toggle exists only beyond two items; with exactly 2, remainingCourses is
                    // empty and no button shows.
                    if (onCurrentSelectDateLive.size > 2) {
                        // 添加一个按钮，用于切换展开状态
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .clickable { isExpanded = !isExpanded }
                            .padding(vertical = 10.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center) {
                            // The label follows isExpanded, and the arrow's rotation below follows
                            // the same flag.
                            Text(
                                text = if (isExpanded) "收起" else "展开更多",
                                color = getAppText9(),
                                fontSize = 14.sp
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            // Drawn pointing down when collapsed and rotated 180 degrees when
                            // expanded.
                            Image(
                                painter = painterResource(id = com.obdevik.ark.R.mipmap.ic_study_curr_course_down_arrow),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(12.dp)
                                    .graphicsLayer { rotationZ = angle }
                            )
                        }
                    }
                }
            } else {
                // Shown whenever the live list for the queried date or range is empty.
                Text(
                    text = "没有直播课哦～",
                    modifier = Modifier.padding(vertical = 16.dp),
                    color = getAppText9()
                )
            }
        }
    }

    @Composable
    fun CourseScreen() {
        //训练营
        val trainingCampCourseList by mViewModel.onTrainingCampCourseListSuccessLiveData.observeAsState(
            arrayListOf()
        )
        // Categories feed the grid on tab 0 only.
        val onCourseCategoryListSuccess by mViewModel.onCourseCategoryListSuccessLiveData.observeAsState(
            arrayListOf()
        )
        // Tabs 0 and 1 share this one list, so switching tabs shows the old items until the new
        // query returns.
        val onCourseListSuccess by mViewModel.onCourseListSuccessLiveData.observeAsState(
            arrayListOf()
        )
        // Also true for a null list, so the training-camp tab is hidden until a non-empty list
        // arrives.
        val isShowTrainingCamp = !trainingCampCourseList.isNullOrEmpty()
        // Read from currentIndexLiveData, while the tab callback and onRefresh write through
        // mViewModel.currentIndex.
        val currentIndex by mViewModel.currentIndexLiveData.observeAsState(0)
        // `expandedCourseId` 追踪当前展开的课程项 ID
        var expandedCourseId by remember { mutableStateOf(0) }
        // The 600 dp width decides the phone or tablet layout on every tab.
        val screenWidth = LocalConfiguration.current.screenWidthDp // 获取屏幕宽度
        Column(
            modifier = Modifier, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Tab 0 sets type 0 and every other tab, including 2, sets type 1 and queries again.
            // mProductCategoryId is not cleared here, but it is sent only for type 0, so a category
            // picked on tab 0 applies again when returning to that tab.
            StudyCourseTitle(isShowTrainingCamp, currentIndex, onTabSelected = {
                mViewModel.currentIndex.value = it
                mCurrentType = if (it == 0) 0 else 1
                queryMyCourse()
            })
            when (currentIndex) {
                0 -> {
                    // A category tap stores its id and marks it selected in the view model, then
                    // queries again. The filter stays until onRefresh clears it.
                    CourseCategoryGrid(onCourseCategoryListSuccess, onCategoryClick = {
                        mProductCategoryId = it.id
                        mViewModel.setCourseCategorySelect(it)
                        queryMyCourse()
                    })
                    CourseListContent(
                        onCourseListSuccess,
                        onExpandedChange = { expandedCourseId = it },
                        isLargeScreen = screenWidth >= 600,
                        viewModel = mViewModel,
                        expandedCourseId = expandedCourseId
                    )
                }

                1 -> {
                    CourseListContent(
                        onCourseListSuccess,
                        onExpandedChange = { expandedCourseId = it },
                        viewModel = mViewModel,
                        isLargeScreen = screenWidth >= 600,
                        expandedCourseId = expandedCourseId
                    )
                }

                // Tab 2 renders the training-camp list directly, without loadCourseState or the
                // skeleton used by tabs 0 and 1.
                2 -> {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 20.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Phone width gives one card per row in list order.
                        if (screenWidth < 600) {
                            //手机
                            trainingCampCourseList.forEach {
                                TrainingCampCourseCard(it)
                            }
                        } else {
                            // 平板：分组为两列
                            trainingCampCourseList.chunked(2).forEach { rowItems ->
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // Each card gets weight 1 of the row. With 5 camps, chunked(2)
                                    // gives rows [1,2], [3,4] and [5].
                                    rowItems.forEach { course ->
                                        Box(
                                            modifier = Modifier.weight(1f),
                                            contentAlignment = Alignment.TopStart
                                        ) {
                                            TrainingCampCourseCard(course)
                                        }
                                    }
                                    // 如果只有一个课程且为最后一行，必须填充另一列
                                    if (rowItems.size == 1) {
                                        // In the last row of an odd count, the spacer takes the
                                        // second half so the single card stays half width instead
                                        // of stretching.
                                        Spacer(modifier = Modifier.weight(1f))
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
     * 课程列表内容
     * 适用于处理 "我的课程" 和 "最近学习" 列表的共通逻辑
     *
     * @param courseInfoList 课程列表
     * @param expandedCourseId 当前展开的课程ID
     * @param isLargeScreen 是否为大屏幕（平板）
     * @param viewModel ViewModel, 提供数据更新
     * @param onExpandedChange 更新展开状态的回调
     */
    @Composable
    fun CourseListContent(
        courseInfoList: List<CourseInfo>,
        expandedCourseId: Int,
        onExpandedChange: (Int) -> Unit,
        viewModel: StudyCourseViewModel,
        isLargeScreen: Boolean = false
    ) {
        // 获取加载状态，初始值为 Loading
        val loadState by mViewModel.loadCourseState.observeAsState(LoadState.Loading)
        //普通课程
        SkeletonScreen(
            loadState = loadState,
            onRefresh = {
                queryMyCourse() // 刷新数据
            },
            empty = {
                // 空状态显示
                CourseListEmpty(isLargeScreen)
            },
            content = {
                // 加载成功状态显示
                CourseListItems(
                    courseInfoList = courseInfoList,
                    isLargeScreen = isLargeScreen,
                    expandedCourseId = expandedCourseId,
                    onExpandedChange = onExpandedChange,
                    viewModel = viewModel
                )
            }
        )
    }

    /**
     * 获取我的课程数据
     */
    fun queryMyCourse(isShowLoading: Boolean = true) {
        // When logged out it returns without a request, so the course list and loadCourseState
        // keep their previous values.
        if (!UserInfoHolder.isUserLogin()) {
            return
        }
        // Only the first two arguments depend on the fields. The two int arrays are fixed, and
        // isShowLoading is false only from initData.
        mViewModel.getCourseList(
            mCurrentType,
            if (mCurrentType == 0) mProductCategoryId else null,
            intArrayOf(1, 4),//课程类型
            intArrayOf(1),//列表样式类型
            isShowLoading
        )
    }


    /**
     * 隐藏课程成功
     */
    fun onSaveHiddenProductSuccess(result: Boolean) {
        // The list reloads first and for any result, before the guide check.
        queryMyCourse()
        // Unlike the flag in showGuidMore, this key adds the app version name to the user code, so
        // the hide guide can show again after each version change. It runs only when result is
        // true, while the reload above runs whatever result is.
        val isShowGuid = SpAppUtils.getBoolean(
            "sp_is_hind_course_guid" + UserInfoHolder.getUserInfo()
                .userCode + PhoneVersionUtils.getVersionName(), true
        )
        // The guide shows only after a successful hide and while its per-version flag is still
        // true; nothing here sets the flag to false.
        if (result && isShowGuid) {
            val guidHideCourseDialog = GuidHideCourseDialog(requireActivity())
            WindowShowInjector.dialogShow(guidHideCourseDialog)
            guidHideCourseDialog.show()
        }
    }

    /**
     * 置顶课程成功
     */
    fun onPutCourseToTopSuccess(result: Boolean) {
        // On a failed pin the list is left as it is.
        if (result) {
            queryMyCourse()
        }
    }

    /**
     * 取消置顶课程成功
     */
    fun onCancelCourseFromTopSuccess(result: Boolean) {
        // Same rule as pinning: reload only when the view model reports success.
        if (result) {
            queryMyCourse()
        }
    }

    /**
     * Each of the three result streams leads to queryMyCourse, either directly or after the
     * success check, so the list reflects the change.
     */
    override fun initViewObservable() {
        observe(mViewModel.onPutCourseToTopSuccessLiveData, this::onPutCourseToTopSuccess)
        observe(
            mViewModel.onCancelCourseFromTopSuccessLiveData, this::onCancelCourseFromTopSuccess
        )
        observe(mViewModel.onSaveHiddenProductSuccessLiveData, this::onSaveHiddenProductSuccess)
    }

    /**
     * onRefresh from initView also calls these two, so on creation both run again here. This call
     * asks for no loading state.
     */
    override fun initData() {
        queryMyCourse(false)
        getStudyRecord()
    }

    /**
     * 获取学习记录
     */
    fun getStudyRecord() {
        // The record comes from the local progress database only; no network request is made here.
        val localLearnProgress = StudyProgressDbHelper.getLocalAllLearnProgress()
        QHLog.i("getStudyRecord", "上次学到：${localLearnProgress?.chapterName}")
        // A local record is used only while logged in; otherwise null is posted, which removes the
        // continue card even if a record is stored.
        if (localLearnProgress != null && UserInfoHolder.isUserLogin()) {
            //如果有本地学习记录
            mViewModel.onContinueLearningSuccess.value = localLearnProgress
        } else {
            mViewModel.onContinueLearningSuccess.value = null
        }
    }

    /**
     * 登录成功后重新刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(eventMessage: LoginEventMessage) {
        // The refresh runs only once the view exists, because onRefresh reaches requireActivity
        // through its dialogs and writes view model state the composables read.
        if (isViewCreated()) {
            onRefresh()
        }
    }
}
