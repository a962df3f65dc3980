/*
 * Compose dialogs for the study room screen: an end-of-session confirmation, a confirmation before
 * leaving for the question bank, a session report, and two bottom sheets for tools and partners.
 * Every public dialog goes through AnimatedStudyRoomDialog, which keeps the platform Dialog
 * composed until its exit animation finishes. The two sheets also install
 * StudyRoomFullScreenDialogWindowEffect, which makes the dialog window edge-to-edge, transparent
 * and dimmed. Visibility comes only from the caller's visible flag: dismiss requests and button
 * taps are forwarded to callbacks, and nothing here hides a dialog by itself. PartnerDialogItem
 * and StudyToolSheetRow are internal cells for partner and tool lists, and DialogButton draws the
 * paired confirm buttons.
 */
package com.obdevik.find.studyroom.detail

import android.os.Build
import android.view.WindowManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import coil.compose.AsyncImage
import com.obdevik.iqh_find_module.R

internal val LARGE_SCREEN_MIN_WIDTH = 600.dp

internal val PHONE_DIALOG_WIDTH = 375.dp

/**
 * Passed to Window.setDimAmount for the full-screen sheets. The valid range is 0 (no dimming) to 1
 * (fully opaque), so 0.45 darkens the screen behind to just under half.
 */
private const val STUDY_ROOM_DIALOG_DIM_AMOUNT = 0.45f

/**
 * Shared by DialogButton for the outline and for the text of unfilled buttons, so the two always
 * match.
 */
private val DialogBlue = Color(0xFF6686FF)

/**
 * Asks whether to end the session, with the elapsed duration highlighted in the message. A back
 * press or outside tap calls onContinue, not onEnd, so dismissing has the same effect as the
 * continue button. The card grows from 72% scale and shrinks to 78%. Each fade is shorter than its
 * scale (280 vs 360 ms in, 220 vs 260 ms out), so the opacity settles before the size does.
 */
@Composable
fun StudyRoomEndConfirmDialog(
    visible: Boolean,
    duration: String,
    onEnd: () -> Unit,
    onContinue: () -> Unit,
) {
    AnimatedStudyRoomDialog(
        visible = visible,
        onDismissRequest = onContinue,
        enter = scaleIn(animationSpec = tween(durationMillis = 360, easing = FastOutSlowInEasing), initialScale = 0.72f) +
            fadeIn(animationSpec = tween(durationMillis = 280)),
        exit = scaleOut(animationSpec = tween(durationMillis = 260, easing = FastOutSlowInEasing), targetScale = 0.78f) +
            fadeOut(animationSpec = tween(durationMillis = 220)),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(Color.White)
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("提示", color = Color(0xFF222222), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
            Spacer(modifier = Modifier.height(20.dp))
            // The duration is inserted verbatim between two literal segments. Only the duration
            // gets the orange span; the rest uses the 14sp grey set below.
            Text(
                text = buildAnnotatedString {
                    append("本次已学习 ")
                    withStyle(SpanStyle(color = Color(0xFFFF7F41))) {
                        append(duration)
                    }
                    append("，是否结束本次学习")
                },
                color = Color(0xFF555555),
                fontSize = 14.sp,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Both buttons get weight 1, so they split the row width left over after the 10dp
            // spacer equally. The outlined end button sits on the left and the gradient continue
            // button on the right.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                DialogButton("结束", false, onEnd, Modifier.weight(1f), true)
                Spacer(modifier = Modifier.width(10.dp))
                DialogButton("继续学习", true, onContinue, Modifier.weight(1f), false)
            }
        }
    }
}

/**
 * Confirms leaving for the question bank, whose message says the study timer will end. Dismissing
 * maps to onCancel. The card layout and animation timings are the same as the end-confirm dialog.
 */
@Composable
fun StudyRoomQuestionBankConfirmDialog(
    visible: Boolean,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    AnimatedStudyRoomDialog(
        visible = visible,
        onDismissRequest = onCancel,
        enter = scaleIn(animationSpec = tween(durationMillis = 360, easing = FastOutSlowInEasing), initialScale = 0.72f) +
            fadeIn(animationSpec = tween(durationMillis = 280)),
        exit = scaleOut(animationSpec = tween(durationMillis = 260, easing = FastOutSlowInEasing), targetScale = 0.78f) +
            fadeOut(animationSpec = tween(durationMillis = 220)),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(Color.White)
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("前往题库", color = Color(0xFF222222), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = "前往题库后将离开当前自习室，并结束本次学习计时，是否继续？",
                color = Color(0xFF555555),
                fontSize = 14.sp,
            )
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                DialogButton("暂不前往", false, onCancel, Modifier.weight(1f), true)
                Spacer(modifier = Modifier.width(10.dp))
                DialogButton("前往题库", true, onConfirm, Modifier.weight(1f), false)
            }
        }
    }
}

/**
 * Session report drawn over a stretched background image at a fixed 351 by 477dp, whatever the
 * screen size. Its only outcome is onConfirm, used both by the button and as the dismiss request,
 * so a back press behaves like tapping the button.
 */
@Composable
fun StudyRoomReportDialog(
    visible: Boolean,
    studyTime: String,
    restCount: Int,
    onConfirm: () -> Unit,
) {
    AnimatedStudyRoomDialog(
        visible = visible,
        onDismissRequest = onConfirm,
        enter = scaleIn(animationSpec = tween(durationMillis = 420, easing = FastOutSlowInEasing), initialScale = 0.68f) +
            fadeIn(animationSpec = tween(durationMillis = 320)),
        exit = scaleOut(animationSpec = tween(durationMillis = 280, easing = FastOutSlowInEasing), targetScale = 0.80f) +
            fadeOut(animationSpec = tween(durationMillis = 220)),
    ) {
        Box(
            modifier = Modifier.size(351.dp, 477.dp),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(R.mipmap.ic_study_room_report_shell),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )
            Column(
                modifier = Modifier.padding(top = 100.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The box matches the clock image size and aligns its children to BottomCenter.
                // The study time text therefore sits on the lower edge of the clock, not its
                // centre.
                Box(
                    modifier = Modifier.size(140.dp, 146.dp),
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    Image(
                        painter = painterResource(R.mipmap.ic_study_room_report_clock),
                        contentDescription = null,
                        modifier = Modifier.size(140.dp, 146.dp),
                        contentScale = ContentScale.FillBounds,
                    )
                    Text(
                        text = studyTime,
                        color = Color(0xFF111111),
                        fontSize = 26.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                Text(
                    text = "恭喜你!",
                    modifier = Modifier.padding(top = 29.dp),
                    color = Color(0xFF6191F2),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
                // Two lines joined by a newline: the study time, then the rest count, each in bold
                // orange. restCount is shown as a plain decimal, so zero rests renders as "0".
                Text(
                    text = buildAnnotatedString {
                        append("本次已完成学习  ")
                        withStyle(SpanStyle(color = Color(0xFFFF6F3D), fontWeight = FontWeight.Bold)) {
                            append(studyTime)
                        }
                        append("\n中间休息  ")
                        withStyle(SpanStyle(color = Color(0xFFFF6F3D), fontWeight = FontWeight.Bold)) {
                            append(restCount.toString())
                        }
                        append(" 次")
                    },
                    modifier = Modifier.padding(top = 3.dp),
                    color = Color(0xFF444444),
                    fontSize = 14.sp,
                    lineHeight = 22.sp,
                    textAlign = TextAlign.Center,
                )
                // Modifier order matters here. Padding comes first, so the 24dp gap lies outside
                // the button. Clip precedes background and clickable, so both the gradient and the
                // ripple stay inside the 8dp rounded corners.
                Box(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .size(231.dp, 44.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(
                            Brush.horizontalGradient(
                                listOf(Color(0xFF4CA8FA), Color(0xFF8249FF)),
                            ),
                        )
                        .clickable(onClick = onConfirm),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "好的",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}

/**
 * Bottom sheet of tools shown over a full-screen dimmed window. usePlatformDefaultWidth false lets
 * the content span the whole screen width, and the content slides up from one full height below.
 * Tool taps go straight to onToolClick; closing the sheet is left to the caller through visible.
 */
@Composable
fun StudyToolsDialog(
    visible: Boolean,
    tools: List<StudyTool>,
    onDismiss: () -> Unit,
    onToolClick: (StudyTool) -> Unit,
) {
    AnimatedStudyRoomDialog(
        visible = visible,
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
        configureFullScreenWindow = true,
        enter = slideInVertically(
            animationSpec = tween(durationMillis = 420, easing = FastOutSlowInEasing),
            initialOffsetY = { height -> height },
        ) + fadeIn(animationSpec = tween(durationMillis = 320)),
        exit = slideOutVertically(
            animationSpec = tween(durationMillis = 320, easing = FastOutSlowInEasing),
            targetOffsetY = { height -> height },
        ) + fadeOut(animationSpec = tween(durationMillis = 260)),
    ) {
        // Remembered so the same source survives recomposition. With indication null, tapping the
        // backdrop shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // Fills the whole dialog window, so a tap that reaches it calls onDismiss.
        // propagateMinConstraints false stops the full-size minimum being forced onto the content,
        // which keeps its own height at the bottom.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onDismiss,
                ),
            contentAlignment = Alignment.BottomCenter,
            propagateMinConstraints = false,
        ) {
            StudyToolsDialogBoxContent(
                tools = tools,
                onToolClick = onToolClick,
            )
        }
    }
}

/**
 * Same full-screen sheet behaviour as StudyToolsDialog, but listing partners. It has no item
 * callback, only dismissal, and initiallyScrolled is passed unchanged to the content.
 */
@Composable
fun StudyPartnersDialog(
    visible: Boolean,
    partners: List<StudyPartner>,
    onDismiss: () -> Unit,
    initiallyScrolled: Boolean = false,
) {
    AnimatedStudyRoomDialog(
        visible = visible,
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
        configureFullScreenWindow = true,
        enter = slideInVertically(
            animationSpec = tween(durationMillis = 420, easing = FastOutSlowInEasing),
            initialOffsetY = { height -> height },
        ) + fadeIn(animationSpec = tween(durationMillis = 320)),
        exit = slideOutVertically(
            animationSpec = tween(durationMillis = 320, easing = FastOutSlowInEasing),
            targetOffsetY = { height -> height },
        ) + fadeOut(animationSpec = tween(durationMillis = 260)),
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onDismiss,
                ),
            contentAlignment = Alignment.BottomCenter,
            propagateMinConstraints = false,
        ) {
            StudyPartnersDialogContent(
                partners = partners,
                initiallyScrolled = initiallyScrolled,
            )
        }
    }
}

/**
 * Shared dialog host. The remembered MutableTransitionState starts at false, so the first time
 * visible is true the state moves from false to true and the enter animation plays. The Dialog
 * stays composed while either currentState or targetState is true. Example: when visible goes from
 * true to false, currentState stays true and target is false, so the Dialog is kept while the exit
 * runs. Once the exit finishes both are false and the Dialog is removed.
 */
@Composable
private fun AnimatedStudyRoomDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    configureFullScreenWindow: Boolean = false,
    enter: EnterTransition,
    exit: ExitTransition,
    content: @Composable () -> Unit,
) {
    // 预览模式下直接显示内容，不做进出场动画
    if (LocalInspectionMode.current) {
        // In inspection mode the content appears at once with no transition state, so a static
        // preview renders the final layout.
        if (visible) {
            Dialog(
                onDismissRequest = onDismissRequest,
                properties = properties,
            ) {
                content()
            }
        }
        return
    }

    val visibleState = remember { MutableTransitionState(false) }
    // Assigned on every recomposition so the transition always follows the latest visible value.
    // Assigning the same value again changes nothing.
    visibleState.targetState = visible
    if (visibleState.currentState || visibleState.targetState) {
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = properties,
        ) {
            // Runs inside the Dialog content, so LocalView in the effect refers to the dialog's
            // own view, not the host screen.
            if (configureFullScreenWindow) {
                StudyRoomFullScreenDialogWindowEffect()
            }
            AnimatedVisibility(
                visibleState = visibleState,
                enter = enter,
                exit = exit,
            ) {
                content()
            }
        }
    }
}

/**
 * Casts the parent of the dialog content view to DialogWindowProvider. If the cast fails or the
 * window is null, nothing is changed. The effect is keyed on view, so it runs once per dialog
 * view. onDispose restores nothing; every setting is applied to that dialog's own window.
 */
@Composable
private fun StudyRoomFullScreenDialogWindowEffect() {
    val view = LocalView.current
    DisposableEffect(view) {
        val providerWindow = view.parent as? DialogWindowProvider
        val window = providerWindow?.window
        if (window != null) {
            // Lets the dialog lay out behind the status and navigation bars. The transparent
            // background drawable removes the default dialog frame, so only the dim and the
            // content show.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // 由弹窗窗口绘制系统栏背景，并让弹窗背后变暗。
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND,
            )
            window.setDimAmount(STUDY_ROOM_DIALOG_DIM_AMOUNT)
            // Transparent bar colours only take effect because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            // was added above.
            window.statusBarColor = android.graphics.Color.TRANSPARENT
            window.navigationBarColor = android.graphics.Color.TRANSPARENT
            // Setting both to false requests light bar icons, which suit the dimmed backdrop.
            WindowCompat.getInsetsController(window, view).apply {
                isAppearanceLightStatusBars = false
                isAppearanceLightNavigationBars = false
            }
            // The contrast-enforcement setters exist only from API 29, hence the version check.
            // Turning them off stops the system drawing its own scrim behind the bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window.isStatusBarContrastEnforced = false
                window.isNavigationBarContrastEnforced = false
            }
        }
        onDispose {}
    }
}

/**
 * One partner cell, 50dp wide: an avatar with a status dot, then the name on a single line, then
 * the duration. The current user (isMe) gets a 2dp blue ring. The dot and the duration text turn
 * teal and blue while studying, and grey otherwise.
 */
@Composable
internal fun PartnerDialogItem(partner: StudyPartner) {
    Column(
        modifier = Modifier.width(50.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // The default head icon covers loading, load failure and a null avatar (Coil's
            // fallback). The border comes after the circular clip, so it is drawn along the
            // circle's edge.
            AsyncImage(
                model = partner.avatar,
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .clip(CircleShape)
                    .then(
                        if (partner.isMe) {
                            Modifier.border(2.dp, Color(0xFF647AFA), CircleShape)
                        } else {
                            Modifier
                        },
                    ),
                placeholder = painterResource(R.mipmap.default_headicon),
                error = painterResource(R.mipmap.default_headicon),
                fallback = painterResource(R.mipmap.default_headicon),
                contentScale = ContentScale.Crop,
            )
            // The order is white background, 1.5dp padding, then the coloured background. This
            // turns the 12dp dot into a 9dp coloured circle inside a 1.5dp white ring (12 − 2 ×
            // 1.5 = 9). The dot is aligned to the bottom end of the avatar box.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(12.dp)
                    .background(Color.White, CircleShape)
                    .padding(1.5.dp)
                    .background(
                        if (partner.studying) Color(0xFF23D2D2) else Color(0xFFBFC5C8),
                        CircleShape,
                    ),
            )
        }
        Text(
            text = partner.name,
            modifier = Modifier.padding(top = 5.dp),
            color = Color(0xFF444444),
            fontSize = 14.sp,
            maxLines = 1,
        )
        Text(
            text = partner.duration,
            modifier = Modifier.padding(top = 2.dp),
            color = if (partner.studying) Color(0xFF668EFF) else Color(0xFFAAAAAA),
            fontSize = 12.sp,
        )
    }
}

/**
 * Lays tools out as equal-weight columns in one row with 10dp gaps.
 */
@Composable
internal fun StudyToolSheetRow(
    tools: List<StudyTool>,
    onToolClick: (StudyTool) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Each item gets weight 1 and a click lambda that captures its own tool.
        tools.forEach { tool ->
            StudyToolItem(
                tool = tool,
                modifier = Modifier.weight(1f),
                onClick = { onToolClick(tool) },
            )
        }
        // 不足 4 个时用占位补齐，保持每列宽度一致
        repeat(4 - tools.size) {
            // Worked example: with 3 tools, repeat runs once and adds one spacer, giving four
            // equal columns. With 4 or more tools, 4 - size is zero or negative and repeat adds
            // nothing, so 5 tools make 5 narrower columns. The fixed aspect ratio gives each
            // spacer a height tied to its width.
            Spacer(modifier = Modifier.weight(1f).aspectRatio(0.98734176f))
        }
    }
}

/**
 * Rounded 44dp button. When filled is true it draws a blue-to-purple gradient with white text.
 * Otherwise it has a white background and DialogBlue text, and showBorder adds a 1dp DialogBlue
 * outline.
 */
@Composable
private fun DialogButton(
    text: String,
    filled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showBorder: Boolean = false,
) {
    val brush = if (filled) {
        Brush.horizontalGradient(listOf(Color(0xFF54AEFF), Color(0xFF796DFF)))
    } else {
        // A two-stop white gradient keeps brush a Brush in both branches, so a single background
        // call serves both.
        Brush.linearGradient(listOf(Color.White, Color.White))
    }
    Box(
        modifier = modifier
            .height(44.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(brush)
            .then(
                if (showBorder) {
                    Modifier.border(1.dp, DialogBlue, RoundedCornerShape(8.dp))
                } else {
                    Modifier
                },
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        if (!filled) {
            // Inset by 1dp with a 7dp radius (8 − 1), so the white fill sits just inside the 1dp
            // border and follows its curve. It is declared before the Text, so the label draws on
            // top.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .padding(1.dp)
                    .clip(RoundedCornerShape(7.dp))
                    .background(Color.White),
            )
        }
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = if (filled) Color.White else DialogBlue,
            fontSize = 16.sp,
        )
    }
}
