/*
 * Shows a study room detail page that keeps its own copy of the room state. The copy starts from
 * initialState and is then updated by external timer values, study end results and the results
 * passed back to callbacks. Taps on the timer card go to join, start, resume or end-confirm
 * depending on the session status, and one pending flag blocks repeat taps until a callback
 * reports back. A single dialog enum value decides which of the five dialogs is shown, and system
 * back is intercepted only while none is open. The helpers at the end convert between clock text
 * and a count of seconds.
 */
package com.obdevik.find.studyroom.detail

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obdevik.find.studyroom.toStudyDurationText
import com.obdevik.find.studyroom.toStudySecondsDurationText
import kotlin.ranges.coerceAtLeast

/**
 * Compared with screenWidthDp. A width of 600 or more, together with an ongoing live, gives the
 * side-by-side live and timer row.
 */
private const val LARGE_SCREEN_MIN_WIDTH_DP = 600
/**
 * An end result with studyMinutes below 1, for example 0, skips the report dialog and calls
 * onReportConfirm straight away.
 */
private const val MIN_REPORT_STUDY_MINUTES = 1

private const val ROOM_REFRESH_INTERVAL_SECONDS = 30

@Composable
fun StudyRoomDetailScreen(
    initialState: StudyRoomDetailUiState,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    studyEndResult: StudyHeartbeatResponse? = null,
    externalTimerStatus: StudySessionStatus? = null,
    externalElapsedSeconds: Int? = null,
    onJoinRoom: ((Boolean) -> Unit) -> Unit = {},
    onStartStudy: ((Boolean) -> Unit) -> Unit = {},
    onEndStudy: () -> Unit = {},
    onPauseStudy: () -> Unit = {},
    onResumeStudy: ((Boolean) -> Unit) -> Unit = {},
    onRefreshRoomData: () -> Unit = {},
    onEndResultConsumed: () -> Unit = {},
    onReportConfirm: () -> Unit = onBackClick,
    onProfileClick: () -> Unit = {},
    onLiveJoinClick: (StudyRoomLive, (Boolean) -> Unit) -> Unit = { _, _ -> },
    onToolClick: (StudyTool) -> Unit = {},
) {
    // Local state owns status and elapsedTime. Later changes to initialState refresh the other
    // fields but do not overwrite these two.
    var state by remember { mutableStateOf(initialState) }
    // Because this is one enum value, at most one dialog is visible, and opening another one
    // replaces the current one.
    var dialog by remember { mutableStateOf(StudyRoomDialog.NONE) }
    // 只有在无 Dialog 时才拦截系统返回键，避免吞掉 Dialog 内部的返回键事件
    BackHandler(enabled = dialog == StudyRoomDialog.NONE, onBack = onBackClick)

    // 待执行的工具点击（题库工具等待二次确认）
    var pendingTool by remember { mutableStateOf<StudyTool?>(null) }
    // Remembered only against onToolClick. The lambda reads the delegated state when it is called,
    // so it always checks the current session status rather than the status at creation time.
    val handleToolClick: (StudyTool) -> Unit = remember(onToolClick) {
        { tool ->
            val isStudying = state.status == StudySessionStatus.STUDYING ||
                state.status == StudySessionStatus.RESTING
            // Only toolType 1 while STUDYING or RESTING is held back for confirmation. Every other
            // type, or any other status, runs onToolClick at once.
            if (tool.toolType == 1 && isStudying) {
                // 题库工具学习中：弹确认
                pendingTool = tool
                // When the tap comes from the tools dialog, that dialog first sets NONE and this
                // line then switches to the confirm dialog.
                dialog = StudyRoomDialog.QUESTION_BANK_CONFIRM
            } else {
                onToolClick(tool)
            }
        }
    }

    // 学习结束结果，用于时长报告弹窗
    var reportResult by remember { mutableStateOf<StudyHeartbeatResponse?>(null) }
    // 防重复点击守卫：加入 / 开始 / 恢复学习执行中时，后续点击一律忽略
    var sessionActionPending by remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current

    // initialState 更新时同步到本地状态：保留本地的计时状态与已计时长，
    // 本地已加入教室时不会被回退为未加入
    LaunchedEffect(initialState) {
        // joined is sticky. If local joined is true and the new initialState has false or null,
        // the merged state still has true.
        state = initialState.copy(
            joined = if (state.joined == true) true else initialState.joined,
            status = state.status,
            elapsedTime = state.elapsedTime,
        )
    }

    // 外部传入 timer 状态时，覆盖本地
    LaunchedEffect(externalTimerStatus, externalElapsedSeconds) {
        // A null status leaves the state unchanged, even if the seconds changed. A null seconds
        // value keeps the previous elapsed text.
        val s = externalTimerStatus ?: return@LaunchedEffect
        // For example, 125 seconds becomes "02:05".
        val elapsedText = externalElapsedSeconds?.let { toClockText(it) } ?: state.elapsedTime
        state = state.copy(status = s, elapsedTime = elapsedText)
    }

    LaunchedEffect(lifecycleOwner) {
        // The block runs again each time the lifecycle reaches STARTED, so the room data refreshes
        // on every return to the page.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // 每次页面可见（包括从下层页面返回）都刷新数据，确保在线人数实时
            onRefreshRoomData()
        }
    }

    // 收到 studyEndResult 后重置计时并弹学习时长报告；
    // studyMinutes 小于 MIN_REPORT_STUDY_MINUTES 时不弹报告，直接确认
    LaunchedEffect(studyEndResult) {
        // Keyed on the result instance, so passing the same instance again does not run this block
        // again.
        studyEndResult?.let {
            reportResult = it
            // Resetting to NOT_STARTED sends the next primary tap back to the join or start path.
            state = state.copy(
                status = StudySessionStatus.NOT_STARTED,
                elapsedTime = "00:00",
            )
            // Called before the report decision, in both the skip and the show case.
            onEndResultConsumed()
            // For example, studyMinutes 0 skips the report, while 1 opens the REPORT dialog.
            val shouldSkipReport = it.studyMinutes < MIN_REPORT_STUDY_MINUTES
            if (shouldSkipReport) {
                onReportConfirm()
            } else {
                dialog = StudyRoomDialog.REPORT
            }
        }
    }

    // 根据屏幕宽度区分大屏 / 手机屏
    val configuration = LocalConfiguration.current
    val isLargeScreen = configuration.screenWidthDp >= LARGE_SCREEN_MIN_WIDTH_DP

    // Keyed only on the callbacks. state and sessionActionPending are read at tap time, not
    // captured when the lambda is created.
    val handleTimerPrimaryClick: () -> Unit = remember(onJoinRoom, onStartStudy, onResumeStudy) {
        {
            when (state.status) {
                StudySessionStatus.NOT_STARTED -> {
                    // Taps are ignored while the flag is set. The flag clears only when the
                    // callback passes its result back.
                    if (!sessionActionPending) {
                        sessionActionPending = true
                        // A room that is not yet joined needs two taps: the first joins and the
                        // second starts. The start callback only clears the flag, and the change
                        // to STUDYING has to arrive through externalTimerStatus.
                        if (state.joined != true) {
                            onJoinRoom.invoke { joined ->
                                sessionActionPending = false
                                // A false result leaves joined unchanged, so the next tap tries to
                                // join again.
                                if (joined) state = state.copy(joined = true)
                            }
                        }else {
                            onStartStudy {
                                sessionActionPending = false
                            }
                            }
                    }
                }
                StudySessionStatus.RESTING -> {
                    if (!sessionActionPending) {
                        sessionActionPending = true
                        onResumeStudy {
                            // 无论成功失败都解锁
                            sessionActionPending = false
                        }
                    }
                }
                // Ending is never direct. This opens the confirm dialog, whose onEnd calls
                // onEndStudy. Any other status does nothing.
                StudySessionStatus.STUDYING -> dialog = StudyRoomDialog.END_CONFIRM
                else -> Unit
            }
        }
    }

    // RESTING resumes. Every other status, NOT_STARTED included, takes the pause branch.
    val handleTimerSecondaryClick: () -> Unit = remember(onResumeStudy, onPauseStudy) {
        {
            if (state.status == StudySessionStatus.RESTING) {
                // 调用恢复学习
                if (!sessionActionPending) {
                    sessionActionPending = true
                    onResumeStudy {
                        // 同 primary：无论成功失败都解锁
                        sessionActionPending = false
                    }
                }
            } else {
                // 调用暂停学习：先通知上层，再把 UI 切换到 RESTING
                onPauseStudy()
                // Pause has no result callback, so the switch to RESTING happens right away,
                // whatever the outcome of onPauseStudy.
                state = state.copy(status = StudySessionStatus.RESTING)
            }
        }
    }

    // Box children are drawn in order, so the LazyColumn scrolls over the fixed gradient header
    // drawn beneath it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFFF7F8FC)),
    ) {
        // 顶部背景渐变
        val backgroundColors = listOf(Color(0xFFC6E4FF), Color(0xFFF7F8FC))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(199.dp)
                .background(Brush.verticalGradient(backgroundColors)),
        )

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 36.dp),
        ) {
            // 顶部工具栏
            item {
                DetailTopBar(onBackClick = onBackClick)
            }
            // 用户信息卡
            item {
                RoomSummaryCard(
                    state = state,
                    onAvatarClick = onProfileClick,
                )
            }
            // Copied into a local val so the null check can smart-cast, which the delegated state
            // property does not allow.
            val liveNullable = state.ongoingLive
            if (isLargeScreen && liveNullable != null) {
                // ─── 大屏：横向并排布局（课程直播 weight 2 + 时间计时器 weight 1）
                item {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 69.dp)
                            .padding(top = 67.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        Box(modifier = Modifier.weight(2f)) {
                            StudyRoomLiveCard(
                                live = liveNullable,
                                onJoinClick = onLiveJoinClick,
                            )
                        }
                        Box(modifier = Modifier.weight(1f)) {
                            StudyTimerCard(
                                state = state,
                                onPrimaryClick = handleTimerPrimaryClick,
                                onSecondaryClick = handleTimerSecondaryClick,
                            )
                        }
                    }
                }
            } else {
                // ─── 手机屏 / 直播为空：纵向堆叠布局
                // 直播课卡片，这里只透出"加入直播"按钮点击回调。无 ongoingLive 时整块不渲染
                val liveNullable2 = state.ongoingLive
                // On narrow screens the live card, when there is one, is placed above the timer
                // card.
                if (liveNullable2 != null) {
                    item {
                        StudyRoomLiveCard(
                            live = liveNullable2,
                            onJoinClick = onLiveJoinClick,
                        )
                    }
                }
                item {
                    StudyTimerCard(
                        state = state,
                        onPrimaryClick = handleTimerPrimaryClick,
                        onSecondaryClick = handleTimerSecondaryClick,
                    )
                }
            }
            // 学习工具
            item {
                // Tool taps go through handleToolClick so that the question-bank confirmation
                // applies here too.
                StudyToolsCard(
                    tools = state.tools,
                    onMoreClick = { dialog = StudyRoomDialog.TOOLS },
                    onToolClick = handleToolClick,
                )
            }
            // 教室在线人员
            item {
                StudyPartnersCard(
                    partners = state.allPartners,
                    onMoreClick = { dialog = StudyRoomDialog.PARTNERS },
                )
            }
        }
    }

    // 结束学习确认
    StudyRoomEndConfirmDialog(
        visible = dialog == StudyRoomDialog.END_CONFIRM,
        duration = toElapsedSeconds(state.elapsedTime).toStudySecondsDurationText(),
        onEnd = onEndStudy,
        onContinue = { dialog = StudyRoomDialog.NONE },
    )

    // 时长报告：手动点确定后关闭并回调 onReportConfirm
    val result = reportResult
    // With no result yet, the dialog shows "0m" and 0 rests.
    StudyRoomReportDialog(
        visible = dialog == StudyRoomDialog.REPORT,
        studyTime = result?.let { it.studyMinutes.toStudyDurationText() } ?: "0m",
        restCount = result?.restCount ?: 0,
        onConfirm = {
            dialog = StudyRoomDialog.NONE
            onReportConfirm()
        },
    )

    // 学习工具全部弹窗
    StudyToolsDialog(
        visible = dialog == StudyRoomDialog.TOOLS,
        tools = state.tools,
        onToolClick = { dialog = StudyRoomDialog.NONE; handleToolClick(it) },
        onDismiss = { dialog = StudyRoomDialog.NONE },
    )

    // 教室全部在线人员弹窗
    StudyPartnersDialog(
        visible = dialog == StudyRoomDialog.PARTNERS,
        partners = state.allPartners,
        onDismiss = { dialog = StudyRoomDialog.NONE },
    )

    // 题库工具二次确认（学习中点击题库工具弹出）
    StudyRoomQuestionBankConfirmDialog(
        visible = dialog == StudyRoomDialog.QUESTION_BANK_CONFIRM,
        onConfirm = {
            val tool = pendingTool
            pendingTool = null
            dialog = StudyRoomDialog.NONE
            tool?.let { onToolClick(it) }
        },
        onCancel = {
            pendingTool = null
            dialog = StudyRoomDialog.NONE
        },
    )

}



/**
 * 把 MM:SS 或 HH:MM:SS 时间字符串换算为总秒数，用于填充结束学习确认弹窗。
 */
private fun toElapsedSeconds(elapsed: String): Int {
    // Parts that are not numbers are dropped before counting. "1:x:05" becomes [1, 5], which is
    // read as MM:SS, giving 65 seconds. Any other number of parts returns 0.
    val parts = elapsed.split(":").mapNotNull { it.toIntOrNull() }
    return when (parts.size) {
        2 -> parts[0] * 60 + parts[1]
        // For example, "01:02:03" gives 3600 + 120 + 3 = 3723 seconds.
        3 -> parts[0] * 3600 + parts[1] * 60 + parts[2]
        else -> 0
    }
}

private fun toClockText(seconds: Int): String {
    // Negative input is clamped to 0, which gives "00:00".
    val safeSeconds = seconds.coerceAtLeast(0)
    val hours = safeSeconds / 3600
    val minutes = (safeSeconds % 3600) / 60
    val remainSeconds = safeSeconds % 60
    // The hour field appears only from 3600 seconds up. 3725 gives "01:02:05" and 59 gives
    // "00:59".
    return if (hours > 0) {
        String.format("%02d:%02d:%02d", hours, minutes, remainSeconds)
    } else {
        String.format("%02d:%02d", minutes, remainSeconds)
    }
}
