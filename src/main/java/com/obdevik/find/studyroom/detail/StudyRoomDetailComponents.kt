/*
 * Compose building blocks for a study room detail screen: a top bar, a room summary card, a timer
 * card whose buttons change with the session status, a one-row study tool strip and a partner grid
 * of at most two rows. Each composable renders only what its caller passes in and reports taps
 * through callback parameters. The only state kept here is remembered click timestamps and
 * interaction sources. Layout follows LocalConfiguration.screenWidthDp: the timer card tightens
 * below 360 dp, and the tool and partner grids double their column counts at 600 dp or more.
 * Several click handlers drop any tap that arrives within 500 ms of the last accepted one.
 */
package com.obdevik.find.studyroom.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.obdevik.iqh_find_module.R
import com.ixnotix.compose.theme.appColor111111
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appMainBackGround
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.theme.appText9

/**
 * The partner grid never shows more than this many rows, and the "more" tile is placed only in the
 * last of them.
 */
private const val PARTNER_ROW_COUNT = 2
/**
 * Tool names are cut to this many characters before display, so a long name is trimmed rather than
 * relying on ellipsis alone.
 */
private const val STUDY_TOOL_NAME_MAX_LENGTH = 5

/**
 * A 56 dp row placed below the status bar inset; the back icon is its only tappable element and
 * forwards taps to onBackClick with no throttling.
 */
@Composable
fun DetailTopBar(onBackClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(56.dp)
            .padding(horizontal = 17.dp),
        verticalAlignment = Alignment.CenterVertically
    ) { Image(painter = painterResource(R.mipmap.ic_title_bar_black_back), contentDescription = "返回", modifier = Modifier.size(24.dp).clickable(onClick = onBackClick)) }
}

/**
 * A gradient card with the room name and online count on the left and the current user's avatar on
 * the right, which forwards taps to onAvatarClick.
 */
@Composable
fun RoomSummaryCard(state: StudyRoomDetailUiState, onAvatarClick: () -> Unit = {}) {
    Row(
        modifier = Modifier.fillMaxWidth().height(79.dp).clip(RoundedCornerShape(10.dp)).background(Brush.horizontalGradient(listOf(Color(0xFFFFF8A9), Color.White))).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // The text column has weight(1f), so the 48 dp avatar keeps its size and a long room
            // name wraps to two lines and is then ellipsized.
            Text(text = state.roomName, color = Color(0xFF111111), fontSize = 18.sp, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.size(6.dp).background(appMain, CircleShape))
                Text(text = "${state.onlineCount}人在线", modifier = Modifier.padding(start = 6.dp), color = appMain, fontSize = 14.sp)
            }
        }
        // A blank avatar string is turned into null, so Coil shows the fallback head icon instead
        // of attempting a request.
        AsyncImage(
            model = state.userAvatar.takeIf { it.isNotBlank() },
            contentDescription = "当前用户头像",
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .clickable(onClick = onAvatarClick),
            placeholder = painterResource(R.mipmap.default_headicon),
            error = painterResource(R.mipmap.default_headicon),
            fallback = painterResource(R.mipmap.default_headicon),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Shows a time circle and, beside it, controls that depend on state.status; the same
 * onPrimaryClick is wired to join/start, resume and end, so the caller must decide what a tap
 * means from the current status.
 */
@Composable
fun StudyTimerCard(state: StudyRoomDetailUiState, onPrimaryClick: () -> Unit, onSecondaryClick: () -> Unit) {
    // Example: at a width of 340 dp the card uses 12 dp horizontal padding and a 130 dp circle; at
    // 360 dp or more it uses 20 dp and 150 dp.
    val compact = LocalConfiguration.current.screenWidthDp < 360
    val paddingH = if (compact) 12.dp else 20.dp
    val circleSize = if (compact) 130.dp else 150.dp
    val status = state.status
    // This label appears in the status pill of the RESTING and STUDYING branches; the when covers
    // all three statuses, so adding a status forces a change here.
    val text = when (status) { StudySessionStatus.NOT_STARTED -> "准备开始学习"; StudySessionStatus.STUDYING -> "正在学习中"; StudySessionStatus.RESTING -> "正在休息中" }
    val accent = Color(0xFF00CBA4)
    Row(
        modifier = Modifier.fillMaxWidth().height(170.dp).clip(RoundedCornerShape(10.dp)).background(Brush.verticalGradient(listOf(Color(0xFFE8F0FF), Color.White))).padding(horizontal = paddingH),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Box(Modifier.size(circleSize).padding(end = 10.dp), contentAlignment = Alignment.Center) {
            Image(painter = painterResource(R.mipmap.ic_study_room_detail_time_bg), contentDescription = null)
            // Before a session starts, the circle always reads 00:00 whatever elapsedTime holds.
            Text(text = if (status == StudySessionStatus.NOT_STARTED) "00:00" else state.elapsedTime, color = appColor111111, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        }
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            // NOT_STARTED shows one image button, RESTING shows one start tile on onPrimaryClick,
            // and STUDYING shows an end tile on onPrimaryClick and a rest tile on
            // onSecondaryClick.
            when (status) {
                StudySessionStatus.NOT_STARTED -> {
                    // These are remembered inside the NOT_STARTED branch, so the timestamp is
                    // discarded when the status leaves this branch and starts again from 0 on
                    // return.
                    val insSource = remember { MutableInteractionSource() }
                    val clickTs2 = remember { mutableStateOf(0L) }
                    // Throttle trace: the timestamp starts at 0, so the first tap always passes.
                    // After a tap accepted at t, a tap at t+300 fails because t+300-500 < t, and a
                    // tap at t+500 passes. Only accepted taps update the timestamp, so taps spaced
                    // 300 ms apart fire on every other tap.
                    Box(modifier = Modifier.width(127.dp).height(56.dp).clickable(
                        interactionSource = insSource,
                        indication = null,
                        // ignore repeated taps within 500 ms
                        onClick = { val now = System.currentTimeMillis(); if (now - 500 >= clickTs2.value) { onPrimaryClick.invoke(); clickTs2.value = now } }
                    ), contentAlignment = Alignment.Center) {
                        Image(painter = painterResource(R.mipmap.ic_study_room_detail_button_join), contentDescription = "", modifier = Modifier.fillMaxSize())
                        Text(
                            text = if (state.joined == true) "开始学习" else "立即加入",
                            modifier = Modifier.padding(bottom = 3.dp),
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
                // Resting shows the status pill and a single start tile that calls onPrimaryClick
                // with no throttle.
                StudySessionStatus.RESTING -> {
                    Row(
                        modifier = Modifier.background(accent.copy(alpha = 0.08f), RoundedCornerShape(20.dp)).padding(horizontal = 15.dp, vertical = 9.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(modifier = Modifier.size(10.dp).background(accent, RoundedCornerShape(20.dp)))
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(text = text, color = accent, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Clip, softWrap = false)
                    }
                    Spacer(Modifier.height(14.dp))

                    // SquareAction uses a plain clickable, so repeated taps here are not filtered
                    // the way the join button's taps are.
                    SquareAction("开始", R.mipmap.ic_study_room_detail_button_start, onPrimaryClick)
                }
                // Studying shows the status pill followed by end and rest tiles side by side.
                StudySessionStatus.STUDYING -> {
                    Row(
                        modifier = Modifier.background(accent.copy(alpha = 0.08f), RoundedCornerShape(20.dp)).padding(horizontal = 15.dp, vertical = 9.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(modifier = Modifier.size(10.dp).background(accent, RoundedCornerShape(20.dp)))
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(text = text, color = accent, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Clip, softWrap = false)
                    }
                    Spacer(Modifier.height(14.dp))
                    Row(verticalAlignment = Alignment.Top) {
                        SquareAction("结束", R.mipmap.ic_study_room_detail_button_stop, onPrimaryClick)
                        Spacer(Modifier.width(12.dp))
                        SquareAction("休息", R.mipmap.ic_study_room_detail_button_rest, onSecondaryClick)
                    }
                }
            }
        }
    }
}

/**
 * A fixed 59×60 dp rounded tile with a 26 dp icon over a one-line label; it uses the default
 * clickable ripple and does not debounce.
 */
@Composable
private fun SquareAction(text: String, icon: Int, onClick: () -> Unit) {
    Column(
        modifier = Modifier.size(59.dp, 60.dp).clip(RoundedCornerShape(8.dp)).background(appMainBackGround).clickable(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(icon), contentDescription = "", modifier = Modifier.size(26.dp))
        Text(text = text, modifier = Modifier.padding(top = 2.dp), color = Color(0xFF555555), fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Clip, softWrap = false)
    }
}

/**
 * Shows a single row of tools and a "more" link; tools that do not fit in the row are not drawn
 * and can only be reached through onMoreClick.
 */
@Composable
fun StudyToolsCard(tools: List<StudyTool>, onMoreClick: () -> Unit, onToolClick: (StudyTool) -> Unit) {
    val wide = LocalConfiguration.current.screenWidthDp >= LARGE_SCREEN_MIN_WIDTH_DP
    // With LARGE_SCREEN_MIN_WIDTH_DP at 600, a 600 dp wide screen gets 8 columns and a 599 dp
    // screen gets 4.
    val columns = if (wide) 8 else 4
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().clip(RoundedCornerShape(10.dp)).background(Brush.verticalGradient(listOf(Color(0xFFE6EEFE), Color.White))).padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("学习工具推荐", color = Color(0xFF222222), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Image(painter = painterResource(R.mipmap.ic_study_room_detail_tab), contentDescription = "", modifier = Modifier.padding(start = 8.dp).width(103.dp).height(20.dp))
            Spacer(Modifier.weight(1f))
            // The "more" link appears only when some tools are hidden, for example 5 tools with 4
            // columns; with 4 or fewer tools it is absent.
            if (tools.size > columns) {
                val moreInteraction = remember { MutableInteractionSource() }; val clickTs = remember { mutableStateOf(0L) }
                Row(modifier = Modifier.clickable(
                    interactionSource = moreInteraction,
                    indication = null,
                    // ignore repeated taps within 500 ms
                    onClick = { val now = System.currentTimeMillis(); if (now - 500 >= clickTs.value) { onMoreClick.invoke(); clickTs.value = now } }
                ), verticalAlignment = Alignment.CenterVertically) {
                    Text("更多", color = Color(0xFF999999), fontSize = 12.sp)
                    Spacer(Modifier.width(4.dp))
                    Image(painter = painterResource(R.mipmap.ic_study_room_detail_right_arrow), contentDescription = "", modifier = Modifier.width(5.dp).height(9.dp))
                }
            }
        }
        Spacer(Modifier.height(14.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
            // Each shown tool gets weight(1f), so every cell is 1/columns of the row width minus
            // the 10 dp gaps.
            tools.take(columns).forEach { StudyToolItem(it, Modifier.weight(1f)) { onToolClick(it) } }
            // Empty slots are filled with spacers that have the same weight and aspect ratio, so a
            // short list keeps the cell size of a full row. Example: 3 tools in 4 columns gives 1
            // spacer, and 6 tools gives none because the result is clamped at 0.
            repeat((columns - tools.size).coerceAtLeast(0)) { Spacer(Modifier.weight(1f).aspectRatio(78f / 79f)) }
        }
    }
}

/**
 * A 78:79 tile with an image filling it and a short name pinned to the bottom; each item keeps its
 * own 500 ms tap throttle, so taps on different tools are filtered separately.
 */
@Composable
fun StudyToolItem(tool: StudyTool, modifier: Modifier = Modifier, onClick: () -> Unit) {
    val itemInteraction = remember { MutableInteractionSource() }
    val clickTs = remember { mutableStateOf(0L) }
    Box(
        modifier = modifier.aspectRatio(78f / 79f).clip(RoundedCornerShape(8.dp)).clickable(
            interactionSource = itemInteraction,
            indication = null,
            // ignore repeated taps within 500 ms
            onClick = { val now = System.currentTimeMillis(); if (now - 500 >= clickTs.value) { onClick.invoke(); clickTs.value = now } }
        ),
        contentAlignment = Alignment.TopStart
    ) {
        AsyncImage(
            model = when (tool.toolType) {
                1 -> R.drawable.ic_study_room_tool_question_bank
                2 -> R.drawable.ic_study_room_tool_product_list
                else -> tool.icon
            },
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(R.mipmap.iqh_placeholder_200x200),
            error = painterResource(R.mipmap.iqh_placeholder_200x200),
            fallback = painterResource(R.mipmap.iqh_placeholder_200x200),
            contentScale = ContentScale.Fit
        )
        Text(
            text = tool.name.take(STUDY_TOOL_NAME_MAX_LENGTH),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 4.dp, end = 4.dp, bottom = 10.dp),
            color = appText3,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Lays out up to two rows of partner avatars with a header showing the total count; total defaults
 * to partners.size but may be larger, and it alone decides whether a "+N more" tile takes the last
 * slot.
 */
@Composable
fun StudyPartnersCard(partners: List<StudyPartner>, total: Int = partners.size, onMoreClick: () -> Unit = {}) {
    val wide = LocalConfiguration.current.screenWidthDp >= LARGE_SCREEN_MIN_WIDTH_DP
    val columns = if (wide) 10 else 5
    // Example: 5 columns give 10 visible slots on a narrow screen, and 10 columns give 20 on a
    // wide one.
    val visibleTotal = columns * PARTNER_ROW_COUNT
    val itemWidth = if (wide) 48.dp else 58.dp
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().clip(RoundedCornerShape(10.dp)).background(Color.White).padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.Top) {
            Text("自习伙伴", color = Color(0xFF222222), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.weight(1f))
            // This header link is throttled to one tap per 500 ms, while the "more" tile further
            // down calls the same onMoreClick without throttling.
            val moreInteraction = remember { MutableInteractionSource() }; val clickTs = remember { mutableStateOf(0L) }
            Row(
                modifier = Modifier.clickable(
                    interactionSource = moreInteraction,
                    indication = null,
                    // ignore repeated taps within 500 ms
                    onClick = { val now = System.currentTimeMillis(); if (now - 500 >= clickTs.value) { onMoreClick.invoke(); clickTs.value = now } }
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A negative total is shown as 0人.
                Text("${total.coerceAtLeast(0)}人", color = appMain, fontSize = 12.sp)
                Spacer(Modifier.width(6.dp))
                Text("查看全部", color = appText9, fontSize = 12.sp)
                Spacer(Modifier.width(4.dp))
                Image(painter = painterResource(R.mipmap.ic_study_room_detail_right_arrow), contentDescription = "", modifier = Modifier.width(5.dp).height(9.dp))
            }
        }
        val displayTotal = total.coerceAtLeast(0)
        // Worked case with 5 columns (10 slots): a total of 14 sets hasMoreEntry, so 9 avatars are
        // shown plus a tile reading +5; a total of exactly 10 shows all 10 avatars and no tile.
        val hasMoreEntry = displayTotal > visibleTotal
        val maxVisibleAvatars = if (hasMoreEntry) visibleTotal - 1 else visibleTotal
        // If partners holds fewer entries than maxVisibleAvatars, every entry is shown and the
        // remaining slots are filled with spacers below.
        val displayed = partners.take(maxVisibleAvatars)
        // Since displayed never exceeds visibleTotal, chunking by columns yields at most
        // PARTNER_ROW_COUNT rows, and zero rows when partners is empty.
        val rows = displayed.chunked(columns)

        rows.forEachIndexed { rowIndex, rowPartners ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                rowPartners.forEach { partner ->
                    Column(
                        modifier = Modifier.width(itemWidth),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Box(modifier = Modifier.size(48.dp), contentAlignment = Alignment.TopStart) {
                            AsyncImage(
                                model = partner.avatar,
                                contentDescription = partner.name,
                                modifier = Modifier
                                    .size(48.dp)
                                    .clip(CircleShape)
                                    .then(
                                        if (partner.isMe) {
                                            Modifier.border(2.dp, Color(0xFF647AFA), CircleShape)
                                        } else {
                                            Modifier
                                        }
                                    ),
                                placeholder = painterResource(R.mipmap.default_headicon),
                                error = painterResource(R.mipmap.default_headicon),
                                fallback = painterResource(R.mipmap.default_headicon),
                                contentScale = ContentScale.Crop
                            )
                            // The status dot is a white 12 dp circle with an inner circle inset by
                            // 1.5 dp, giving a white ring around a teal dot for studying partners
                            // and a grey dot otherwise.
                            Box(
                                modifier = Modifier
                                    .align(Alignment.BottomEnd)
                                    .size(12.dp)
                                    .background(Color.White, CircleShape)
                                    .padding(1.5.dp)
                                    .background(
                                        if (partner.studying) Color(0xFF23D2D2) else Color(0xFFBFC5C8),
                                        CircleShape
                                    )
                            )
                        }
                        Text(
                            text = partner.name,
                            modifier = Modifier.padding(top = 5.dp),
                            color = Color(0xFF444444),
                            fontSize = 14.sp,
                            maxLines = 1
                        )

                        Text(
                            text = partner.duration,
                            modifier = Modifier.padding(top = 2.dp),
                            color = if (partner.studying) Color(0xFF668EFF) else Color(0xFFAAAAAA),
                            fontSize = 12.sp
                        )
                    }
                }


                // The tile is added only to the row at index PARTNER_ROW_COUNT - 1, so it appears
                // only when displayed fills more than one row; with 5 columns that means at least
                // 6 partners.
                if (rowIndex == PARTNER_ROW_COUNT - 1 && hasMoreEntry) {
                    Column(
                        modifier = Modifier
                            .width(itemWidth)
                            .clickable(onClick = onMoreClick),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Box(
                            modifier = Modifier
                                .size(48.dp)
                                .background(Color(0xFFCCCCCC), CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "+${(total - displayed.size).coerceAtLeast(0)}",
                                color = Color.White,
                                fontSize = 16.sp
                            )
                        }
                        Text(
                            text = "更多",
                            modifier = Modifier.padding(top = 3.dp),
                            color = Color(0xFF333333),
                            fontSize = 12.sp
                        )
                    }
                }


                // Fixed-width spacers fill the unused slots so that SpaceBetween does not spread a
                // short row across the card. Example: 3 partners in 5 columns add 2 spacers; a
                // last row of 4 partners plus the tile adds none.
                repeat((columns - (rowPartners.size + if (rowIndex == PARTNER_ROW_COUNT - 1 && hasMoreEntry) 1 else 0)).coerceAtLeast(0)) {
                    Spacer(Modifier.width(itemWidth))
                }
            }
        }
    }
}

/**
 * Screen width in dp at which both the tool strip and the partner grid switch to their doubled
 * column counts.
 */
private const val LARGE_SCREEN_MIN_WIDTH_DP = 600
