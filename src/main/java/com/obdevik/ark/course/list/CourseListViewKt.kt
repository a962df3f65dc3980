/*
 * Builds the Compose pieces of a course list screen: a flat-coloured loading skeleton, a tab
 * header with a more-button popup, a training-camp card, and the progress, teacher and action rows
 * of a course card. StudyCourseTitle keeps its popup and button-geometry state locally and reports
 * tab choices only through onTabSelected, so the caller owns selectedIndex and must recompose with
 * the new value. TrainingCampCourseCard and StudyCourseButton leave the screen on click. The card
 * opens a web page whose address is built from the H5 base URL and the course id. The button
 * either goes through goToGuidanceLearn's network and status checks or resumes from locally stored
 * progress.
 */
package com.obdevik.ark.course.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import com.obdevik.common.bean.study.CourseInfo
import com.obdevik.common.bean.study.StudyCenterDetailTeacher
import com.ixnotix.compose.theme.appColorA5
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Divider
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.obdevik.ark.R
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appMainBackGround
import com.ixnotix.compose.theme.appWhite
import com.ixnotix.compose.theme.lineColor
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.obdevik.ark.model.TrainingCampCourse
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.network.cookie.GlobalConfig
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.theme.appText9
import android.text.TextUtils
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import coil.compose.rememberAsyncImagePainter
import com.ixnotix.compose.theme.AppMain
import com.ixnotix.compose.theme.AppText9
import com.blankj.utilcode.util.NetworkUtils
import com.obdevik.common.bean.study.ReplayVideoInfo
import com.obdevik.common.db.StudyProgressDbHelper
import com.obdevik.common.iservice.StudyServiceARouter
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.common.utils.ArkToastUtils
import com.ixnotix.compose.theme.appColorCCC

/**
 * Default argument for StudyCourseProgressTab, StudyCourseTeacherList and StudyCourseButton;
 * default expressions are evaluated at each call, so reassigning this var changes what later
 * default calls show.
 */
var previewCourseInfo = CourseInfo(
    productName = "产品名字",
    teacherRespVOS = listOf(
        StudyCenterDetailTeacher(
            id = 0,
            name = "教师1",
            teacherHead = "",
        ),
        StudyCenterDetailTeacher(
            id = 0,
            name = "教师1",
            teacherHead = "",
        )
    ),
)

/**
 * 课程列表骨架屏占位组件
 */
@Composable
fun CourseListShimmerSkeleton(
    brush: Brush = Brush.linearGradient(
        colors = listOf(appColorA5, appColorA5),
        start = Offset(0f, 0f),
        end = Offset(300f, 300f)
    ),
    isLargeScreen: Boolean = false
) {
    // Only the count of these strings matters: four entries give four single-column blocks on a
    // small screen, or two rows of two on a large one.
    val items = (0..3).map { "item$it" }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // chunked(2) pairs the entries into rows; with four entries every row is full, and a fifth
        // entry would produce a last row of one that relies on the trailing spacer.
        if (isLargeScreen) {
            // 大屏模式：每行两个项目
            items.chunked(2).forEach { rowItems ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // weight(1f) comes from the RowScope and is applied before SkeletonItem's own
                    // fillMaxWidth, so each block takes an equal share of the row after the 12dp
                    // gap rather than the whole width.
                    rowItems.forEach { _ ->
                        SkeletonItem(
                            modifier = Modifier
                                .weight(1f), // 每个项目占据一半宽度
                            brush = brush
                        )
                    }
                    // 如果奇数个项目，添加一个空的占位符以保持布局平衡
                    if (rowItems.size == 1) {
                        // Without this weighted spacer a lone block would hold the only weight in
                        // the row and stretch to full width instead of staying half width.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
                // Added after every row, including the last, so the column ends with a 12dp gap
                // below the final row.
                Spacer(modifier = Modifier.height(12.dp))
            }
        } else {
            // 小屏模式：单列布局
            items.forEach { _ ->
                SkeletonItem(brush = brush)
                // Same trailing 12dp gap as the large-screen branch, here after each of the four
                // stacked blocks.
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}

/**
 * Draws one 130dp rounded block with the given brush; the caller's modifier goes first so a Row
 * weight is applied before fillMaxWidth, and the default brush runs from appColorA5 to appColorA5,
 * which renders as a flat colour.
 */
@Composable
fun SkeletonItem(
    modifier: Modifier = Modifier,
    brush: Brush
) {
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .height(130.dp)
            .background(brush, shape = RoundedCornerShape(8.dp))
    )
}

// StudyCourseTitle: a scrollable tab row with an animated indicator, and a more-button whose
// popup is shown after a debounced click.
@Composable
fun StudyCourseTitle(
    isShowTrainingCampCourse: Boolean = false,
    selectedIndex: Int = 0,
    onTabSelected: (index: Int) -> Unit = {}
) {
    // Without the flag, subList(0, 2) keeps only the first two titles; selectedIndex must stay
    // below tabs.size because the indicator reads tabPositions[selectedIndex].
    val tabs = if (isShowTrainingCampCourse) tabList else tabList.subList(0, 2)
    // Set true by an accepted click on the more icon and passed to AnimatedPopup as its first
    // argument; the popup's dismiss callback clears it again.
    var isPopupShown by remember { mutableStateOf(false) }
    var hiddenPopup by remember { mutableStateOf(false) }
    // Updated by onGloballyPositioned on every layout pass and passed to AnimatedPopup together
    // with the measured height.
    var buttonPosition by remember { mutableStateOf(IntOffset.Zero) }
    var buttonSize by remember { mutableStateOf(IntSize.Zero) }
    val interactionSource = remember { MutableInteractionSource() }
    // Starts at 0, so the first click passes the debounce check because currentTime - 500 is far
    // above 0.
    var lastClickTime by remember { mutableStateOf(0L) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .background(appMainBackGround)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the tab row whatever width is left after the 60dp more icon and its
            // 10dp end padding.
            ScrollableTabRow(
                selectedTabIndex = selectedIndex,
                modifier = Modifier
                    .height(TAB_HEIGHT)
                    .weight(1f),
                containerColor = appMainBackGround,
                contentColor = appMain,
                edgePadding = 0.dp,
                indicator = { tabPositions ->
                    val indicatorWidth by animateDpAsState(
                        targetValue = TAB_INDICATOR_WIDTH,
                        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
                    )

                    val indicatorOffset by animateDpAsState(
                        targetValue = tabPositions[0].left + (tabPositions[0].width / 2 - indicatorWidth / 2) - TAB_INDICATOR_OFFSET,
                        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
                    )
                    Box(
                        modifier = Modifier
                            .tabIndicatorOffset(tabPositions[selectedIndex])
                            .wrapContentSize(Alignment.BottomStart)
                            .offset(x = indicatorOffset, y = 0.dp)
                            .width(indicatorWidth)
                            .height(4.dp)
                            .background(
                                appMain,
                                RoundedCornerShape(TAB_INDICATOR_CORNER)
                            ),
                    )
                },
                divider = {},
                tabs = {
                    tabs.forEachIndexed { index, title ->
                        val onTabClick = remember(onTabSelected, index) {
                            {
                                // The lambda is remembered with onTabSelected and index as keys,
                                // so Tab receives the same onClick instance across recompositions
                                // until either key changes.
                                onTabSelected(index)
                            }
                        }
                        // The selected title is drawn at 20sp in appMain and the others at 15sp in
                        // TabUnSelectedColor, with the choice made by comparing selectedIndex to
                        // this tab's index.
                        Tab(
                            selected = selectedIndex == index,
                            onClick = onTabClick,
                            modifier = Modifier.padding(horizontal = 0.dp),
                            text = {
                                val normalStyle = TextStyle(
                                    fontFamily = FontFamily.Default,
                                    fontWeight = FontWeight.Normal,
                                )
                                val elseStyle = normalStyle.copy(
                                    fontSize = 15.sp,
                                    color = TabUnSelectedColor
                                )
                                val selectedStyle = normalStyle.copy(
                                    fontSize = 20.sp,
                                    color = appMain
                                )
                                Text(
                                    text = title,
                                    style = if (selectedIndex == index) selectedStyle else elseStyle
                                )
                            }
                        )
                    }
                }
            )
            // size(60dp) followed by padding(20dp) leaves a 20dp icon inside a 60dp tap area;
            // onGloballyPositioned comes after that padding, so it reports the inner 20dp box.
            Image(painter = painterResource(id = R.mipmap.ic_study_more),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(60.dp)
                    .padding(20.dp)
                    .onGloballyPositioned {
                        // localToWindow(Offset.Zero) gives the icon's top-left corner in window
                        // pixels, truncated to Int for the IntOffset handed to the popup.
                        val windowPosition = it.localToWindow(Offset.Zero)
                        buttonPosition =
                            IntOffset(windowPosition.x.toInt(), windowPosition.y.toInt())
                        buttonSize = it.size
                    }
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // clicks within 500 ms of the last accepted one are ignored
                        val currentTime = System.currentTimeMillis()
                        // Example: after a click is accepted at t=1000, a click at 1400 fails the
                        // check (900 < 1000), while one at 1500 passes (1000 >= 1000); only
                        // accepted clicks move lastClickTime.
                        if (currentTime - 500 >= lastClickTime) {
                            isPopupShown = true
                            lastClickTime = currentTime
                        }
                    }
            )
            // AnimatedPopup stays in composition while either flag is true; its dismiss callback
            // clears both flags, which removes it.
            if (isPopupShown || hiddenPopup) {
                AnimatedPopup(
                    isPopupShown,
                    buttonPosition,
                    buttonSize.height
                ) { // 关闭菜单
                    isPopupShown = false
                    hiddenPopup = false
                }
            }
        }
    }
}

/**
 * The first two entries are always tabs. Entries from index 2 appear as a tab only with the
 * training-camp flag.
 */
private val tabList = listOf("正式课", "公开课", "集训课")
private val TAB_INDICATOR_CORNER = 2.dp
/**
 * TAB_INDICATOR_WIDTH is both the animation target and the bar width; TAB_INDICATOR_OFFSET is
 * subtracted from the centred x offset, so a positive value would shift the bar left.
 */
private val TAB_INDICATOR_WIDTH = 20.dp
private val TAB_INDICATOR_OFFSET = 0.dp
private val TAB_HEIGHT = 50.dp
private val TabUnSelectedColor = Color(0XFF616161)

/**
 * 集训营的卡片
 */
@Composable
fun TrainingCampCourseCard(
    course: TrainingCampCourse = TrainingCampCourse(name = "集训课程", teacherName = "教师1")
) {
    // The shadow is declared before the white rounded background so it is drawn behind the card,
    // and the padding comes last so the contents sit 16dp inside the white area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 8.dp, RoundedCornerShape(8.dp), ambientColor = Color(0x33000000),
                spotColor = Color(0x55000000)
            )
            .background(color = Color.White, RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = course.name,
            modifier = Modifier.fillMaxWidth(),
            color = appText3,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Row(
            modifier = Modifier
                .padding(top = 3.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ic_study_train_camp_course_teacher),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            // weight(1f) lets the teacher name take the remaining row width, which pushes the
            // fixed 69dp button to the right edge.
            Text(
                text = course.teacherName,
                modifier = Modifier
                    .padding(start = 2.dp, end = 10.dp)
                    .weight(weight = 1f),
                color = appText9,
                fontSize = 11.sp
            )
            // The address is the H5 base URL followed directly by "trainEntrance?classId=" and the
            // course id; no separator is inserted, so the result depends on how the base URL ends.
            Button(
                onClick = {
                    WebServiceARouterTurn.webService.goToCommonWebviewActivity(
                        BaseApplication.currentActivity(), "集训营",
                        GlobalConfig.getInstance().getARK_H5_BASE_URL() + "trainEntrance?classId=" + course.id
                    )
                },
                modifier = Modifier
                    .width(69.dp)
                    .height(23.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = appMain
                ),
                contentPadding = PaddingValues(0.dp),
                content = {
                    Text(
                        text = "去报名",
                        color = Color.White,
                        fontSize = 11.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            )
        }
    }
}

@Composable
fun StudyCourseProgressTab(info: CourseInfo = previewCourseInfo, modifier: Modifier = Modifier) {
    // Shows an optional sku chip, then "已学", the progress percentage, a separator and the last
    // chapter name in one row; the percentage truncates learnProgress * 100, so 0.456 shows as
    // 45%.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // sku
        if (!TextUtils.isEmpty(info.skuString)) {
            // TextUtils.isEmpty has already excluded null and empty values, so orEmpty only
            // converts the nullable type.
            val sku = info.skuString.orEmpty()
            // A sku longer than 10 characters keeps its first 10 followed by "...", so a
            // 12-character sku becomes 13 characters; shorter ones are shown unchanged.
            val limitedSku = if (sku.length > 10) sku.take(10) + "..." else sku
            // The end padding comes before the background, leaving a 6dp gap outside the chip; the
            // later padding sits inside the coloured chip around the text.
            Text(
                text = limitedSku,
                color = AppMain,
                fontSize = 10.sp,
                modifier = Modifier
                    .padding(end = 6.dp)
                    .background(
                        color = Color(0xFFFFF7E8),
                        shape = RoundedCornerShape(3.dp)
                    )
                    .padding(horizontal = 7.dp, vertical = 2.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        // 已学
        Text(
            text = "已学",
            color = AppText9,
            fontSize = 12.sp
        )

        // 学习进度（百分号部分用主色）
        Text(
            text = "${(info.learnProgress * 100).toInt()}%",
            color = AppMain,
            fontSize = 12.sp
        )

        // 分隔符
        Text(
            text = " | ",
            color = AppText9,
            fontSize = 12.sp
        )

        // 最后学习章节名称
        val lastLabel = if (!info.lastLearningChapterName.isNullOrEmpty()) {
            // This branch runs only when the name is neither null nor empty; otherwise the
            // not-yet-started label is shown.
            info.lastLearningChapterName!!
        } else {
            "暂未开始学习"
        }
        // The chapter name is cut to one line with an ellipsis because, unlike the sku, it is not
        // shortened beforehand.
        Text(
            text = lastLabel,
            color = AppText9,
            fontSize = 12.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
fun StudyCourseTeacherList(info: CourseInfo = previewCourseInfo, modifier: Modifier = Modifier) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        val teachers = info.teacherRespVOS
        // A null or empty teacher list leaves the Row empty; otherwise at most the first three
        // teachers are shown.
        if (!teachers.isNullOrEmpty()) {
            val showTeachers = if (teachers.size > 3) teachers.take(3) else teachers
            showTeachers.forEach { teacher ->
                Column(
                    modifier = Modifier.padding(end = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 教师头像
                    Image(
                        painter = rememberAsyncImagePainter(
                            model = teacher.teacherHead,
                            placeholder = painterResource(R.mipmap.ic_teacher_default),
                            error = painterResource(R.mipmap.ic_teacher_default)
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clip(CircleShape)
                    )

                    // 教师名
                    var name = teacher.name ?: ""
                    // A name longer than four characters keeps its first four followed by "...",
                    // so a six-character name becomes four characters plus the ellipsis; a null
                    // name becomes empty text.
                    if (name.length > 4) {
                        name = name.take(4) + "..."
                    }
                    Text(
                        text = name,
                        color = AppText9,
                        fontSize = 11.sp,
                        modifier = Modifier.padding(top = 5.dp)
                    )
                }
            }
        }
    }
}

/**
 * Runs two guards in order, each showing a toast and returning early: no network first, then
 * status 4. An after-sales course opened offline therefore shows only the network message.
 */
fun goToGuidanceLearn(courseInfo: CourseInfo) {
    if (!NetworkUtils.isConnected()) {
        ArkToastUtils.showToast("当前无网络，请检查后重试")
        return
    }
    // status 4: the course is in after-sales and cannot be studied
    if (courseInfo.status == 4) {
        ArkToastUtils.showToast("课程正在售后中，暂时不可以进行学习，如有问题请联系客服")
        return
    }
    // Opens guidance learning for the course id from the activity returned by
    // BaseApplication.currentActivity().
    StudyServiceARouter.service.goToGuidanceLearningActivity(BaseApplication.currentActivity(), courseInfo.id)
}

@Composable
fun StudyCourseButton(type: Int = 0, courseInfo: CourseInfo = previewCourseInfo, modifier: Modifier = Modifier.width(69.dp).height(23.dp)){
    // Status 4 gives a grey fill and border whatever the type; otherwise type 1 fills with appMain
    // and any other type uses white with an appMain border.
    val backColor = if (courseInfo.status == 4){
        appColorCCC
    }else{
        if (type == 1) appMain else Color.White
    }
    val borColor = if (courseInfo.status == 4) appColorCCC else appMain
    // With no last chapter the click goes through goToGuidanceLearn and its guards; with a chapter
    // it resumes straight from local progress, so the status-4 check happens only on the first
    // path.
    Button(
        onClick = {
            if (courseInfo.lastLearningChapterName.isNullOrEmpty()){
                goToGuidanceLearn(courseInfo)
            } else {
                // Local progress is looked up by course id; a null result makes the click do
                // nothing.
                val progress = StudyProgressDbHelper.getLocalLearnProgressToId(courseInfo.id)
                progress?.let {
                    // sourceType 1 opens replay video with userProductId as the course id,
                    // sourceType 3 opens recorded video, and any other value does nothing.
                    if (it.sourceType == 1){
                        val replayVideoInfo = ReplayVideoInfo()
                        replayVideoInfo.courseId = it.userProductId
                        replayVideoInfo.chapterId = it.chapterId
                        VideoServiceARouterTurn.getVideoService().goReplayVideo(BaseApplication.currentActivity(), replayVideoInfo)
                    } else if (it.sourceType == 3){
                        VideoServiceARouterTurn.getVideoService().goRecordVideoForUserProductId(BaseApplication.currentActivity(), it.userProductId, it.chapterId)
                    }
                }
            }
        },
        modifier = modifier,
        shape = RoundedCornerShape(25.dp),
        colors = ButtonDefaults.buttonColors(containerColor = backColor),
        contentPadding = PaddingValues(0.dp),
        border = BorderStroke(1.dp, borColor)
    ) {
        // Status 4 takes precedence over chapter state, so an after-sales course reads "售后中" even
        // if it has a last chapter.
        val text = if (courseInfo.status == 4) "售后中" else {
            if (courseInfo.lastLearningChapterName.isNullOrEmpty()) "开始学习" else "继续学习"
        }
        // White text is used when the label is the status-4 text or type is 1, which matches the
        // grey or appMain fill; otherwise the text is appMain on white.
        Text(text = text, fontSize = 12.sp, color = if (text == "售后中" || type == 1) Color.White else appMain)
    }
}
