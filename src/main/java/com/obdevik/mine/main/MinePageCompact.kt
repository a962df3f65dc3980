/*
 * Builds the Mine tab from a MineViewModel, observing each of its LiveData as Compose State with a
 * starting value, so the page can draw before any data arrives: the current UserInfoHolder user,
 * an empty statistics object, no member messages and a blank intention. The scan icon, header,
 * study row and member button write a code into model.onFunctionClick through small click objects.
 * These objects share one lastClickTime, so an accepted click on any of them blocks the others for
 * 500 ms. The service grids take their column count from the window width class. The member
 * message pager scrolls itself in a loop that a timestamp state restarts.
 */
package com.obdevik.mine.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.ixnotix.compose.other.VerticalSpace
import com.ixnotix.compose.theme.appText3
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.iqh_mine_module.R
import com.obdevik.mine.model.StudyTimeStatisticsInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * The Mine tab page: user header with scan, study data, member card with its rolling messages,
 * the order row, and the study and personality service grids. Logged out, the header shows the
 * login entry; every click goes through [MineViewModel.onFunctionClick].
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun MinePageCompact(model: MineViewModel, widthClass: WindowWidthSizeClass? = null) {
    // Seeded with UserInfoHolder's current user, so the header shows that user before the model
    // posts a fresh one.
    val userInfo = model.onUserInfoSuccessLiveData.observeAsState(UserInfoHolder.getUserInfo())
    val studyData = model.onStudyTimeStatisticsSuccessLiveData.observeAsState(StudyTimeStatisticsInfo())
    val memberMessage: State<List<String>> = model.onMemberMessageLiveData.observeAsState(mutableListOf())
    val preIntention = model.onPreIntentionSuccessLiveData.observeAsState("")
    // One debounce timestamp shared by the scan, header, study and member clicks. Starting at 0
    // lets the first click through, since any current time minus 500 is at least 0.
    val lastClickTime = remember { mutableStateOf(0L) }
    // A null width class, as with the default argument, falls to the 4-column branch, the same as
    // Compact.
    val columns = when (widthClass) {
        WindowWidthSizeClass.Expanded -> 8
        WindowWidthSizeClass.Medium -> 6
        else -> 4
    }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 16.dp)
    ) {
        val (scan, header, study, member) = createRefs()
        Image(
            painter = painterResource(R.mipmap.ic_mine_scan),
            contentDescription = "扫一扫",
            modifier = Modifier
                .size(24.dp)
                .constrainAs(scan, MinePageRootConstraint())
                .clickable(onClick = OpenScanClick(500, lastClickTime, model))
        )
        MinePageHeader(
            model, userInfo, preIntention, lastClickTime,
            Modifier.constrainAs(header, MinePageScanConstraint(scan))
        )
        MinePageStudyData(
            studyData, lastClickTime, model,
            Modifier.constrainAs(study, MinePageHeaderConstraint(header))
        )
        MinePageMember(
            model, userInfo, memberMessage, lastClickTime,
            Modifier.constrainAs(member, MinePageStudyDataConstraint(study))
        )
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceAround
    ) {
        // These function buttons write function.type straight into onFunctionClick with no
        // debounce, unlike the clicks above.
        model.mineFunctionList.forEach { function ->
            Column(
                modifier = Modifier.clickable { model.onFunctionClick.value = function.type },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painterResource(function.src), null, Modifier.size(30.dp))
                VerticalSpace(h = 4)
                Text(text = function.label, color = appText3, fontSize = 12.sp)
            }
        }
    }
    // The item lambda builds a fresh helper on each call and runs its composable invoke with the
    // grid item scope. The count passed here is the list's size, so every index is in range.
    MinePageSection("学习服务", model.mineStudyServiceList.size, columns) { index ->
        MineStudyServiceCompactItem(model).invoke(this, index)
    }
    MinePageSection("个性服务", model.minePersonalityServiceList.size, columns) { index ->
        MinePersonalityServiceItem(model).invoke(this, index)
    }
}

@Composable
private fun MinePageSection(
    title: String,
    count: Int,
    columns: Int,
    item: @Composable LazyGridItemScope.(Int) -> Unit
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(text = title, color = Color(0xFF111111), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        VerticalSpace(h = 12)
        // The grid does not scroll and is given the height of its whole rows at 72 dp each. For
        // example, 9 items in 4 columns give (9 + 3) / 4 = 3 rows, which is 216 dp, and 0 items
        // give 0 dp. Columns here are always 4, 6 or 8, so the division never meets zero.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier
                .fillMaxWidth()
                .height((((count + columns - 1) / columns) * 72).dp),
            userScrollEnabled = false
        ) {
            items(count) { index -> item(index) }
        }
    }
}

@Composable
private fun MinePageHeader(
    model: MineViewModel,
    userInfo: State<UserInfo>,
    preIntention: State<String>,
    lastClickTime: MutableState<Long>,
    modifier: Modifier
) {
    // read with the user, so that a login or logout (which replaces the user) composes the header again
    val isLogin = userInfo.value.let { UserInfoHolder.isUserLogin() }
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = UserInfoClick(500, lastClickTime, model))
    ) {
        val (userHeader, userName, userMember, userDesc) = createRefs()
        // An empty avatar string becomes null, so Coil shows the fallback head icon instead of
        // loading an empty address. Placeholder and error use the same icon.
        AsyncImage(
            model = userInfo.value.avatar.ifEmpty { null },
            contentDescription = "头像",
            placeholder = painterResource(R.mipmap.default_headicon),
            error = painterResource(R.mipmap.default_headicon),
            fallback = painterResource(R.mipmap.default_headicon),
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(60.dp)
                .clip(CircleShape)
                .constrainAs(userHeader, HeaderEdgeConstraints)
        )
        // Logged out, the name slot shows the login/register entry instead of a nickname.
        Text(
            text = if (isLogin) userInfo.value.nickName else "登录/注册",
            color = Color(0xFF111111),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            modifier = Modifier.constrainAs(userName, UserInfoConstraints(userHeader, userMember, userInfo))
        )
        // The level badge exists only for a logged-in user with a nonzero level. Level 0 is the
        // same value that the member card maps to its entry type.
        if (isLogin && userInfo.value.level != 0) {
            Text(
                text = userInfo.value.levelName,
                color = Color(0xFF8A5A19),
                fontSize = 12.sp,
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color(0xFFFFE2C4))
                    .clickable(onClick = MinePageMemberCenterClick(userInfo))
                    .padding(horizontal = 8.dp, vertical = 2.dp)
                    .constrainAs(userMember, UserHeaderConstraints(userName))
            )
        }
        // Logged in, this line shows the exam intention from the model; logged out, it shows a
        // prompt that logging in syncs study records.
        Text(
            text = if (isLogin) "备考意向：${preIntention.value}" else "登录后同步学习记录",
            color = appText3,
            fontSize = 12.sp,
            modifier = Modifier.constrainAs(userDesc, UserNameConstraints(userName, userHeader))
        )
    }
}

@Composable
private fun MinePageStudyData(
    studyData: State<StudyTimeStatisticsInfo>,
    lastClickTime: MutableState<Long>,
    model: MineViewModel,
    modifier: Modifier
) {
    // Login is checked when the row is clicked, not when it is composed. Logged in, the lambda
    // builds a StudyReportClick on the shared lastClickTime and runs it. The debounce holds across
    // these new instances because the time lives in the state. Logged out, NoOpClick does nothing.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .clickable(onClick = { (if (UserInfoHolder.isUserLogin()) StudyReportClick(500, lastClickTime, model) else NoOpClick).invoke() }),
        horizontalArrangement = Arrangement.SpaceAround
    ) {
        // Three columns in this order, each showing its value as text above its label.
        listOf(
            "累计学习(天)" to studyData.value.sumLearningDays,
            "今日学习(分)" to studyData.value.todayLearningDuration,
            "本周学习(分)" to studyData.value.weekLearningDuration
        ).forEach { (label, value) ->
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = value.toString(), color = Color(0xFF111111), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text(text = label, color = appText3, fontSize = 12.sp)
            }
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun MinePageMember(
    model: MineViewModel,
    userInfo: State<UserInfo>,
    memberMessage: State<List<String>>,
    lastClickTime: MutableState<Long>,
    modifier: Modifier
) {
    val pagerState = rememberPagerState()
    // Keys the LaunchedEffect below. autoScrollMemberCard writes a new time when it finishes, the
    // key changes, and Compose cancels and relaunches the effect. This makes a loop that advances
    // one page about every 3000 ms plus the animation.
    val currentTime = remember { mutableStateOf(0L) }
    // With zero or one message there is nothing to rotate, so no effect runs. If the list later
    // shrinks to one message, the effect leaves composition and is cancelled.
    if (memberMessage.value.size > 1) {
        LaunchedEffect(currentTime.value) {
            autoScrollMemberCard(3000L, pagerState, memberMessage, currentTime)
        }
    }
    ConstraintLayout(modifier = modifier.fillMaxWidth()) {
        val (card, memberMessageTop, messages) = createRefs()
        MemberCard(
            modifier = Modifier.constrainAs(card, MemberCardConstraints),
            type = when (userInfo.value.level) {
                // Level 0 gives the entry card, 1 gives VIP, and any other value gives SVIP.
                0 -> MemberCardType.ENTRY
                1 -> MemberCardType.VIP
                else -> MemberCardType.SVIP
            },
            expireDate = userInfo.value.deadlineEndTime,
            onButtonClick = MemberClick(500, lastClickTime, model)
        )
        // An empty 4 dp row that serves only as a gap; the pager is anchored to it rather than to
        // the card.
        Row(modifier = Modifier
            .height(4.dp)
            .constrainAs(memberMessageTop) { top.linkTo(card.bottom) }) {}
        // The page count follows the message list, and autoScrollMemberCard compares the current
        // page against that same size.
        HorizontalPager(
            count = memberMessage.value.size,
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFF3A3A46))
                .constrainAs(messages, MineMemberCardTopConstraint(memberMessageTop))
        ) { index ->
            MineMemberCardMessageItem(memberMessage).invoke(this, index)
        }
    }
}

/**
 * Implements () -> Unit so an instance can be passed straight as onClick. The timestamp lives in
 * the passed MutableState, so a new instance on each recomposition keeps the debounce.
 */
private class UserInfoClick(val time: Int, val lastClickTime: MutableState<Long>,val viewModel: MineViewModel): () -> Unit {
    override fun invoke() {
        onClick()
    }

    // Ignores clicks arriving within `time` ms of the previous accepted one
    fun onClick (){
        val current = System.currentTimeMillis()
        val lastTime = lastClickTime.value
        // With time 500 and the last accepted click at 10000, a click at 10300 gives 9800, which
        // is below 10000, so it is dropped. A click at 10500 gives 10000 and is accepted, and
        // 10500 becomes the new last time.
        if (current - time >= lastTime) {
            viewModel.onFunctionClick.value = MineViewModel.MINE_CODE_USER_INFO
            lastClickTime.value = current
        }
    }
}

private class OpenScanClick(val time: Int,
                            val lastClickTime: MutableState<Long>,
                            val viewModel: MineViewModel) : () -> Unit {
    override fun invoke() {
        onClick()
    }

    // Ignores clicks arriving within `time` ms of the previous accepted one
    fun onClick(){
        val current = System.currentTimeMillis()
        val lastTime = lastClickTime.value
        // Same rule as UserInfoClick, but it posts the scan code.
        if (current - time >= lastTime) {
            viewModel.onFunctionClick.value = MineViewModel.MINE_CODE_OPEN_SCAN
            lastClickTime.value = current
        }
    }
}

private class StudyReportClick(val time: Int, val lastClickTime: MutableState<Long>, val viewModel: MineViewModel): () -> Unit {
    override fun invoke() {
        onClick()
    }

    // Ignores clicks arriving within `time` ms of the previous accepted one
    fun onClick(){
        val current = System.currentTimeMillis()
        val lastTime = lastClickTime.value
        if (current - time >= lastTime) {
            // Reached only through the login check in MinePageStudyData.
            viewModel.onFunctionClick.value = MineViewModel.MINE_CODE_BIND_STUDY_REPORT
            lastClickTime.value = current
        }
    }
}

private class MemberClick(val time: Int, val lastClickTime: MutableState<Long>, val viewModel: MineViewModel): () -> Unit {
    override fun invoke() {
        onClick()
    }

    // Ignores clicks arriving within `time` ms of the previous accepted one
    fun onClick(){
        val current = System.currentTimeMillis()
        val lastTime = lastClickTime.value
        if (current - time >= lastTime) {
            // Same rule, posting the member code from the member card's button.
            viewModel.onFunctionClick.value = MineViewModel.MINE_CODE_MEMBER
            lastClickTime.value = current
        }
    }
}

private class UserInfoConstraints(private val userHeader: ConstrainedLayoutReference,
                                  private val userMember: ConstrainedLayoutReference,
                                  private val userInfo: State<UserInfo>) : (ConstrainScope) -> Unit{
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            width = Dimension.preferredWrapContent
            top.linkTo(userHeader.top)
            start.linkTo(userHeader.end, 16.dp)
            // With a nonzero level, the name ends 16 dp before the badge; otherwise it ends 16 dp
            // before the parent's end. preferredWrapContent lets a long name shrink to fit that
            // space, and maxLines = 1 on the text keeps it to one line.
            end.linkTo(if (userInfo.value.level != 0) userMember.start else parent.end,
                16.dp
            )
        }
    }
}

private class UserHeaderConstraints(private val userName: ConstrainedLayoutReference) : (ConstrainScope) -> Unit{
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // Tying the badge's top and bottom to the name's line centres it vertically on the
            // name, and its end pins it to the right edge.
            top.linkTo(userName.top)
            bottom.linkTo(userName.bottom)
            end.linkTo(parent.end, 16.dp)
        }
    }

}

private class UserNameConstraints(
    private val userName: ConstrainedLayoutReference,
    private val userHeader: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit{
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // The description sits between the name's bottom and the avatar's bottom, starting
            // where the name starts.
            top.linkTo(userName.bottom)
            start.linkTo(userName.start)
            bottom.linkTo(userHeader.bottom)
        }
    }
}

private object HeaderEdgeConstraints : (ConstrainScope) -> Unit{
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // Places the avatar in the header's top-left corner, so the name and description take
            // their positions from it.
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}

private object MemberCardConstraints : (ConstrainScope) -> Unit{
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // With start and end both linked to the parent, the card is centred horizontally when
            // it is narrower than the layout.
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            start.linkTo(parent.start)
        }
    }
}

/**
 * Click target for logged-out users on the study row; clicking it does nothing.
 */
private object NoOpClick : () -> Unit {
    override fun invoke() = Unit
}

// Waits, then advances the pager by one page, wrapping back to the first after the last
private suspend fun autoScrollMemberCard(
    autoTime: Long,
    pagerState: PagerState,
    memberMessage: State<List<String>>,
    currentTime: MutableState<Long>
) {
    // The wait comes first, so a newly shown pager stays on its page for the full interval before
    // it moves.
    delay(autoTime)
    try {
        // Using >= rather than == also wraps to page 0 when the list has shrunk below the current
        // page.
        if (pagerState.currentPage >= memberMessage.value.size-1) {
            pagerState.animateScrollToPage(0)
        } else {
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
        }
    } catch (e: CancellationException) {
        // A user drag interrupted the animation; auto-scroll carries on unless this coroutine
        // itself was cancelled.
        currentCoroutineContext().ensureActive()
    }
    // Writing the time changes the LaunchedEffect key in MinePageMember, which relaunches this
    // function for the next step. This line is also reached after a drag interrupts the animation,
    // so the loop continues.
    currentTime.value = System.currentTimeMillis()
}

/**
 * Each grid cell remembers its own click time, so cells debounce separately from one another and
 * from the page's shared lastClickTime. Setting indication to null with a separate interaction
 * source removes the press ripple.
 */
private class MineStudyServiceCompactItem(private val viewModel: MineViewModel) {
    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        Column(
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = MineStudyServiceClick(500, remember {
                    mutableStateOf(0L)
                }, viewModel, index = index)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Icon and label are both read at the same index, so the list's entries must each
            // carry a drawable id and a label.
            Image(
                painter = painterResource(id = viewModel.mineStudyServiceList[index].src),
                null,
                Modifier
                    .width(30.dp)
                    .height(30.dp)
            )
            VerticalSpace(h = 4)
            Text(
                text = viewModel.mineStudyServiceList[index].label,
                color = appText3,
                fontSize = 12.sp
            )
        }
    }
}
