/*
 * Renders the study-room list screen in Jetpack Compose: a header with a title bar, a study
 * summary, an optional activity banner and two tabs, above a pull-to-refresh grid of room cards.
 * StudyRoomListScreen keeps only the selected tab index. Every list, flag and callback comes from
 * the caller, and the tab index picks which rooms, loading flags and grid scroll state are in use.
 * Refresh and load-more gestures, tab changes and card taps go back to the caller with the tab
 * index, so the caller can load data for the right list. Private composables build the header
 * pieces, the card, its action button, category tag, avatar strip, skeleton and empty view, and
 * several of them drop taps that come within 500 ms of the last accepted one.
 */
package com.obdevik.find.studyroom.list

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.ui.PullRefreshingFooter
import com.obdevik.common.ui.PullRefreshingHeader
import com.obdevik.find.studyroom.StudySessionSnapshot
import com.obdevik.find.studyroom.toStudyDurationText
import com.ixnotix.compose.refresh.ultraswiperefresh.NestedScrollMode
import com.ixnotix.compose.refresh.ultraswiperefresh.UltraSwipeRefresh
import com.ixnotix.compose.refresh.ultraswiperefresh.rememberUltraSwipeRefreshState
import com.ixnotix.compose.theme.AppMainBackGround
import com.ixnotix.compose.theme.AppText3
import com.ixnotix.compose.theme.AppText9
import com.obdevik.iqh_find_module.R

/**
 * Shared card fill, a left-to-right fade from white to a pale blue. It is kept at top level so
 * every StudyRoomCard reuses the same Brush instead of building one on each recomposition.
 */
private val CardBackground = Brush.horizontalGradient(
    listOf(
        Color(0xFFFFFFFF),
        Color(0xFFEAF0FB),
    ),
)

/**
 * The only state held here is the selected tab. The caller supplies both room lists plus separate
 * refreshing, loading-more, skeleton and has-more flags for tab 0 and tab 1, and this function
 * picks one set by selectedTab. onRefresh, onLoadMore and onTabSelected receive the tab index,
 * which is 0 for the recommended list and 1 for the joined list. Login state only affects the
 * avatar and whether tab 1 can be pulled to refresh.
 */
@Composable
fun StudyRoomListScreen(
    rooms: List<StudyRoom>,
    joinedRooms: List<StudyRoom> = emptyList(),
    isLoggedIn: Boolean = true,
    userAvatar: String = "",
    todayStudyMinutes: Int = 0,
    continuousCheckInDays: Int = 0,
    recommendRefreshing: Boolean = false,
    recommendLoadingMore: Boolean = false,
    recommendShowSkeleton: Boolean = false,
    recommendHasMore: Boolean = false,
    joinedRefreshing: Boolean = false,
    joinedLoadingMore: Boolean = false,
    joinedShowSkeleton: Boolean = false,
    joinedHasMore: Boolean = false,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    activityAdvert: AdvertisingContent? = null,
    onAdvertClick: (AdvertisingContent) -> Unit = {},
    onTabSelected: (Int) -> Unit = {},
    onRefresh: (Int) -> Unit = {},
    onLoadMore: (Int) -> Unit = {},
    onProfileClick: () -> Unit = {},
    onRoomActionClick: (StudyRoom) -> Unit = {},
    onRoomClick: (StudyRoom) -> Unit = {},
) {
    // Held with remember, so the tab goes back to 0 if this composable leaves composition. A tab
    // switch from the header updates it before onTabSelected is called.
    var selectedTab by remember { mutableIntStateOf(0) }
    // Each tab keeps its own grid state, so switching tabs and back restores that tab's scroll
    // position instead of sharing one offset.
    val recommendListState = rememberLazyGridState()
    val joinedListState = rememberLazyGridState()
    val listState = if (selectedTab == 0) recommendListState else joinedListState
    // One refresh state serves both tabs, and the effect below overwrites its flags from the
    // current tab's inputs.
    val refreshState = rememberUltraSwipeRefreshState()
    // All current values are read through selectedTab, so a tab switch at once swaps which flags
    // drive the refresh header, the footer and the skeleton.
    val currentRefreshing = if (selectedTab == 0) recommendRefreshing else joinedRefreshing
    val currentLoadingMore = if (selectedTab == 0) recommendLoadingMore else joinedLoadingMore
    val currentHasMore = if (selectedTab == 0) recommendHasMore else joinedHasMore
    val currentShowSkeleton = if (selectedTab == 0) recommendShowSkeleton else joinedShowSkeleton
    // A width of 600 dp or more counts as a tablet and gets two columns, while a 360 dp phone gets
    // one.
    val isTablet = LocalConfiguration.current.screenWidthDp >= 600
    val gridColumns = if (isTablet) 2 else 1
    // Keyed on the two current flags, so it runs again when the caller changes either flag or when
    // a tab switch selects a tab whose flags differ. Each run pushes the values into the refresh
    // state that the header and footer animate from.
    LaunchedEffect(currentRefreshing, currentLoadingMore) {
        refreshState.isRefreshing = currentRefreshing
        refreshState.isLoading = currentLoadingMore
    }
    val currentRooms = if (selectedTab == 0) rooms else joinedRooms
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppMainBackGround),
    ) {
        // The header receives the local tab index so it can highlight the selected tab. Its tab
        // callback writes selectedTab first and then forwards the index.
        StudyRoomHeader(
            selectedIndex = selectedTab,
            onTabSelected = {
                selectedTab = it
                onTabSelected(it)
            },
            onBackClick = onBackClick,
            activityAdvert = activityAdvert,
            onAdvertClick = onAdvertClick,
            onProfileClick = onProfileClick,
            isLoggedIn = isLoggedIn,
            userAvatar = userAvatar,
            todayStudyMinutes = todayStudyMinutes,
            continuousCheckInDays = continuousCheckInDays,
        )
        // The gesture callbacks read selectedTab when they fire, so a pull always refreshes or
        // pages the tab that is showing. Refresh is always allowed on tab 0, but on tab 1 only
        // when logged in. Load-more needs both the has-more flag and at least one room, so an
        // empty list never shows the paging footer.
        UltraSwipeRefresh(
            state = refreshState,
            onRefresh = { onRefresh(selectedTab) },
            onLoadMore = { onLoadMore(selectedTab) },
            modifier = Modifier.weight(1f),
            headerNestedMode = NestedScrollMode.Translate,
            footerNestedMode = NestedScrollMode.Translate,
            enableRefresh = selectedTab == 0 || isLoggedIn,
            enableLoadMore = currentHasMore && currentRooms.isNotEmpty(),
            header = { PullRefreshingHeader() },
            footer = { state ->
                PullRefreshingFooter(
                    hasMoreData = currentHasMore,
                    state = state,
                )
            },
        ) {
            // The column count comes from gridColumns. The padding leaves room at the sides and
            // bottom but not the top, so the grid sits right under the header's tab row.
            LazyVerticalGrid(
                columns = GridCells.Fixed(gridColumns),
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(start = 14.dp, end = 14.dp, bottom = 20.dp),
            ) {
                // The skeleton shows only when the caller asks for it and the current list is
                // empty. Once rooms exist, they stay on screen during a refresh instead of being
                // replaced by placeholders.
                val showRoomUiSkeleton = currentShowSkeleton && currentRooms.isEmpty()
                when {
                    showRoomUiSkeleton -> {
                        // Six fixed placeholder cards, each padded like a real card so the layout
                        // does not jump when data arrives.
                        items(count = 6) {
                            StudyRoomCardSkeleton(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 2.dp, vertical = 8.dp),
                            )
                        }
                    }

                    // The empty view spans maxLineSpan, the whole row, so on a two-column tablet
                    // it is centred across both columns rather than sitting in the first one.
                    currentRooms.isEmpty() -> item(span = { androidx.compose.foundation.lazy.grid.GridItemSpan(maxLineSpan) }) {
                        // The message depends on the tab, with one text for tab 0 and another for
                        // tab 1.
                        StudyRoomListEmptyView(
                            message = if (selectedTab == 0) "暂无推荐自习室" else "暂无加入的自习室",
                        )
                    }

                    else -> items(
                        items = currentRooms,
                    ) { room ->
                        StudyRoomCard(
                            room = room,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 2.dp, vertical = 8.dp),
                            onActionClick = {
                                if (selectedTab == 0) {
                                    // On tab 0 the card's button reports onRoomActionClick. On tab
                                    // 1 it uses onRoomClick, so there the button and a tap on the
                                    // card body do the same thing.
                                    onRoomActionClick(room)
                                } else {
                                    onRoomClick(room)
                                }
                            },
                            onClick = { onRoomClick(room) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Placeholder shaped like StudyRoomCard, with the same 122 dp height, 10 dp corners and white
 * fill, and grey blocks where the name, tag, action button, avatars and online count go.
 */
@Composable
private fun StudyRoomCardSkeleton(modifier: Modifier = Modifier) {
    // The infinite transition runs as long as a skeleton card stays in composition.
    val transition = rememberInfiniteTransition(label = "studyRoomSkeleton")
    // Horizontal shimmer offset sweeping across the card
    val shimmerOffset by transition.animateFloat(
        initialValue = -300f,
        targetValue = 900f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1100, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "studyRoomSkeletonOffset",
    )
    // The gradient band is 320 px wide and slants down 180 px from the moving offset. The offset
    // sweeps from -300 to 900 in 1100 ms and then jumps back, so the light stripe starts left of
    // the block's edge and restarts each cycle. Every block below uses this one brush, and a
    // background brush is drawn in each block's own coordinates, so all blocks show the stripe at
    // the same local position.
    val brush = Brush.linearGradient(
        colors = listOf(
            Color(0xFFE9ECF2),
            Color(0xFFF7F8FC),
            Color(0xFFE9ECF2),
        ),
        start = Offset(shimmerOffset, 0f),
        end = Offset(shimmerOffset + 320f, 180f),
    )
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(122.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White)
            .padding(16.dp),
    ) {
        // Name bar, 62% of the card width.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.62f)
                .height(18.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(brush),
        )
        // Tag block, pushed 40 dp down from the top.
        Box(
            modifier = Modifier
                .padding(top = 40.dp)
                .size(width = 52.dp, height = 22.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(brush),
        )
        // Action-button block at the top right, the same 76 x 37 dp size as the real button.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 30.dp)
                .size(width = 76.dp, height = 37.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(brush),
        )
        Row(
            modifier = Modifier.align(Alignment.BottomStart),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Three circles stand in for the avatar strip, followed by a bar for the online count.
            repeat(3) {
                Box(
                    modifier = Modifier
                        .padding(end = 3.dp)
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(brush),
                )
            }
            Box(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(width = 72.dp, height = 16.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(brush),
            )
        }
    }
}

/**
 * Stacks a decorative background image behind the title bar, the study summary, the optional
 * banner and the tab row. The custom Layout makes the column's measured height the header height,
 * so the image adds no height of its own. The measurables are indexed in the order they appear in
 * content, with the background first.
 */
@Composable
private fun StudyRoomHeader(
    onBackClick: () -> Unit,
    activityAdvert: AdvertisingContent?,
    onAdvertClick: (AdvertisingContent) -> Unit,
    onProfileClick: () -> Unit,
    isLoggedIn: Boolean,
    userAvatar: String,
    todayStudyMinutes: Int,
    continuousCheckInDays: Int,
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
) {
    Layout(
        modifier = modifier.fillMaxWidth(),
        content = {
            Image(
                painter = painterResource(id = R.mipmap.ic_study_room_list_top_bg),
                contentDescription = "背景",
                contentScale = ContentScale.Crop,
            )
            Column(modifier = Modifier.fillMaxWidth()) {
                // The avatar URL is passed only for a logged-in user with a non-blank URL.
                // Otherwise it is null, and the title bar shows its default head icon.
                StudyRoomTitleBar(
                    onBackClick = onBackClick,
                    onProfileClick = onProfileClick,
                    userAvatar = if (isLoggedIn && userAvatar.isNotBlank()) userAvatar else null,
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The duration text comes from the minutes through toStudyDurationText. The day
                // count is clamped, so a negative value such as -2 shows as 0 days.
                StudySummaryBackgrounds(
                    todayStudyMinutes.toStudyDurationText(),
                    "${continuousCheckInDays.coerceAtLeast(0)}天",
                    Modifier.padding(horizontal = 16.dp),
                    100.dp,
                    (-5).dp,
                )
                // The banner and its 12 dp spacer appear only when an advert is supplied, and a
                // click hands that same advert back to the caller.
                activityAdvert?.let { advert ->
                    Spacer(modifier = Modifier.height(12.dp))
                    StudyActivityBanner(
                        advert = advert,
                        onClick = { onAdvertClick(advert) },
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                // Tab row with rounded top corners in the page background colour, so the list area
                // looks like a sheet laid over the header image.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                        .background(AppMainBackGround)
                        .height(56.dp)
                        .padding(start = 20.dp, end = 20.dp, top = 10.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Tab indices 0 and 1 here must match the index checks in StudyRoomListScreen.
                    StudyRoomTab(
                        text = "推荐",
                        selected = selectedIndex == 0,
                        onClick = { onTabSelected(0) },
                    )
                    StudyRoomTab(
                        text = "我加入的",
                        selected = selectedIndex == 1,
                        onClick = { onTabSelected(1) },
                    )
                }
            }
        },
    ) { measurables, constraints ->
        // The background image is drawn behind the column and sized by it
        val background = measurables[0].measure(constraints.copy(minHeight = 0))
        // The foreground is also measured with minHeight 0, and its height alone becomes the
        // header height.
        val foreground = measurables[1].measure(constraints.copy(minHeight = 0))
        // The width is the full max width, and both children go at the top-left origin. zIndex -1
        // draws the image under the foreground whatever the placement order.
        layout(constraints.maxWidth, foreground.height) {
            background.place(
                x = 0,
                y = 0,
                zIndex = -1f,
            )
            foreground.place(0, 0)
        }
    }
}

/**
 * Back arrow, title image and a round avatar that opens the profile. Each tappable item has its
 * own debounce state and shows no ripple.
 */
@Composable
private fun StudyRoomTitleBar(
    onBackClick: () -> Unit,
    onProfileClick: () -> Unit,
    userAvatar: String?,
) {
    // The height is fixed at 88 dp before the status-bar padding is applied, so the inset is taken
    // out of those 88 dp rather than added on top.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(88.dp)
            .statusBarsPadding()
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val backInteractionSource = remember { MutableInteractionSource() }
        // remember keeps the last accepted click time across recompositions. Because it starts at
        // 0, the first tap is always accepted.
        val backLastClickTime = remember { mutableStateOf(0L) }
        Image(
            painter = painterResource(id = R.mipmap.ic_title_bar_white_back),
            contentDescription = "返回",
            modifier = Modifier
                .size(24.dp)
                .clickable(
                    interactionSource = backInteractionSource,
                    indication = null,
                    onClick = {
                        // Ignore clicks within 500 ms of the last accepted one
                        val current = System.currentTimeMillis()
                        if (current - 500 >= backLastClickTime.value) {
                            // The time is recorded only when a click is accepted. With an accepted
                            // click at 1000 ms, a click at 1300 ms is dropped (1300 - 500 < 1000)
                            // and one at 1500 ms goes through.
                            onBackClick()
                            backLastClickTime.value = current
                        }
                    },
                ),
        )
        Image(
            painter = painterResource(id = R.mipmap.ic_study_room_list_title),
            contentDescription = "在线自习室",
            modifier = Modifier
                .padding(start = 1.dp)
                .size(width = 137.dp, height = 22.dp),
            contentScale = ContentScale.Fit,
        )
        // The weighted spacer pushes the avatar to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        val profileInteractionSource = remember { MutableInteractionSource() }
        val profileLastClickTime = remember { mutableStateOf(0L) }
        Box(
            modifier = Modifier
                .size(36.dp)
                .border(1.dp, Color.White, CircleShape)
                .clickable(
                    interactionSource = profileInteractionSource,
                    indication = null,
                    onClick = {
                        val current = System.currentTimeMillis()
                        if (current - 500 >= profileLastClickTime.value) {
                            onProfileClick()
                            profileLastClickTime.value = current
                        }
                    },
                ),
        ) {
            // A null model, as passed when logged out, shows the fallback icon. The placeholder
            // and error painters use the same default head icon while a URL loads or after it
            // fails.
            AsyncImage(
                model = userAvatar,
                contentDescription = "个人中心",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape),
                placeholder = painterResource(id = R.mipmap.default_headicon),
                error = painterResource(id = R.mipmap.default_headicon),
                fallback = painterResource(id = R.mipmap.default_headicon),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Full-width banner built from the advert's images field. FillBounds stretches it to exactly 55 dp
 * high whatever the image's aspect ratio, and taps go straight to onClick.
 */
@Composable
private fun StudyActivityBanner(
    advert: AdvertisingContent,
    onClick: () -> Unit,
) {
    AsyncImage(
        model = advert.images,
        contentDescription = "查看活动规则",
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(55.dp)
            .clip(RoundedCornerShape(10.dp))
            .clickable(onClick = onClick),
        placeholder = painterResource(id = R.mipmap.iqh_placeholder_440x175),
        error = painterResource(id = R.mipmap.iqh_placeholder_440x175),
        contentScale = ContentScale.FillBounds,
    )
}

/**
 * Tab label with a 500 ms click debounce. The selected tab draws an underline image behind larger,
 * bold text.
 */
@Composable
private fun StudyRoomTab(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val lastClickTime = remember { mutableStateOf(0L) }
    Box(
        modifier = Modifier
            .height(36.dp)
            .padding(end = 20.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    val current = System.currentTimeMillis()
                    if (current - 500 >= lastClickTime.value) {
                        onClick()
                        lastClickTime.value = current
                    }
                },
            ),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The underline image is emitted before the text, so the Box draws it underneath. Both sit
        // at the bottom centre, with the text lifted 3 dp.
        if (selected) {
            Image(
                modifier = Modifier.align(Alignment.BottomCenter).size(width = 40.dp, height = 17.dp),
                contentScale = ContentScale.FillBounds,
                painter = painterResource(R.mipmap.ic_study_room_list_tab_select),
                contentDescription = null
            )
        }
        Text(
            modifier = Modifier.padding(bottom = 3.dp),
            text = text,
            color = if (selected) AppText3 else AppText9,
            fontSize = if (selected) 20.sp else 14.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        )
    }
}

/**
 * A block fixed at 260 dp tall, with the empty illustration and the message centred in it.
 */
@Composable
private fun StudyRoomListEmptyView(message: String) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .height(260.dp),
    ) {
        Image(
            painter = painterResource(R.mipmap.ic_study_room_empty),
            contentDescription = null,
            modifier = Modifier.size(100.dp),
        )
        Text(
            message,
            modifier = Modifier.padding(top = 8.dp),
            fontSize = 14.sp,
            color = AppText9
        )
    }
}

/**
 * Content sits at fixed offsets inside the 122 dp box: the name at 14 dp from the top, the
 * category tag and action button at 44 dp, and the avatar row at 82 dp. Taps on the card body are
 * debounced by 500 ms. Taps on the action button go to onActionClick through the button's own
 * clickable.
 */
@Composable
private fun StudyRoomCard(
    room: StudyRoom,
    onClick: () -> Unit,
    onActionClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val lastClickTime = remember { mutableStateOf(0L) }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(122.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(CardBackground)
            .border(1.dp, Color.White, RoundedCornerShape(10.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    val current = System.currentTimeMillis()
                    if (current - 500 >= lastClickTime.value) {
                        onClick()
                        lastClickTime.value = current
                    }
                },
            )
            .padding(horizontal = 16.dp),
    ) {
        // The name takes one line and ends with an ellipsis when too long. It spans the full
        // width, and the action button sits lower at 44 dp, so the two do not share a row.
        Text(
            text = room.name,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopStart)
                .padding(top = 14.dp, end = 0.dp),
            color = AppText3,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // A non-null session replaces the action button in this slot with the session status, as
        // laid out in StudyRoomActionButton.
        StudyRoomActionButton(
            action = room.action,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 44.dp),
            session = room.session,
            onClick = onActionClick,
        )
        StudyRoomCategoryTag(
            category = room.category,
            label = room.subjectDisplayName,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(top = 44.dp),
        )
        Row(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(top = 82.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // At most three avatars are shown, followed by the online count.
            StudyRoomAvatars(avatarUrls = room.topAvatars)
            Text(
                text = "${room.onlineCount}人在线",
                modifier = Modifier.padding(start = 6.dp),
                color = AppText9,
                fontSize = 14.sp,
            )
        }
    }
}

/**
 * Shows either the live session state or the static action button. Both are 76 dp wide, so the
 * card keeps the same layout in either case.
 */
@Composable
private fun StudyRoomActionButton(
    action: StudyRoomAction,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    session: StudySessionSnapshot? = null,
) {
    // An ongoing session replaces the action button with its status and clock
    if (session != null) {
        Column(
            modifier = modifier.width(76.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon follows session.resting, showing the resting icon while resting and the
            // studying icon otherwise. The session label serves as the content description, and
            // the icon still forwards taps to onClick.
            Image(
                painter = painterResource(
                    id = if (session.resting) R.drawable.ic_study_room_status_resting
                    else R.drawable.ic_study_room_status_studying,
                ),
                contentDescription = session.label,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(37.dp)
                    .clickable(onClick = onClick),
                contentScale = ContentScale.Fit,
            )
            // The clock text is shown as the session snapshot supplies it and is not computed
            // here.
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = session.clockText,
                color = AppText3,
                fontSize = 14.sp,
            )
        }
        // Return early so the plain action image below is not drawn as well.
        return
    }
    // Only STUDY gets the study image. Every other action value shows the add image and the other
    // content description.
    Image(
        painter = painterResource(
            id = if (action == StudyRoomAction.STUDY) {
                R.mipmap.ic_study_room_list_button_study
            } else {
                R.mipmap.ic_study_room_list_button_add
            },
        ),
        contentDescription = if (action == StudyRoomAction.STUDY) "学习" else "进入",
        modifier = modifier
            .size(width = 76.dp, height = 37.dp)
            .clickable(onClick = onClick),
        contentScale = ContentScale.Fit,
    )
}

/**
 * The colours come from the category and the text from label, so a tag's colour and wording can
 * differ.
 */
@Composable
private fun StudyRoomCategoryTag(
    category: StudyRoomCategory,
    label: String,
    modifier: Modifier = Modifier,
) {
    // The when is an expression over the enum, so it must list every category. A new category
    // therefore needs a colour pair here, or the code will not compile.
    val (textColor, backgroundColor) = when (category) {
        StudyRoomCategory.POLITICS -> Color(0xFFFF4A58) to Color(0xFFFFE8EB)
        StudyRoomCategory.ENGLISH -> Color(0xFF8C2BFF) to Color(0xFFF3E8FF)
        StudyRoomCategory.MATH -> Color(0xFF2582FF) to Color(0xFFE8F2FF)
        StudyRoomCategory.PROFESSIONAL -> Color(0xFFFF7A1A) to Color(0xFFFFF0D6)
        StudyRoomCategory.DEFAULT -> Color(0xFF667085) to Color(0xFFF2F4F7)
    }
    // A blank label falls back to a fixed default text instead of an empty pill.
    Text(
        text = label.ifBlank { "其他" },
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundColor)
            .padding(horizontal = 8.dp, vertical = 1.dp),
        color = textColor,
        fontSize = 14.sp,
    )
}

/**
 * Overlapping avatar strip: the -8 dp spacing pulls each 24 dp circle over the one before it, so
 * three avatars take 24 * 3 - 8 * 2 = 56 dp. The white border separates the overlapping circles.
 */
@Composable
private fun StudyRoomAvatars(avatarUrls: List<String>) {
    Row(
        horizontalArrangement = Arrangement.spacedBy((-8).dp),
        verticalAlignment = Alignment.Top,
    ) {
        // An empty list leaves the Row empty, and any URLs after the first three are ignored.
        avatarUrls.takeIf(List<String>::isNotEmpty)
            ?.take(3)
            ?.forEach { avatarUrl ->
                AsyncImage(
                    model = avatarUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape)
                        .border(1.dp, Color.White, CircleShape),
                    placeholder = painterResource(id = R.mipmap.default_headicon),
                    error = painterResource(id = R.mipmap.default_headicon),
                    contentScale = ContentScale.Crop,
                )
            }
    }
}

/**
 * Sample rooms for previews, where the long repeated names test the card's one-line ellipsis. The
 * ids are not in order, and id 4 comes last.
 */
fun studyRoomPreviewData(): List<StudyRoom> {
    return listOf(
        StudyRoom(1, "考研政治冲刺自习室考研政治冲", StudyRoomCategory.POLITICS, 12, StudyRoomAction.ENTER),
        StudyRoom(2, "英语阅读自习室", StudyRoomCategory.ENGLISH, 12, StudyRoomAction.STUDY),
        StudyRoom(3, "数学自习室数学自习室数学自习室", StudyRoomCategory.MATH, 12, StudyRoomAction.ENTER),
        StudyRoom(5, "数学自习室数学自习室数学自习室", StudyRoomCategory.MATH, 12, StudyRoomAction.ENTER),
        StudyRoom(6, "数学自习室数学自习室数学自习室", StudyRoomCategory.MATH, 12, StudyRoomAction.ENTER),
        StudyRoom(7, "数学自习室数学自习室数学自习室", StudyRoomCategory.MATH, 12, StudyRoomAction.ENTER),
        StudyRoom(8, "数学自习室数学自习室数学自习室", StudyRoomCategory.MATH, 12, StudyRoomAction.ENTER),
        StudyRoom(9, "数学自习室数学自习室数学自习室", StudyRoomCategory.MATH, 12, StudyRoomAction.ENTER),
        StudyRoom(
            4, "专业课自习室专业课自习室", StudyRoomCategory.PROFESSIONAL, 12, StudyRoomAction.ENTER
        ),
    )
}

/**
 * The tall preview height fits the whole sample list. All other parameters keep their defaults, so
 * the preview shows tab 0 for a logged-in user with a blank avatar URL, which falls back to the
 * default icon.
 */
@Preview(showBackground = true, widthDp = 360, heightDp = 1800)
@Composable
private fun StudyRoomListScreenPreview() {
    StudyRoomListScreen(
        rooms = studyRoomPreviewData(),
        onBackClick = {},
    )
}

/**
 * A single card with the STUDY action, to check the card layout in isolation.
 */
@Preview(showBackground = true, widthDp = 390, heightDp = 160)
@Composable
private fun StudyRoomStudyingCardPreview() {
    StudyRoomCard(
        room = StudyRoom(2, "英语阅读自习室", StudyRoomCategory.ENGLISH, 12, StudyRoomAction.STUDY),
        onClick = {},
        modifier = Modifier.padding(16.dp),
    )
}
