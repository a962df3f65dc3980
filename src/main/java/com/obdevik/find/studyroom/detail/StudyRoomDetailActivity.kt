/*
 * Shows one study room opened from the list, keyed by the roomId extra; when that extra is missing
 * it is 0, and every roomId > 0 guard then skips server calls. Server requests go through
 * StudyRoomViewModel, whose LiveData pageContent observes, while the local timer lives in
 * StudyTimerNotificationService and reaches the page in two ways: broadcasts while started, and
 * its sessionState flow. Study actions first ask the ViewModel and only drive the local timer when
 * its callback reports success. The live and course jumps set flags before leaving, and onResume
 * reads them on return to refetch and possibly resume the timer.
 */
package com.obdevik.find.studyroom.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.WindowManager

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.obdevik.common.bean.study.LiveRoomParameters
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.helper.JumpExternalHelper
import com.obdevik.common.iservice.MainServiceARouter
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.find.router.FindARouterTurn
import com.obdevik.find.studyroom.StudyRoomJoinedEvent
import com.obdevik.find.studyroom.list.StudyRoomResponse
import com.obdevik.find.studyroom.list.StudyRoomViewModel
import com.obdevik.network.cookie.GlobalConfig

import org.greenrobot.eventbus.EventBus

/**
 * 自习室详情页，承接列表页点进来的单个房间。
 *
 * 这里只处理房间维度的信息和动作：
 * - 拉取房间详情与在线人数；
 * - 维护当前用户自己的学习计时；
 * - 展示课程直播/自习工具页签并生成跳转页面需要的参数。
 */
class StudyRoomDetailActivity : BaseComposeActivity<StudyRoomViewModel>() {

    // roomId 由启动参数传入。
    internal val roomId: Long by lazy { intent.getLongExtra("roomId", 0L) }
    // 课程详情页、直播页返回后需要刷新详情和在线状态。
    private var refreshDetailOnResume = false
    // 从直播页返回时，只有原本正在计时才恢复，避免用户主动暂停被覆盖。
    private var resumeStudyAfterLive = false
    /**
     * Compose state, so a new avatar or user id set in onResume recomposes the page without any
     * other trigger.
     */
    private var currentUserAvatar by mutableStateOf("")
    private var currentUserId by mutableStateOf(0L)
    /**
     * Guards against a second register or unregister call, which would throw if the receiver were
     * unregistered twice.
     */
    private var timerReceiverRegistered = false

    /**
     * 接收前台服务广播，把计时状态和结束结果交给 ViewModel。
     */
    private val timerResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts for any other room are dropped, so only this room's timer changes this
            // page.
            if (intent == null || intent.getLongExtra("timer_room_id", 0L) != roomId) return
            when (intent.action) {
                "com.obdevik.find.studyroom.timer.STATUS_CHANGED" -> {
                    val status = intent.getStringExtra("timer_status")
                    mViewModel.acceptTimerStatus(status)
                    updateKeepScreenOn(status)
                }
                "com.obdevik.find.studyroom.timer.NETWORK_END_RESULT" -> {
                    // The value returned here is ignored; the numbers shown come from the intent
                    // extras, each defaulting to 0 when absent.
                    StudyTimerNotificationService.consumePendingEndResult(roomId)
                    mViewModel.acceptStudyEndResult(
                        StudyHeartbeatResponse(
                            restCount = intent.getIntExtra("timer_rest_count", 0),
                            studyMinutes = intent.getIntExtra("timer_study_minutes", 0)
                        )
                    )
                }
                "com.obdevik.find.studyroom.timer.PARTNER_STATUS_CHANGED" -> {
                    // 页面收到事件后只刷新伙伴列表。
                    if (roomId > 0) {
                        mViewModel.getAllStudyRoomPartners(roomId)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones are locked to portrait; tablets keep whatever orientation the system gives.
        if (!isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // 头像先使用列表页传入的值，onResume 时再以全局登录态为准。
        currentUserAvatar = intent.getStringExtra("userAvatar").orEmpty()
        // 自习页面自己铺满系统栏。
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(
                Color.rgb(247, 248, 252),
                Color.rgb(247, 248, 252)
            )
        )
        // All three requests start in parallel; pageContent falls back to placeholder state until
        // the detail response has an id above 0.
        if (roomId > 0) {
            mViewModel.getStudyRoomDetail(roomId)
            mViewModel.getStudyRoomOnlineCount(roomId)
            mViewModel.getAllStudyRoomPartners(roomId)
        }
    }

    /** 页面可见时才接收计时广播，隐藏时停止监听，减少无意义 UI 更新。 */
    override fun onStart() {
        super.onStart()
        if (!timerReceiverRegistered) {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
            ContextCompat.registerReceiver(
                this,
                timerResultReceiver,
                IntentFilter().apply {
                    addAction("com.obdevik.find.studyroom.timer.NETWORK_END_RESULT")
                    addAction("com.obdevik.find.studyroom.timer.STATUS_CHANGED")
                    addAction("com.obdevik.find.studyroom.timer.PARTNER_STATUS_CHANGED")
                },
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            timerReceiverRegistered = true
        }
        // 回到详情页后先消费一次待处理的结束结果。
        StudyTimerNotificationService.consumePendingEndResult(roomId)?.let {
            mViewModel.acceptStudyEndResult(it)
        }
        // 广播只在接收后分发，页面再次回到前台时用 StateFlow 补齐当前房间计时状态。
        val snapshot = StudyTimerNotificationService.sessionState.value
        val status = if (snapshot != null && snapshot.roomId == roomId) {
            StudyTimerNotificationService.currentStatus()
        } else {
            "not_started"
        }
        mViewModel.acceptTimerStatus(status)
        // Screen wake is reset here as well, so a session that ended while hidden clears the flag.
        updateKeepScreenOn(status)
        if (roomId > 0) mViewModel.getAllStudyRoomPartners(roomId)
    }

    /** 从直播/课程详情页回来后刷新房间详情和在线人数。 */
    override fun onResume() {
        super.onResume()
        // Overrides the avatar from the launch intent with the logged-in user's current one on
        // every resume.
        currentUserAvatar = UserInfoHolder.userInfo.avatar.orEmpty()
        currentUserId = UserInfoHolder.userInfo.id.toLong()
        // The flag is cleared before refreshing so later resumes, such as returning from the
        // background, do not refetch.
        if (refreshDetailOnResume) {
            refreshDetailOnResume = false
            refreshStudyRoomDetail()
            // Only checked inside the refresh branch, because handleLiveJoinClick sets both flags
            // together before leaving for the live page.
            if (resumeStudyAfterLive && roomId > 0) {
                resumeStudyAfterLive = false
                // The local timer resumes only after the server confirms; on failure it stays
                // paused.
                mViewModel.resumeStudy(roomId) { resumed ->
                    if (resumed) StudyTimerNotificationService.resume(this)
                }
            }
        }
    }

    override fun onStop() {
        // Unregistering before super.onStop pairs with registration in onStart, so broadcasts
        // arrive only while the page is started.
        if (timerReceiverRegistered) {
            unregisterReceiver(timerResultReceiver)
            timerReceiverRegistered = false
        }
        super.onStop()
    }

    override fun onDestroy() {
        // Clears keep-screen-on so the flag does not outlive the page.
        updateKeepScreenOn(null)
        super.onDestroy()
    }

    /**
     * 学习中和休息中保持屏幕常亮，其它状态恢复系统息屏策略。
     */
    internal fun updateKeepScreenOn(status: String?) {
        // Any other value, including null and "not_started", clears the flag.
        if (status == "studying" || status == "resting") {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    @Composable
    override fun pageContent() {
        // Default objects let the first composition render before any response arrives.
        val onlineResponse by mViewModel.onlineLiveData.observeAsState(StudyRoomOnlineResponse())
        val detailResponse by mViewModel.detailLiveData.observeAsState(StudyRoomResponse())
        val studyRoomMiniProgramConfigs by mViewModel.studyRoomMiniProgramLiveData
            .observeAsState(emptyList())
        val partnerResponses by mViewModel.allPartnerLiveData.observeAsState(emptyList())
        val studyEndResult by mViewModel.studyEndLiveData.observeAsState(null)
        // collectAsStateWithLifecycle stops collecting while the page is below the started state,
        // matching when the receiver is active.
        val sessionSnapshot by StudyTimerNotificationService.sessionState
            .collectAsStateWithLifecycle()
        // A session belonging to another room is treated as no session here.
        val activeSession = sessionSnapshot?.takeIf { it.roomId == roomId }
        // Example: a snapshot for this room with resting true gives RESTING; no snapshot gives
        // NOT_STARTED.
        val status = when {
            activeSession == null -> StudySessionStatus.NOT_STARTED
            activeSession.resting -> StudySessionStatus.RESTING
            else -> StudySessionStatus.STUDYING
        }

        // 计时状态变化时同步屏幕常亮。
        LaunchedEffect(status) {
            // The effect is keyed on the status enum, so elapsed-second ticks do not rerun it;
            // only switching between not started, studying and resting does.
            updateKeepScreenOn(activeSession?.let { if (it.resting) "resting" else "studying" })
        }
        val fallbackRoomName = intent.getStringExtra("roomName").orEmpty()
        // An id above 0 marks a loaded detail; until then a minimal state is built from the launch
        // intent, falling back to "自习室" if roomName is blank.
        val baseUiState = if (detailResponse.id > 0) {
            detailResponse.toDetailUiState(
                onlineCount = onlineResponse.onlineCount,
                userAvatar = currentUserAvatar,
                miniProgramConfigs = studyRoomMiniProgramConfigs
            )
        } else {
            StudyRoomDetailUiState(
                roomName = fallbackRoomName.ifBlank { "自习室" },
                onlineCount = onlineResponse.onlineCount,
                userAvatar = currentUserAvatar
            )
        }
        // currentUserId is passed so the partner mapping can account for the current user; the
        // result replaces the base state's partner fields, with the total set to the list size.
        val studyPartners = partnerResponses.toStudyPartners(currentUserId)
        val detailUiState = baseUiState.copy(
            allPartners = studyPartners,
            partnerTotal = studyPartners.size,
            partners = studyPartners
        )
        StudyRoomDetailScreen(
            initialState = detailUiState,
            onBackClick = { finish() },
            studyEndResult = studyEndResult,
            externalTimerStatus = status,
            externalElapsedSeconds = activeSession?.elapsedSeconds ?: 0,
            onJoinRoom = { done ->
                if (roomId > 0) {
                    // On a successful join a StudyRoomJoinedEvent is posted before done, so other
                    // EventBus subscribers hear of it; done always receives the join result.
                    mViewModel.joinStudyRoom(roomId) { joined ->
                        if (joined) {
                            EventBus.getDefault().post(StudyRoomJoinedEvent(roomId))
                        }
                        done(joined)
                    }
                } else {
                    done(false)
                }
            },
            onStartStudy = { done ->
                if (roomId > 0) {
                    mViewModel.startStudy(roomId) { started ->
                        if (started) {
                            // Starting the foreground service can throw, so it is wrapped; the
                            // server has already recorded the start at this point.
                            val startResult = runCatching {
                                StudyTimerNotificationService.start(
                                    context = this,
                                    roomId = roomId,
                                    roomName = detailUiState.roomName
                                )
                            }
                            if (startResult.isSuccess) {
                                // 计时成功后刷新在线人数和伙伴状态。
                                refreshRoomPresence()
                            } else {
                                // 本地计时无法启动时回滚服务端的开始状态。
                                mViewModel.rollbackStartedStudy(roomId)
                                // Example: IllegalStateException("x") shows
                                // "IllegalStateException: x"; a blank message shows just the class
                                // name; a blank simple name, as with anonymous classes, becomes
                                // "UnknownError".
                                val errorMessage = startResult.exceptionOrNull()
                                    ?.let { throwable ->
                                        val className = throwable.javaClass.simpleName.ifBlank { "UnknownError" }
                                        throwable.message?.takeIf { it.isNotBlank() }?.let { message ->
                                            "$className: $message"
                                        } ?: className
                                    }
                                    ?: "UnknownError"
                                ArkToastUtils.showToast("计时启动失败：$errorMessage")
                            }
                            // Reports success only if both the server start and the local service
                            // start succeeded.
                            done(startResult.isSuccess)
                        } else {
                            done(started)
                        }
                    }
                } else {
                    done(false)
                }
            },
            onEndStudy = {
                if (roomId > 0) {
                    // The elapsed seconds are read from the local service at the moment of ending
                    // and sent with the request; the service is stopped only inside the callback.
                    mViewModel.endStudy(roomId, StudyTimerNotificationService.currentStudySeconds(roomId)) {
                        StudyTimerNotificationService.stop(this)
                        updateKeepScreenOn(null)
                    }
                }
            },
            onPauseStudy = {
                if (roomId > 0) {
                    // Pause has no done callback, and the local timer pauses only if the server
                    // pause succeeded.
                    mViewModel.pauseStudy(roomId) { paused ->
                        if (paused) {
                            StudyTimerNotificationService.pause(this)
                            // 暂停后刷新伙伴状态。
                            mViewModel.getAllStudyRoomPartners(roomId)
                        }
                    }
                }
            },
            onResumeStudy = { done ->
                if (roomId > 0) {
                    mViewModel.resumeStudy(roomId) { resumed ->
                        if (resumed) {
                            StudyTimerNotificationService.resume(this)
                            // 恢复学习后刷新伙伴状态。
                            mViewModel.getAllStudyRoomPartners(roomId)
                        }
                        done(resumed)
                    }
                } else {
                    done(false)
                }
            },
            onRefreshRoomData = {
                if (roomId > 0) {
                    mViewModel.getStudyRoomOnlineCount(roomId)
                    mViewModel.getAllStudyRoomPartners(roomId)
                }
            },
            onEndResultConsumed = mViewModel::consumeStudyEndResult,
            onReportConfirm = { finish() },
            onProfileClick = { FindARouterTurn.goToStudyRoomProfileActivity(this) },
            onLiveJoinClick = ::handleLiveJoinClick,
            onToolClick = ::handleStudyToolClick
        )
    }

    /**
     * 直播课进入前先暂停自习计时。
     * 只有计时暂停成功后才跳直播页，避免出现“直播已进入但学习仍在计时”的状态。
     */
    internal fun handleLiveJoinClick(
        live: StudyRoomLive,
        done: (Boolean) -> Unit
    ) {
        // A null liveUserProductId becomes 0, which routes to the course detail page instead of
        // the live page.
        val userProductId = live.liveUserProductId ?: 0
        // Example: liveUserProductId null with productId 12 opens course detail for "12";
        // productId 0 shows "课程信息无效" and returns false.
        if (userProductId <= 0) {
            if (live.productId <= 0) {
                ArkToastUtils.showToast("课程信息无效")
                done(false)
                return
            }
            // Set before navigating so onResume refetches on return; resumeStudyAfterLive is
            // untouched on this path.
            refreshDetailOnResume = true
            done(true)
            WebServiceARouterTurn.getWebService().goToCourseDetailActivity(
                this,
                live.productId.toString()
            )
            return
        }
        // curriculumNodeId is sent as chapterId, so a value of 0 or below stops the jump.
        if (live.curriculumNodeId <= 0) {
            ArkToastUtils.showToast("直播课表信息无效")
            done(false)
            return
        }
        // Checked before pausing so the timer is not paused for a jump that cannot load.
        if (!hasValidatedNetwork()) {
            ArkToastUtils.showToast("当前无网络，请检查后重试")
            done(false)
            return
        }
        val snapshot = StudyTimerNotificationService.sessionState.value
        // True only when this room's session is actively studying; a resting session or one in
        // another room is left as is and will not be resumed afterwards.
        val shouldResumeAfterLive = snapshot != null && snapshot.roomId == roomId && !snapshot.resting
        val launchLive = {
            resumeStudyAfterLive = shouldResumeAfterLive
            // 直播页是独立页面，返回后依赖 onResume 刷新房间信息。
            refreshDetailOnResume = true
            done(true)
            VideoServiceARouterTurn.getVideoService().goLiveVideo(
                this,
                LiveRoomParameters(
                    liveName = live.liveName,
                    openCourseRecordId = userProductId,
                    productId = live.productId,
                    roomId = live.liveRoomId,
                    enterVar = "自习室",
                    liveId = live.liveId,
                    chapterId = live.curriculumNodeId
                )
            )
        }

        // 只有原本正在计时才需要暂停；原本已暂停的话不要偷偷改成继续。
        if (shouldResumeAfterLive && roomId > 0) {
            // If the server refuses the pause, done(false) is reported and the live page does not
            // open, keeping the timer and live page from running together.
            mViewModel.pauseStudy(roomId) { paused ->
                if (paused) {
                    StudyTimerNotificationService.pause(this)
                    launchLive()
                } else {
                    done(false)
                }
            }
        } else {
            // No pause is needed here, and resumeStudyAfterLive is set to false inside launchLive.
            launchLive()
        }
    }

    /**
     * Refetches detail plus online count and partners, used after returning from live or course
     * pages.
     */
    private fun refreshStudyRoomDetail() {
        if (roomId > 0) {
            mViewModel.getStudyRoomDetail(roomId)
            refreshRoomPresence()
        }
    }

    /**
     * 刷新房间在线人数和伙伴列表。
     */
    internal fun refreshRoomPresence() {
        if (roomId > 0) {
            mViewModel.getStudyRoomOnlineCount(roomId)
            mViewModel.getAllStudyRoomPartners(roomId)
        }
    }


    /**
     * 直播跳转前的轻量网络检查：要求当前网络可上网且已通过验证。
     */
    private fun hasValidatedNetwork(): Boolean {
        // Both a missing active network and missing capabilities count as offline.
        val connectivityManager = getSystemService(ConnectivityManager::class.java)
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        // Needs both: INTERNET alone can be reported by a network that has not passed the system's
        // connectivity check.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    /**
     * 学习工具点击只做入口分发：1 为 TK，2 为产品列表，3 为 H5，4 为小程序。
     */
    internal fun handleStudyToolClick(tool: StudyTool) {
        // Unknown toolType values show a toast instead of opening anything.
        when (tool.toolType) {
            1 -> {
                // 进入 TK 页后关闭详情页。
                MainServiceARouter.getService().goToTkPage(this)
                // Type 1 finishes this page after opening the TK page; the other types leave it on
                // the back stack.
                finish()
            }
            2 -> openStudyToolProductList(tool)
            3 -> openStudyToolH5(tool)
            4 -> openStudyToolMiniProgram(tool)
            else -> ArkToastUtils.showToast("暂不支持打开该学习工具")
        }
    }

    /** toolType=3 通过通用 WebView 打开配置的链接。 */
    private fun openStudyToolH5(tool: StudyTool) {
        // A blank link stops here with a toast rather than opening an empty WebView.
        if (tool.linkUrl.isBlank()) {
            ArkToastUtils.showToast("学习工具链接无效")
            return
        }
        WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(this, tool.name, tool.linkUrl)
    }

    /** toolType=4 使用后台配置的小程序原始 ID 与页面路径拉起微信。 */
    private fun openStudyToolMiniProgram(tool: StudyTool) {
        // linkUrl is passed unchecked and may be blank here; only the original ID is required.
        if (tool.miniProgramOriginalId.isBlank()) {
            ArkToastUtils.showToast("小程序信息无效")
            return
        }
        JumpExternalHelper.goWechatProject(tool.miniProgramOriginalId, tool.linkUrl)
    }

    private fun openStudyToolProductList(tool: StudyTool) {
        // Example: productIds [3, 5, 3] become "3,5"; an empty list joins to "" and shows the
        // no-products toast.
        val productIds = tool.productIds
            .distinct()
            .joinToString(",")
        if (productIds.isBlank()) {
            ArkToastUtils.showToast("暂无可购买的相关产品")
            return
        }
        // The ids join the query unencoded after the configured H5 base URL, which must end in a
        // slash for the path to join correctly.
        val productListUrl = "${GlobalConfig.getInstance().ARK_H5_BASE_URL}productList-from-bank?type=1&productId=$productIds"
        WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(this, "", productListUrl)
    }

    /** 自习室页面不使用基类的 Toolbar。 */
    override fun enableToolbar(): Boolean = false

    override fun onBindViewModel(): Class<StudyRoomViewModel> = StudyRoomViewModel::class.java

    /**
     * Nothing is set up in this hook; pageContent observes the LiveData itself.
     */
    override fun initViewObservable() = Unit

    override fun initData() = Unit
}
