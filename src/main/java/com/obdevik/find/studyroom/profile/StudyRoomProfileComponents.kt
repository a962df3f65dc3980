/*
 * Composables for a study-room profile screen: a header (background art, top bar, user summary,
 * achievement card, optional activity banner) and a ranking section (title art, period tabs,
 * overview strip, then either a ranking list or an empty view). All displayed data comes from
 * StudyRoomProfileUiState, and every interaction is passed up through callbacks, so none of these
 * functions keep state of their own. The selected ranking period is owned by the caller: a tab tap
 * only calls onPeriodSelected, and the new tab is highlighted only when the caller passes that
 * period back as selectedPeriod. The header places its children with fixed top offsets inside one
 * Box, so its heights and offsets have to be changed together.
 */
package com.obdevik.find.studyroom.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.iqh_find_module.R
import com.ixnotix.compose.theme.AppBg787878
import com.ixnotix.compose.theme.AppText3
import com.ixnotix.compose.theme.AppText9

/**
 * Every text on this screen uses one of these two colours, so changing either alias restyles all
 * the primary or secondary texts at once.
 */
private val PrimaryText = AppText3

private val SecondaryText = AppText9

/**
 * Children are stacked in a Box and positioned by top padding, not by a Column, so later children
 * draw over earlier ones. The user summary sits at 108dp and the achievement card at 200dp; the
 * card is 86dp tall and ends at 286dp, past the bottom of the 249dp background image. The Box is
 * 298dp tall, or 365dp when a banner is shown: the banner starts at 298dp and is 55dp tall, ending
 * at 353dp, which leaves 12dp below it.
 */
@Composable
fun StudyRoomProfileHeader(
    state: StudyRoomProfileUiState,
    onBackClick: () -> Unit,
    activityAdvert: AdvertisingContent? = null,
    onAdvertClick: (AdvertisingContent) -> Unit = {},
    onUserInfoClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(if (activityAdvert != null) 365.dp else 298.dp)
    ) {
        // FillBounds stretches the artwork to exactly full width by 249dp, ignoring its aspect
        // ratio.
        Image(
            painter = painterResource(R.mipmap.ic_study_room_profile_header),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(249.dp),
            contentScale = ContentScale.FillBounds
        )
        StudyRoomProfileTopBar(onBackClick = onBackClick)
        StudyRoomUserSummary(
            userName = state.userName,
            userAvatar = state.userAvatar,
            totalDuration = state.totalDuration,
            onClick = onUserInfoClick,
            modifier = Modifier.padding(start = 20.dp, top = 108.dp)
        )
        StudyRoomAchievementCard(
            state = state,
            modifier = Modifier.padding(start = 20.dp, top = 200.dp, end = 20.dp)
        )
        // The banner is only composed when an advert is given. Its modifier order matters: the
        // 298dp top padding comes before height, so the banner itself is 55dp. Clip and clickable
        // come after the padding, so only the rounded 55dp image responds to taps and clips its
        // ripple, not the padded area above it. The same placeholder resource is used while
        // loading and on failure.
        activityAdvert?.let { content ->
            AsyncImage(
                model = content.images,
                contentDescription = "查看活动规则",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 298.dp, end = 20.dp)
                    .height(55.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .clickable { onAdvertClick(content) },
                placeholder = painterResource(R.mipmap.iqh_placeholder_440x175),
                error = painterResource(R.mipmap.iqh_placeholder_440x175),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

@Composable
private fun StudyRoomProfileTopBar(onBackClick: () -> Unit) {
    // The height is fixed at 88dp before statusBarsPadding is applied, so the status-bar inset is
    // taken out of those 88dp rather than added to them. The back icon and title are centred in
    // whatever height remains.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(88.dp)
            .statusBarsPadding()
    ) {
        // Padding comes before size and clickable, so the touch target is just the 24dp icon, not
        // the 17dp margin to its left.
        Image(
            painter = painterResource(R.mipmap.ic_back_black),
            contentDescription = "返回",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 17.dp)
                .size(24.dp)
                .clickable(onClick = onBackClick)
        )
        Text(
            text = "个人中心",
            modifier = Modifier.align(Alignment.Center),
            color = Color(0xFF000000),
            fontSize = 20.sp
        )
    }
}

@Composable
private fun StudyRoomUserSummary(
    userName: String,
    userAvatar: String,
    totalDuration: String,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // The whole row is clickable, so tapping the avatar, the name or the duration pill all trigger
    // onClick.
    Row(
        modifier = modifier.clickable(onClick = onClick),
        verticalAlignment = Alignment.Top
    ) {
        AsyncImage(
            model = userAvatar.ifBlank { null },
            contentDescription = null,
            modifier = Modifier
                .size(72.dp)
                .clip(CircleShape),
            placeholder = painterResource(R.mipmap.default_headicon),
            error = painterResource(R.mipmap.default_headicon),
            fallback = painterResource(R.mipmap.default_headicon),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.padding(start = 13.dp, top = 4.dp, end = 20.dp)
        ) {
            // Long names are cut to one line with an ellipsis, so the pill below keeps its
            // position.
            Text(
                text = userName,
                color = PrimaryText,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Clip comes before background so the gradient gets the rounded corners. The
            // horizontal padding comes after the background, so the gradient also fills the 6dp
            // insets around the icon and texts.
            Row(
                modifier = Modifier
                    .padding(top = 5.dp)
                    .height(30.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(
                        Brush.horizontalGradient(
                            listOf(Color(0xFF4E9FFB), Color(0xFF7D4BF7))
                        )
                    )
                    .padding(horizontal = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_study_room_profile_time),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
                Text(
                    text = "累计时长",
                    modifier = Modifier.padding(start = 2.dp),
                    color = Color.White.copy(alpha = 0.8f),
                    fontSize = 14.sp
                )
                Text(
                    text = totalDuration,
                    modifier = Modifier.padding(start = 6.dp, end = 4.dp),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}

@Composable
private fun StudyRoomAchievementCard(
    state: StudyRoomProfileUiState,
    modifier: Modifier = Modifier
) {
    // Three equal-weight columns with dividers between them. Each count is shown with plain
    // toString and no formatting, so 1234 days renders as "1234".
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(86.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AchievementItem(
            value = state.checkInDays.toString(),
            label = "打卡天数",
            modifier = Modifier.weight(1f)
        )
        VerticalDivider()
        AchievementItem(
            value = state.continuousDays.toString(),
            label = "连续打卡",
            modifier = Modifier.weight(1f)
        )
        VerticalDivider()
        AchievementItem(
            value = state.joinedRooms.toString(),
            label = "加入房间",
            modifier = Modifier.weight(1f)
        )
    }
}

@Composable
private fun AchievementItem(
    value: String,
    label: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = value,
            color = PrimaryText,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = label,
            modifier = Modifier.padding(top = 3.dp),
            color = SecondaryText,
            fontSize = 14.sp
        )
    }
}

/**
 * A thin 1dp by 20dp separator drawn in the primary text colour at 8% opacity, so it stays faint
 * on the white card.
 */
@Composable
private fun VerticalDivider() {
    Box(
        modifier = Modifier
            .width(1.dp)
            .height(20.dp)
            .background(PrimaryText.copy(alpha = 0.08f))
    )
}

/**
 * The same state fields fill the overview for every period; the selected period only decides
 * whether the study-days column is shown and which rank label is used. When rankings is empty, the
 * empty view replaces the list. Otherwise every row is composed eagerly with forEach, not lazily,
 * so the cost grows with the length of the list.
 */
@Composable
fun StudyRoomRankingSection(
    state: StudyRoomProfileUiState,
    selectedPeriod: StudyRoomRankingPeriod,
    onPeriodSelected: (StudyRoomRankingPeriod) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .background(Color.White)
    ) {
        // The title text image is layered over a full-width background strip, nudged down 5dp
        // within the 42dp band.
        Box(contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(R.mipmap.ic_study_room_profile_ranking_title_bg),
                contentDescription = "排行榜",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(42.dp),
                contentScale = ContentScale.FillBounds
            )
            Image(
                painter = painterResource(R.mipmap.ic_study_room_profile_ranking_title),
                contentDescription = "排行榜",
                modifier = Modifier
                    .padding(top = 5.dp)
                    .width(106.dp)
                    .height(20.dp),
                contentScale = ContentScale.FillBounds
            )
        }
        StudyRoomRankingTabs(
            period = selectedPeriod,
            onPeriodSelected = onPeriodSelected
        )
        // Study days are hidden only for TODAY. The ALL period uses a fixed rank label, and every
        // other period builds its label from its own title plus a shared suffix.
        StudyRoomRankingOverview(
            duration = state.todayDuration,
            studyDays = state.rankingStudyDays,
            rank = state.todayRank,
            showStudyDays = selectedPeriod != StudyRoomRankingPeriod.TODAY,
            rankLabel = if (selectedPeriod == StudyRoomRankingPeriod.ALL) {
                "总榜排名"
            } else {
                "${selectedPeriod.title}排名"
            }
        )
        if (state.rankings.isEmpty()) {
            StudyRoomRankingEmptyView()
        } else {
            Column(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 10.dp,
                    end = 16.dp,
                    bottom = 31.dp
                ),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                state.rankings.forEach { item ->
                    StudyRoomRankingRow(item = item)
                }
            }
        }
    }
}

@Composable
private fun StudyRoomRankingTabs(
    period: StudyRoomRankingPeriod,
    onPeriodSelected: (StudyRoomRankingPeriod) -> Unit
) {
    // Tabs follow the enum's declaration order, each in a fixed 52dp square, so the spacing does
    // not depend on the title length.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .padding(start = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        StudyRoomRankingPeriod.entries.forEach { item ->
            Box(
                modifier = Modifier
                    .width(52.dp)
                    .height(52.dp)
                    .clickable { onPeriodSelected(item) },
                contentAlignment = Alignment.CenterStart
            ) {
                // The indicator is drawn before the text, so it sits underneath it. Its 8dp
                // downward offset from the vertical centre puts the 5dp bar under the title's
                // baseline.
                if (item == period) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .offset(y = 8.dp)
                            .width(31.dp)
                            .height(5.dp)
                            .clip(RoundedCornerShape(topStart = 3.dp, bottomEnd = 3.dp))
                            .background(
                                Brush.horizontalGradient(
                                    listOf(
                                        Color(0xFF3892FF).copy(alpha = 0.8f),
                                        Color(0xFF99E8FF).copy(alpha = 0.8f)
                                    )
                                )
                            )
                    )
                }
                // The selected tab is shown with both colour and weight: primary colour and
                // semibold when selected, secondary colour and normal weight otherwise.
                Text(
                    text = item.title,
                    color = if (item == period) PrimaryText else SecondaryText,
                    fontSize = 16.sp,
                    fontWeight = if (item == period) FontWeight.SemiBold else FontWeight.Normal
                )
            }
        }
    }
}

/**
 * Preview with TODAY selected and a no-op callback, so the highlight can be checked in isolation.
 */
@Preview
@Composable
private fun StudyRoomRankingTabsPreview() {
    StudyRoomRankingTabs(
        period = StudyRoomRankingPeriod.TODAY,
        onPeriodSelected = {}
    )
}

@Composable
private fun StudyRoomRankingOverview(
    duration: String,
    studyDays: Int,
    rank: Int,
    showStudyDays: Boolean,
    rankLabel: String
) {
    // The overview row has either two or three equal-weight columns. With the study-days column
    // hidden, duration and rank each take half the width instead of a third.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(80.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(
                Brush.horizontalGradient(
                    listOf(Color(0xFFEDFBFF), Color(0xFFE7F0FF))
                )
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RankingOverviewItem(
            value = duration,
            label = "学习时长",
            modifier = Modifier.weight(1f)
        )
        if (showStudyDays) {
            RankingOverviewItem(
                value = studyDays.toString(),
                label = "打卡天数",
                modifier = Modifier.weight(1f)
            )
        }
        RankingOverviewItem(
            value = rank.toString(),
            label = rankLabel,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Shown in place of the list when there are no rankings; the 40dp vertical padding gives it its
 * height.
 */
@Composable
private fun StudyRoomRankingEmptyView() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(R.mipmap.ic_study_room_profile_ranking_empty),
            contentDescription = null,
            modifier = Modifier
                .width(160.dp)
                .height(135.dp)
        )
        Text(
            text = "暂无排行榜数据",
            modifier = Modifier.padding(top = 8.dp),
            color = AppBg787878,
            fontSize = 14.sp
        )
    }
}

@Composable
private fun RankingOverviewItem(
    value: String,
    label: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = value,
            color = PrimaryText,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = label,
            modifier = Modifier.padding(top = 3.dp),
            color = SecondaryText,
            fontSize = 14.sp
        )
    }
}

@Composable
fun StudyRoomRankingRow(
    item: StudyRoomRankingItem,
    modifier: Modifier = Modifier
) {
    // Current-user rows get a purple gradient. Other rows get a gradient whose two stops are the
    // same colour, which is effectively flat, so both branches produce a Brush for the same
    // background overload.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(
                if (item.isCurrentUser) {
                    Brush.horizontalGradient(listOf(Color(0xFFDBD7FF), Color(0xFFF3F1FF)))
                } else {
                    Brush.horizontalGradient(listOf(Color(0xFFF7F8FC), Color(0xFFF7F8FC)))
                }
            )
            .padding(horizontal = 13.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only ranks 1, 2 and 3 map to medal images. Any other value, including 0 or a negative
        // number, falls back to showing the number as text.
        val rankRes = when (item.rank) {
            1 -> R.mipmap.ic_study_room_profile_rank_1
            2 -> R.mipmap.ic_study_room_profile_rank_2
            3 -> R.mipmap.ic_study_room_profile_rank_3
            else -> null
        }
        if (rankRes != null) {
            Image(
                painter = painterResource(rankRes),
                contentDescription = "第${item.rank}名",
                modifier = Modifier.size(36.dp)
            )
        } else {
            // The numeric rank takes the same 36dp width as a medal image, so the avatars and
            // names line up on every row.
            Text(
                text = item.rank.toString(),
                modifier = Modifier.width(36.dp),
                color = PrimaryText,
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
        }
        // Unlike the header avatar, this model is passed as given; the placeholder shows while
        // loading and the error image on failure.
        AsyncImage(
            model = item.avatar,
            contentDescription = null,
            modifier = Modifier
                .padding(start = 23.dp)
                .size(36.dp)
                .clip(CircleShape),
            placeholder = painterResource(R.mipmap.default_headicon),
            error = painterResource(R.mipmap.default_headicon),
            fallback = painterResource(R.mipmap.default_headicon),
            contentScale = ContentScale.Crop
        )
        // Weight makes the name take the remaining width, which pushes the duration to the row's
        // end. Long names are cut to one line with an ellipsis, so they never push the duration
        // out.
        Text(
            text = item.userName,
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            color = PrimaryText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The duration string is displayed exactly as supplied, with no formatting here.
        Text(
            text = item.duration,
            color = Color(0xFF6191F2),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
