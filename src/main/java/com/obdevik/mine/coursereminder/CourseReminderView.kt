/*
 * Compose building blocks for a course-reminder settings screen: a section title, a link row that
 * calls JumpExternalHelper.goWechatAccount(), calendar and SMS switch sections, and a dialog for
 * changing the reminder phone number. None of them hold the caller's data: switches and buttons
 * report through callbacks, and they only redraw when the caller passes new checked, noticePhone,
 * show or countDown values back in. Both switch sections share CourseReminderSwitchView, which
 * wraps the animated GradientSwitch. The dialog builds its two fields from InputBox and enables
 * its buttons through isCanSendCode and its own confirm rule. Tappable texts drop taps that come
 * within 500ms of the last accepted one.
 */
package com.obdevik.mine.coursereminder

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.obdevik.common.helper.JumpExternalHelper
import com.obdevik.iqh_mine_module.R
import com.ixnotix.compose.theme.AppMain
import com.ixnotix.compose.theme.AppText3
import com.ixnotix.compose.theme.AppText9

/**
 * Draws a short accent bar followed by the title text; the bar is 4dp wide with 2dp corners, so
 * both of its ends are fully rounded.
 */
@Composable
fun CourseReminderTitleView(content: String = "开课提醒") {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .width(4.dp)
                .height(16.dp)
                .background(AppMain, RoundedCornerShape(2.dp))
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = content,
            color = AppText3,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * A label on the left and a tappable link on the right; the link has no ripple because its
 * indication is null, and a tap only forwards to JumpExternalHelper.goWechatAccount().
 */
@Composable
fun CourseReminderWeChatView() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 20.dp, end = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(text = "微信公众号，推送直播消息", color = AppText9, fontSize = 16.sp)
        val source = remember { MutableInteractionSource() }
        // Time of the last accepted tap, kept across recompositions; starting at 0 lets the very
        // first tap through, since the current time is far more than 500ms past 0.
        var lastClickTime by remember { mutableStateOf(0L) }
        Row(
            modifier = Modifier
                .clickable(interactionSource = source, indication = null) {
                    // 500ms 内的重复点击忽略
                    val currentTimeMillis = System.currentTimeMillis()
                    // The gap is measured from the last accepted tap, not the last tap: if a tap
                    // is accepted at t, one at t+300 is dropped without moving lastClickTime, and
                    // one at t+500 goes through.
                    if (currentTimeMillis - lastClickTime >= 500) {
                        JumpExternalHelper.goWechatAccount()
                        lastClickTime = currentTimeMillis
                    }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "前往开启", color = AppText9, fontSize = 14.sp)
            Image(
                painter = painterResource(R.mipmap.icon_mine_right_arrow),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 2.dp)
                    .size(14.dp)
            )
        }
    }
}

/**
 * Emits the switch and, when checked, an update row as siblings with no wrapping layout, so the
 * caller's Column or Row decides how they stack. checked is not held here: toggling only calls
 * onCheckedChange, and the row appears or disappears once the caller passes the new value back.
 */
@Composable
fun CourseReminderCalendarView(
    checked: Boolean = true,
    onCheckedChange: (Boolean) -> Unit = {},
    updateCalendar: () -> Unit = {}
) {
    CourseReminderSwitchView(
        content = "日历提醒",
        checked = checked,
        onCheckedChange = { onCheckedChange(it) },
        modifier = Modifier.padding(start = 20.dp, end = 20.dp)
    )
    // While unchecked, this row and its remembered lastClickTime leave composition, so switching
    // back on starts with a fresh click timer.
    if (checked) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 27.dp, end = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "课程同步至系统日历", color = AppText3, fontSize = 14.sp)
            val source = remember { MutableInteractionSource() }
            var lastClickTime by remember { mutableStateOf(0L) }
            Text(
                text = "更新日历",
                color = AppMain,
                fontSize = 14.sp,
                modifier = Modifier
                    .clickable(interactionSource = source, indication = null) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // Same 500ms guard as the link row, so updateCalendar runs at most once
                        // per accepted tap.
                        if (currentTimeMillis - lastClickTime >= 500) {
                            updateCalendar()
                            lastClickTime = currentTimeMillis
                        }
                    }
            )
        }
    }
}

/**
 * Unlike the calendar section, wraps the switch and the phone row in a Column, so it stacks the
 * same way under any parent. The shown number is whatever noticePhone the caller passes; this view
 * neither formats nor checks it.
 */
@Composable
fun CourseReminderMessageView(
    noticePhone: String = "",
    checked: Boolean = true,
    onCheckedChange: (Boolean) -> Unit = {},
    updatePhone: () -> Unit = {}
) {
    Column {
        CourseReminderSwitchView(
            content = "短信提醒",
            checked = checked,
            onCheckedChange = { onCheckedChange(it) },
            modifier = Modifier.padding(start = 20.dp, end = 20.dp)
        )
        if (checked) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 27.dp, end = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An empty noticePhone leaves this Text blank, while SpaceBetween still keeps the
                // edit link at the right end.
                Text(text = noticePhone, color = AppText3, fontSize = 16.sp)
                val source = remember { MutableInteractionSource() }
                var lastClickTime by remember { mutableStateOf(0L) }
                Text(
                    text = "修改",
                    color = AppMain,
                    fontSize = 14.sp,
                    modifier = Modifier
                        .clickable(interactionSource = source, indication = null) {
                            val currentTimeMillis = System.currentTimeMillis()
                            // A double tap on the edit link cannot call updatePhone twice, because
                            // the second tap lands inside the 500ms window.
                            if (currentTimeMillis - lastClickTime >= 500) {
                                updatePhone()
                                lastClickTime = currentTimeMillis
                            }
                        }
                )
            }
        }
    }
}

/**
 * 修改手机号弹窗
 * @param show 是否显示弹窗
 * @param countDown 倒计时，-1表示禁用，其他始终大等于0
 * @param onSendCode 发送验证码
 * @param onCountDownEnd 倒计时结束回调
 * @param onConfirm 确认回调
 * @param onDismiss 取消回调
 */
@Composable
fun PhoneModifyDialog(
    show: Boolean = true,
    countDown: Int = -1,
    onSendCode: (phone: String) -> Unit = {},
    onCountDownEnd: () -> Unit = {},
    onConfirm: (phone: String, code: String) -> Unit = { _, _ -> },
    onDismiss: () -> Unit = {}
) {
    // phone, code and canConfirm are remembered inside this branch, so hiding the dialog drops
    // them and the next show starts with empty fields and a disabled confirm button.
    if (show) {
        val phone = remember { mutableStateOf("") }
        val code = remember { mutableStateOf("") }
        val canConfirm = remember { mutableStateOf(false) }
        Dialog(onDismissRequest = onDismiss) {
            val requester = remember { FocusRequester() }
            val controller = LocalSoftwareKeyboardController.current
            // Keyed on Unit, so it runs once each time the dialog content enters composition,
            // after the phone field has attached requester. It focuses that field and shows the
            // keyboard; if there is no keyboard controller, the ?. call skips that step.
            LaunchedEffect(Unit) {
                requester.requestFocus()
                controller?.show()
            }
            // Recomputed on every recomposition of the dialog content, which follows phone edits
            // and each new countDown from the caller.
            val canSendCode = isCanSendCode(countDown, phone)
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 40.dp, top = 20.dp, end = 40.dp, bottom = 30.dp)
                ) {
                    Text(
                        text = "修改短信提醒手机号",
                        textAlign = TextAlign.Center,
                        fontSize = 18.sp,
                        color = AppText3,
                        modifier = Modifier.fillMaxWidth()
                    )
                    Text(
                        text = "输入你的手机号码接收直播短信提醒",
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        color = AppText3,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp, bottom = 20.dp)
                    )
                    // Confirm needs exactly 11 phone digits and the 4 code digits of the SMS (type
                    // "login", the code the login boxes take). The rule is evaluated in both
                    // fields' change handlers, so either edit can enable it.
                    InputBox(
                        modifier = Modifier.focusRequester(requester),
                        value = phone.value,
                        hint = "请输入手机号",
                        onValueChange = {
                            phone.value = it
                            val ct = phone.value.length == 11 && code.value.length >= 4
                            canConfirm.value = ct
                        },
                        maxLength = 11
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The code field takes the rest of the row through weight, beside a 12dp
                        // gap and the fixed 122dp send button. With maxLength 4 the code never
                        // exceeds 4 digits, so the >= 4 test passes only at exactly 4: with an
                        // 11-digit phone, "123" keeps confirm disabled and the fourth digit
                        // enables it.
                        InputBox(
                            modifier = Modifier.weight(1f),
                            value = code.value,
                            hint = "请输入验证码",
                            onValueChange = {
                                code.value = it
                                val ct = phone.value.length == 11 && code.value.length >= 4
                                canConfirm.value = ct
                            },
                            maxLength = 4
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        // The send button's enabled colour follows `canSendCode`, which is
                        // recomputed on phone edits and countdown changes.
                        val bgColor = if (canSendCode) AppMain else Color(0xFFB3B3B3)
                        val textColor = if (canSendCode) Color.White else Color(0xFFF1F1F1)
                        // The label shows seconds only while countDown > 0, and the send text at 0
                        // or -1. For example, countDown 37 shows "37s", and because isCanSendCode
                        // accepts only -1 or 0, taps do nothing until the caller brings it back to
                        // one of those.
                        Text(
                            text = if (countDown > 0) "${countDown}s" else "发送验证码",
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            color = textColor,
                            modifier = Modifier
                                .width(122.dp)
                                .height(47.dp)
                                .background(bgColor, RoundedCornerShape(8.dp))
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // The handler tests canSendCode itself instead of disabling
                                    // the clickable, so a tap on the disabled-coloured button is
                                    // ignored. No countdown starts here; the phone is only
                                    // reported to the caller through onSendCode.
                                    if (canSendCode) {
                                        onSendCode(phone.value)
                                    }
                                },
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(modifier = Modifier.height(30.dp))
                    Row {
                        val bgC = Color(0xFFEEEEEE)
                        Text(
                            textAlign = TextAlign.Center,
                            text = "取消",
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            color = AppText3,
                            modifier = Modifier
                                .weight(1f)
                                .height(47.dp)
                                .background(bgC, RoundedCornerShape(8.dp))
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Cancel uses the same onDismiss as a tap outside the dialog,
                                    // and the dialog only closes once the caller sets show to
                                    // false.
                                    onDismiss()
                                }
                        )
                        Spacer(modifier = Modifier.width(15.dp))
                        // canConfirm is a stored flag that only the two fields' change handlers
                        // update, so its colours follow the last edit rather than being worked out
                        // at draw time.
                        val confirmdBg = if (canConfirm.value) AppMain else Color(0xFFB3B3B3)
                        val confirmdText =
                            if (canConfirm.value) Color.White else Color(0xFFF1F1F1)
                        Text(
                            textAlign = TextAlign.Center,
                            text = "确定",
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            color = confirmdText,
                            modifier = Modifier
                                .weight(1f)
                                .height(47.dp)
                                .background(confirmdBg, RoundedCornerShape(8.dp))
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // onDismiss runs before onConfirm. By then canConfirm
                                    // guarantees an 11-digit phone and a 4-digit code, both
                                    // already reduced to digits by InputBox.
                                    if (canConfirm.value) {
                                        onDismiss()
                                        onConfirm(phone.value, code.value)
                                    }
                                }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Allows sending only for an 11-character phone and a countDown of -1 or 0; any positive
 * countDown, such as 59 while a countdown runs, blocks it.
 */
private fun isCanSendCode(countDown: Int, phone: MutableState<String>) =
    phone.value.length == 11 && (countDown == -1 || countDown == 0)

/**
 * Single-line numeric field: every edit is reduced to its digits and cut to maxLength before
 * onValueChange sees it, so typing or pasting "12-34ab5" with maxLength 4 yields "1234". The
 * filtered text goes to the caller instead of being stored here, so the field only changes when
 * the caller writes it back into value.
 */
@Composable
fun InputBox(
    modifier: Modifier = Modifier,
    value: String,
    hint: String,
    onValueChange: (String) -> Unit,
    maxLength: Int = 11
) {
    BasicTextField(
        value = value,
        onValueChange = {
            onValueChange(it.filter { ch -> ch.isDigit() }.take(maxLength))
        },
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(Color(0xFFF6F7F9), RoundedCornerShape(8.dp))
            .padding(vertical = 12.dp, horizontal = 14.dp),
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
        singleLine = true,
        cursorBrush = SolidColor(AppMain),
        decorationBox = { innerTextField ->
            if (value.isEmpty()) {
                // The hint is drawn only while value is empty, and innerTextField is still drawn
                // after it, so the cursor stays visible.
                Text(text = hint, color = Color.Gray)
            }
            innerTextField()
        }
    )
}

/**
 * Places a label and a GradientSwitch at opposite ends of a full-width row. The caller's modifier
 * is applied before fillMaxWidth, so padding passed in, such as the 20dp on each side from the
 * calendar and SMS sections, insets the whole row.
 */
@Composable
fun CourseReminderSwitchView(
    content: String = "日历提醒",
    checked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {},
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = content,
            color = AppText3,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )
        GradientSwitch(
            checked = checked,
            onCheckedChange = { onCheckedChange(it) }
        )
    }
}

/**
 * A two-state pill switch driven only by checked: one transition animates both the thumb offset
 * and the track colour toward the new state. A tap reports !checked without changing anything
 * locally, so the switch stays put unless the caller feeds the new value back.
 */
@Composable
fun GradientSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val transition = updateTransition(targetState = checked, label = "switch")

    val thumbOffset = 2
    // The thumb fills the 22dp content height left by the 26dp track and its 2dp padding. When
    // off, it sits 2dp padding plus 2dp offset from the left edge; when on, its right edge is at 2
    // + 18 + 22 = 42dp, leaving the same 4dp gap to the 46dp track edge.
    val thumbSize = 22
    val thumbPadding by transition.animateDp(label = "thumbOffset") {
        // The checked offset is (46 - 4 - 22) - 2 = 18dp and the unchecked one is 2dp. Both are
        // measured from the content edge, which already sits inside the 2dp padding applied below.
        // Changing the track width or thumb size means recomputing both ends.
        if (it) (46 - 4 - thumbSize).dp - thumbOffset.dp else thumbOffset.dp
    }

    // Fades to transparent when checked, so the gradient layer added below gives the checked look
    // while the unchecked colour fades out.
    val backgroundColor by transition.animateColor(label = "bgColor") {
        if (it) Color.Transparent else AppText9
    }

    Box(
        modifier = modifier
            .size((46).dp, (26).dp)
            .clip(RoundedCornerShape(50))
            .background(backgroundColor)
            .then(
                if (checked) {
                    // Added only when checked and drawn over the animated colour; it is swapped in
                    // at once rather than faded.
                    Modifier.background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                Color(0xFFFF7043), Color(0xFFFF7043)
                            )
                        ), RoundedCornerShape(50)
                    )
                } else Modifier
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Reports the opposite state. The clickable comes before padding(2.dp), so the
                // whole 46x26 pill takes taps, not just its inner area.
                onCheckedChange(!checked)
            }
            .padding(2.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // offset moves the thumb inside the padded content area, and the shadow uses the same
        // CircleShape as the white background, so it follows the circle.
        Box(
            modifier = Modifier
                .offset(x = thumbPadding)
                .size(thumbSize.dp)
                .shadow(4.dp, CircleShape)
                .background(Color.White, CircleShape)
        )
    }
}
