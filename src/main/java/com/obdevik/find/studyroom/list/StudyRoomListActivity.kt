/*
 * Shows the study room list screen: recommended rooms on tab 0 and joined rooms on tab 1, plus an
 * advert and the user's profile figures. onCreate starts the first loads, and onResume compares
 * the current login state with the last one it saw to choose which lists and profile to reload.
 * pageContent observes the view model's LiveData and the timer session flow. It turns each room
 * response into a UI model and hands the screen callbacks that set the flags later read by
 * onResume and onTabSelected. Room ids from StudyRoomJoinedEvent are merged into the joined marks
 * of the recommended list.
 */
package com.obdevik.find.studyroom.list

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.helper.AdvertisementSkipHelper
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.find.router.FindARouterTurn
import com.obdevik.find.studyroom.StudyRoomAdvertTracker
import com.obdevik.find.studyroom.StudyRoomJoinedEvent
import com.obdevik.find.studyroom.detail.StudyTimerNotificationService
import com.obdevik.find.studyroom.profile.StudyRoomProfileResponse

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 自习室列表页 Activity 入口。
 *
 * 页面以 Compose 承接推荐与已加入两个列表；Activity 负责数据加载、
 * 路由跳转和系统状态栏样式处理。
 */
class StudyRoomListActivity : BaseComposeActivity<StudyRoomViewModel>() {
    /**
     * Index last reported by onTabSelected, where 0 is the recommended list and 1 the joined list.
     * It stays 0 until a tab is picked, and onResume reads it to choose what to refresh after
     * login.
     */
    private var currentSelectedTab = 0
    /**
     * Set by openStudyRoomDetail and read once by the next onResume, which reloads the profile and
     * then clears it.
     */
    private var refreshAfterDetail = false
    /**
     * True when login happened while the joined tab was showing. The recommended list is then
     * reloaded the first time tab 0 is selected.
     */
    private var refreshRecommendAfterLogin = false
    /**
     * Snapshot list, so adding an id recomposes pageContent and marks that recommended room joined
     * even if the response says otherwise.
     */
    private val locallyJoinedRoomIds = mutableStateListOf<Long>()
    /**
     * Compose state for the header. It also holds the login state seen at the previous onCreate or
     * onResume, so a logged-out-to-logged-in change can be detected.
     */
    private var isLoggedIn by mutableStateOf(false)
    private var userAvatar by mutableStateOf("")

    override fun initData() {
    }

    override fun initViewObservable() {
    }

    override fun onBindViewModel(): Class<StudyRoomViewModel> = StudyRoomViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only non-tablet devices are locked to portrait; tablets keep free rotation.
        if (!isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(android.graphics.Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(
                android.graphics.Color.rgb(247, 248, 252),
                android.graphics.Color.rgb(247, 248, 252)
            ),
        )
        // The advert and recommended list load for every user; the profile below needs a logged-in
        // user.
        mViewModel.getFindStudyRoomAdvert()
        mViewModel.getStudyRoomRecommendList()
        isLoggedIn = UserInfoHolder.isUserLogin
        // Logged-out users get an empty avatar, never a stale one from UserInfoHolder.
        userAvatar = if (isLoggedIn) UserInfoHolder.userInfo.avatar.orEmpty() else ""
        if (isLoggedIn) {
            mViewModel.getStudyRoomProfile()
        }
    }

    override fun onResume() {
        super.onResume()
        val nowLogin = UserInfoHolder.isUserLogin
        // 刚从未登录变为已登录：刷新当前标签页，推荐页若不可见则延后到切回时刷新
        val loginChanged = nowLogin && !isLoggedIn
        if (loginChanged) {
            if (currentSelectedTab == 0) {
                refreshRecommendAfterLogin = false
                // The recommended tab is visible, so it is reloaded now with showSkeleton = false
                // and any pending deferred reload is cancelled.
                mViewModel.getStudyRoomRecommendList(showSkeleton = false)
            } else {
                // The joined tab is visible, so only its list reloads now; the recommended reload
                // waits for onTabSelected(0).
                refreshRecommendAfterLogin = true
                mViewModel.getJoinedStudyRoomList()
            }
        }
        // The profile reloads after a fresh login or after returning from a detail page, and only
        // while logged in.
        if (nowLogin && (loginChanged || refreshAfterDetail)) {
            mViewModel.getStudyRoomProfile()
        }
        // Cleared on every resume, so one detail visit triggers at most one profile reload.
        refreshAfterDetail = false
        // Stored after the checks above; a logout here makes the next login count as a change
        // again.
        isLoggedIn = nowLogin
        userAvatar = if (nowLogin) UserInfoHolder.userInfo.avatar.orEmpty() else ""
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudyRoomJoined(event: StudyRoomJoinedEvent) {
        // The contains check keeps an id from being added twice when the same room event repeats.
        if (!locallyJoinedRoomIds.contains(event.roomId)) {
            locallyJoinedRoomIds.add(event.roomId)
        }
    }

    @Composable
    override fun pageContent() {
        val advertList by mViewModel.studyRoomAdvertDateLiveData.observeAsState(emptyList())
        // Only the first advert's first content entry is shown; both are null when the lists are
        // empty, and activityAdvert is then null.
        val firstAdvert = advertList.firstOrNull()
        val firstAdvertContent = firstAdvert?.advertisingContentWebInfoRespVOS?.firstOrNull()
        val joinedState by mViewModel.joinedStudyRoomLiveData.observeAsState(StudyRoomPagingState())
        val recommendState by mViewModel.studyRoomRecommendLiveData.observeAsState(StudyRoomPagingState())
        val profile by mViewModel.profileLiveData.observeAsState(StudyRoomProfileResponse())
        val studySession by StudyTimerNotificationService.sessionState.collectAsStateWithLifecycle()

        // Room ids are converted with toLong to match the Long ids from events and the timer
        // session.
        val recommendRooms = recommendState.data.map { response ->
            val joined = response.joined == true || locallyJoinedRoomIds.contains(response.id.toLong())
            // A running study session is attached only to the room whose id equals session.roomId;
            // every other room gets null.
            response.toUiModel(joined).copy(
                session = studySession?.takeIf { it.roomId == response.id.toLong() }
            )
        }
        // Every room in the joined list is shown as joined, whatever its response flag says.
        val joinedRooms = joinedState.data.map { response ->
            response.toUiModel(true).copy(
                session = studySession?.takeIf { it.roomId == response.id.toLong() }
            )
        }

        StudyRoomListScreen(
            rooms = recommendRooms,
            joinedRooms = joinedRooms,
            isLoggedIn = isLoggedIn,
            userAvatar = userAvatar,
            todayStudyMinutes = profile.todayStudyMinutes,
            continuousCheckInDays = profile.continuousCheckInDays,
            recommendRefreshing = recommendState.isRefreshing,
            recommendLoadingMore = recommendState.isLoadingMore,
            recommendShowSkeleton = recommendState.showSkeleton,
            recommendHasMore = recommendState.hasMore,
            joinedRefreshing = joinedState.isRefreshing,
            joinedLoadingMore = joinedState.isLoadingMore,
            joinedShowSkeleton = joinedState.showSkeleton,
            joinedHasMore = joinedState.hasMore,
            onBackClick = { finish() },
            activityAdvert = firstAdvertContent,
            onAdvertClick = { advert ->
                StudyRoomAdvertTracker.trackClick(
                    "自习室广告-列表",
                    advert
                )
                AdvertisementSkipHelper.advertisementSkip(this, advert)
            },
            onTabSelected = { index ->
                currentSelectedTab = index
                if (index == 0 && refreshRecommendAfterLogin && UserInfoHolder.isUserLogin) {
                    // Cleared before the request so later switches to tab 0 don't reload again.
                    refreshRecommendAfterLogin = false
                    mViewModel.getStudyRoomRecommendList(showSkeleton = false)
                }
                if (index == 1 &&
                    UserInfoHolder.isUserLogin &&
                    joinedState.pageNum == 0 &&
                    !joinedState.isRefreshing
                ) {
                    // Lazy first load: it runs only while pageNum is still 0 and no refresh is in
                    // progress, so repeated tab switches don't restart it.
                    mViewModel.getJoinedStudyRoomList()
                }
            },
            onRefresh = { index ->
                if (index == 0) mViewModel.getStudyRoomRecommendList() else if (UserInfoHolder.isUserLogin) mViewModel.getJoinedStudyRoomList()
            },
            onLoadMore = { index ->
                if (index == 0) {
                    // Paging the recommended list works without login, but the joined list below
                    // pages only for logged-in users.
                    mViewModel.loadMoreStudyRoomRecommendList()
                } else if (UserInfoHolder.isUserLogin) {
                    mViewModel.loadMoreJoinedStudyRoomList()
                }
            },
            onProfileClick = {
                if (UserInfoHolder.isUserLogin) {
                    FindARouterTurn.goToStudyRoomProfileActivity(this)
                } else {
                    // Logged-out users are sent to login instead of the profile page.
                    openLogin()
                }
            },
            onRoomClick = { room ->
                if (UserInfoHolder.isUserLogin) {
                    openStudyRoomDetail(room)
                } else {
                    openLogin()
                }
            },
            onRoomActionClick = { room ->
                if (UserInfoHolder.isUserLogin) {
                    openStudyRoomDetail(room)
                } else {
                    openLogin()
                }
            }
        )
    }

    /**
     * 发起登录，交给登录服务处理。
     */
    private fun openLogin() {
        // The login service is resolved through ARouter and is passed this activity and the fixed
        // string as given.
        LoginServiceARouter.getService()
            .goToLoginActivity(this, "login_success_return_previous")
    }

    /**
     * 打开自习室详情页。
     *
     * @param room 当前点击的自习室 UI 模型。
     */
    private fun openStudyRoomDetail(room: StudyRoom) {
        // Set before navigating so that returning from the detail page lets onResume reload the
        // profile.
        refreshAfterDetail = true
        FindARouterTurn.goToStudyRoomDetailActivity(
            this,
            room.id,
            room.name,
            UserInfoHolder.userInfo.avatar.orEmpty(),
        )
    }
}
