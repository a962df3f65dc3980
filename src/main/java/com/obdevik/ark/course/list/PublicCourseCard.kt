/*
 * Builds a course card in Jetpack Compose from one CourseInfo: the title, an optional sku chip,
 * the last studied chapter, a teacher row with a study button, three stat tiles and, only when
 * courseActivityInfo is non-null, a reward tip bar. PublicCourseCard is the entry point. It wraps
 * each stat in StatBlock, and the progress tile holds LearningProgressGauge, which draws a
 * half-circle arc on a Canvas. The card tap and the tip tap each keep their own remembered
 * timestamp, so a repeat tap within 500 ms of the last accepted one is dropped. The card tap calls
 * goToGuidanceLearn, and the tip tap opens a web page whose query carries the course id. The
 * preview shows one sample card with activity info and one without.
 */
package com.obdevik.ark.course.list

import android.text.TextUtils
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdevik.ark.R
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.study.CourseActivityInfo
import com.obdevik.common.bean.study.CourseInfo
import com.obdevik.common.bean.study.StudyCenterDetailTeacher
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.network.cookie.GlobalConfig
import com.ixnotix.compose.theme.AppMain
import com.ixnotix.compose.theme.AppText3
import com.ixnotix.compose.theme.AppText6
import com.ixnotix.compose.theme.AppText9
import kotlin.math.cos
import kotlin.math.sin

/**
 * 公开课程卡片 - 使用 Compose 实现
 */
@Composable
fun PublicCourseCard(courseInfo: CourseInfo) {
    // Time of the last accepted card tap, starting at 0 so the first tap always passes the 500 ms
    // check. It survives recomposition through remember but resets when the card leaves
    // composition.
    var lastClickTime by remember { mutableStateOf(0L) }

    // 主卡片
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(12.dp),
                ambientColor = Color(0x33000000),
                spotColor = Color(0x55000000)
            )
            .background(Color.White, RoundedCornerShape(12.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Debounce: this value is only updated when a tap is accepted. With taps at t,
                // t+300 and t+600 ms, the second is dropped and the third fires, because each is
                // measured against t. The clickable above passes indication = null, so no ripple
                // is shown for the tap.
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime >= 500) {
                    goToGuidanceLearn(courseInfo)
                    lastClickTime = currentTime
                }
            }
            .padding(16.dp)
    ) {
        // Stacks the title, the sku/last-study row, the teacher row, the stat tiles and the
        // optional reward tip, top to bottom, left-aligned.
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // 第一块：课程标题
            Text(
                text = courseInfo.productName,
                color = AppText3,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )

            // 第二块：科目和上次学习
            Row(
                modifier = Modifier.padding(top = 12.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // TextUtils.isEmpty treats both null and a zero-length value as empty, so no chip
                // and no end padding are drawn in either case.
                if (!TextUtils.isEmpty(courseInfo.skuString)) {
                    val skuBg = Color(0xFFFFF7E8)
                    // Hard cut at 10 characters plus "...". A 12-character sku becomes its first
                    // 10 characters followed by the dots, 13 characters in all. maxLines = 1 with
                    // ellipsis then also keeps the chip on a single line.
                    val skuText = if (courseInfo.skuString.length > 10) {
                        courseInfo.skuString.take(10) + "..."
                    } else {
                        courseInfo.skuString
                    }

                    // Padding before the background leaves a 6 dp gap after the chip. Padding
                    // after the background sets the chip's inner spacing (7 dp horizontal, 2 dp
                    // vertical).
                    Text(
                        text = skuText,
                        color = AppMain,
                        fontSize = 10.sp,
                        modifier = Modifier
                            .padding(end = 6.dp)
                            .background(skuBg, RoundedCornerShape(3.dp))
                            .padding(horizontal = 7.dp, vertical = 2.dp),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                // 上次学习
                val lastStudyText = if (!courseInfo.lastLearningChapterName.isNullOrEmpty()) {
                    "上次学到：${courseInfo.lastLearningChapterName}"
                } else {
                    "暂未开始学习"
                }
                // Shows the chapter prefix text when lastLearningChapterName is non-null and
                // non-empty. Otherwise it shows the fixed not-yet-started message.
                Text(
                    text = lastStudyText,
                    color = AppText9,
                    fontSize = 13.sp
                )
            }

            // Fixed 12 dp gap between the sku/last-study row and the teacher row.
            Spacer(modifier = Modifier.height(12.dp))

            // 老师列表与学习按钮
            Row(verticalAlignment = Alignment.Bottom) {
                // weight(1f) gives the teacher list all the width the button does not use, so the
                // button stays at its fixed 71 x 23 dp at the row's end. The row's bottom
                // alignment lines both up on their bottom edges.
                StudyCourseTeacherList(courseInfo, Modifier.weight(1f))
                // The literal 1 is passed through as the first argument unchanged.
                StudyCourseButton(1, courseInfo, Modifier.width(71.dp).height(23.dp))
            }

            // 14 dp gap before the stat row. The same value is used before the reward tip.
            Spacer(modifier = Modifier.height(14.dp))

            // 第三块：学习数据
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(68.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // 学习进度
                StatBlock(
                    modifier = Modifier.weight(1f),
                    label = "学习进度",
                    content = {
                        LearningProgressGauge(courseInfo.learnProgress)
                    }
                )

                // 已听直播场数
                StatBlock(
                    modifier = Modifier.weight(1f),
                    label = "已听直播场数",
                    content =
                {
                    Row(verticalAlignment = Alignment.Bottom) {
                        // Live sessions attended, in 22 sp bold. With 3 attended out of 12 the
                        // tile reads "3" followed by the smaller "/12场".
                        Text(
                            text = courseInfo.liveLearnProgressNum.toString(),
                            color = AppText3,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // Bottom alignment plus the 3 dp bottom padding makes the small 12 sp
                        // suffix sit near the baseline of the large number instead of at the row's
                        // bottom edge.
                        Text(
                            text = "/${courseInfo.liveLearnTotalNum}场",
                            modifier = Modifier.padding(start = 1.dp, bottom = 3.dp),
                            color = AppText6,
                            fontSize = 12.sp
                        )
                    }
                })

                // 完课次数
                StatBlock(
                    modifier = Modifier.weight(1f),
                    label = "完课次数",
                    content = {
                        Row(verticalAlignment = Alignment.Bottom) {
                            // Completion count, laid out the same way as the live-session tile: a
                            // large bold number followed by a small unit suffix.
                            Text(
                                text = courseInfo.liveLearnFinishNum.toString(),
                                color = AppText3,
                                fontSize = 22.sp,
                                fontWeight = FontWeight.Bold
                            )
                            // The unit suffix has 2 dp start padding here, against 1 dp on the
                            // live-session suffix.
                            Text(
                                text = "次",
                                modifier = Modifier.padding(start = 2.dp, bottom = 3.dp),
                                color = AppText6,
                                fontSize = 12.sp
                            )
                        }
                    })
            }

            // 第四块：挑战奖励提示语
            courseInfo.courseActivityInfo?.let { activityInfo ->
                Spacer(modifier = Modifier.height(14.dp))

                // This tip row is composed only inside the let, so it disappears entirely when
                // courseActivityInfo is null.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Separate timestamp from the card's, so a tap on the tip and a tap on the
                    // card are debounced independently of each other.
                    var lastTipClickTime by remember { mutableStateOf(0L) }

                    // weight(1f) with 12 dp end padding makes the tip fill the row. The first
                    // padding call adds outer spacing and the second adds spacing inside the pale
                    // background. The clickable is applied last, so it covers only the area inside
                    // both paddings.
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 12.dp)
                            .background(Color(0xFFFFFBEB), RoundedCornerShape(4.dp))
                            .padding(horizontal = 8.dp, vertical = 6.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Same 500 ms debounce as the card tap. The inner clickable
                                // consumes taps on the tip, so those taps do not also reach the
                                // card's handler.
                                val currentTime = System.currentTimeMillis()
                                if (currentTime - lastTipClickTime >= 500) {
                                    // Opens the common web view from
                                    // BaseApplication.currentActivity(). The URL is the base from
                                    // GlobalConfig plus a fixed path, with courseInfo.id as the
                                    // userProductId query value.
                                    WebServiceARouterTurn.getWebService()
                                        .goToCommonWebviewActivity(
                                            BaseApplication.currentActivity(), "",
                                            GlobalConfig.getInstance().ARK_H5_BASE_URL + "courseCompletionActivity?userProductId=${courseInfo.id}"
                                        )
                                    // Updated only on an accepted tap, as in the card debounce.
                                    lastTipClickTime = currentTime
                                }
                            },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // 活动图标
                        Image(
                            painter = painterResource(id = R.mipmap.ic_study_open_course_activity),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )

                        // 提示文字
                        val annotatedText: AnnotatedString = buildAnnotatedString {
                            // Plain text before the highlighted count, drawn in the Text's base
                            // color AppText6.
                            append("完课满")
                            // Only the count span gets the orange bold style. The surrounding text
                            // keeps the Text's own color, size and weight.
                            withStyle(
                                style = SpanStyle(
                                    color = Color(0xFFFF7E40),
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                // For example, a courseCount of 100 renders as the highlighted
                                // span "100次" in the middle of the sentence.
                                append("${activityInfo.courseCount}次")
                            }
                            // Trailing plain text, back in the base style after the withStyle
                            // block ends.
                            append("解锁专属奖励")
                        }

                        // weight(1f) with a single line and ellipsis lets the message take the
                        // leftover width and shorten when space runs out. This keeps the rule
                        // label and the arrow after it fully visible.
                        Text(
                            text = annotatedText,
                            color = AppText6,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium,
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .weight(1f),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )

                        // "查看奖励规则"文字
                        Text(
                            text = "查看奖励规则",
                            color = AppText9,
                            fontSize = 10.sp
                        )
                        // A fixed 5 x 9 dp arrow drawn after the rule label, with 4 dp spacing
                        // before it.
                        Image(
                            painter = painterResource(id = R.mipmap.ic_study_open_course_arrow),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 4.dp, end = 0.dp, top = 0.dp, bottom = 0.dp)
                                .width(5.dp)
                                .height(9.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * 半圆学习进度仪表
 */
@Composable
private fun LearningProgressGauge(progress: Float) {
    // Clamps the input so the arc and the label stay in range. 1.3 draws as 1 (full arc, 100%),
    // and -0.2 draws as 0 (background arc only, no end dot, 0%).
    val safeProgress = progress.coerceIn(0f, 1f)

    // The 64 x 40 dp box holds the arc canvas. The percent Text is placed at its bottom center,
    // inside the opening of the half circle.
    Box(
        modifier = Modifier
            .width(64.dp)
            .height(40.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        // 半圆进度条
        Canvas(modifier = Modifier.fillMaxSize()) {
            // The stroke is centred on the arc's path, so half of it (3 dp) falls outside the
            // bounding box that drawArc receives.
            val strokeWidth = 6.dp.toPx()
            // Diameter equals the width minus one stroke, leaving half a stroke on each side. With
            // the 64 dp width this gives 58 dp.
            val diameter = size.width - strokeWidth
            // Top of the arc's bounding box, placed so the circle's center is half a stroke above
            // the canvas bottom. With a 40 dp height: 40 - 3 - 29 = 8 dp, so the center sits at 37
            // dp.
            val cy = size.height - strokeWidth / 2f - diameter / 2f

            // 背景圆弧
            drawArc(
                color = Color(0xFFE8E9ED),
                startAngle = 180f,
                sweepAngle = 180f,
                useCenter = false,
                topLeft = Offset(
                    strokeWidth / 2f,
                    cy
                ),
                size = Size(
                    diameter,
                    diameter
                ),
                style = Stroke(
                    width = strokeWidth,
                    cap = StrokeCap.Butt
                )
            )

            // 进度圆弧
            drawArc(
                color = Color(0xFFFF7F41),
                startAngle = 180f,
                sweepAngle = 180f * safeProgress,
                useCenter = false,
                topLeft = Offset(
                    strokeWidth / 2f,
                    cy
                ),
                size = Size(
                    diameter,
                    diameter
                ),
                style = Stroke(
                    width = strokeWidth,
                    cap = StrokeCap.Butt
                )
            )

            // 端点
            if (safeProgress > 0f) {
                // drawArc measures angles clockwise from 3 o'clock, so the arc from 180 through
                // 270 to 360 is the upper half. The end dot's angle is 180 plus the swept angle.
                // At progress 0.5 this gives 270°, the top of the arc.
                val angleDeg = 180f * safeProgress + 180f
                // cos and sin take radians, hence the conversion from degrees.
                val angleRad = Math.toRadians(angleDeg.toDouble())
                // Same center and radius as the arcs drawn above, so the dot lands on the stroke's
                // centre line.
                val radius = diameter / 2f
                val centerX = strokeWidth / 2f + radius
                val centerY = cy + radius
                // At 270°, cos is 0 and sin is -1. The dot is then at centerX and one radius above
                // centerY, which is the arc's peak. At progress 1 (360°) it sits at the right end.
                val px =
                    centerX + (radius * cos(angleRad).toFloat())
                val py =
                    centerY + (radius * sin(angleRad).toFloat())

                // 白色外圈
                drawCircle(
                    color = Color.White,
                    radius = 5.5.dp.toPx(),
                    center = Offset(
                        px,
                        py
                    )
                )
                // 进度色内圈
                drawCircle(
                    color = Color(0xFFFF7F41),
                    radius = 4.dp.toPx(),
                    center = Offset(
                        px,
                        py
                    )
                )
            }
        }

        // 进度百分比文字
        val percent = (safeProgress * 100).toInt()
        // The percent is truncated, not rounded, by toInt(). 0.5 shows "50%", and 0.999 shows
        // "99%".
        Text(
            text = "$percent%",
            color = AppText3,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 16.sp,
            modifier = Modifier.padding(bottom = 1.dp)
        )
    }
}

/**
 * 统计数据块（带标签）
 */
@Composable
private fun StatBlock(
    modifier: Modifier = Modifier,
    label: String,
    content: @Composable () -> Unit
) {
    // Each tile has a fixed 86 dp height with 8 dp of vertical padding. The caller supplies the
    // width through the modifier, and the stat row gives each tile weight(1f).
    Column(
        modifier = modifier
            .height(86.dp)
            .background(
                Color(0xFFFF7F41).copy(alpha = 0.08f),
                RoundedCornerShape(6.dp)
            )
            .padding(horizontal = 0.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) lets the content box take all the height the label does not use, so the
        // content is centred above a label that stays at the bottom.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // The caller's composable is placed centred inside the weighted box.
            content()
        }

        // The label sits at the bottom of the tile, below the weighted content area.
        Text(
            text = label,
            color = AppText9,
            fontSize = 12.sp
        )
    }
}

// ==================== Compose Previews ====================

@Preview(showBackground = true, showSystemUi = false)
@Composable
fun PublicCourseCardPreview() {
    // Sample teachers shared by both preview cards.
    val teachers = listOf(
        StudyCenterDetailTeacher(1, "陈明", ""),
        StudyCenterDetailTeacher(2, "林远", ""),
        StudyCenterDetailTeacher(3, "Amy孙悦", "")
    )

    // Activity data for the first card only, so that card shows the reward tip bar.
    val courseActivityInfo = CourseActivityInfo(100)

    // Sample with activity info, no sku and zero progress. It shows no sku chip, no gauge end dot
    // and "0%".
    val freeCourse = CourseInfo(
        lastLearningChapterName = "如何快速提高成绩", learnProgress = 0f, liveLearnFinishNum = 8,
        liveLearnProgressNum = 3, liveLearnTotalNum = 12, courseActivityInfo = courseActivityInfo,
        productName = "2023考研专属VIP班 (数学+英语+政治)", teacherRespVOS = teachers
    )

    // Sample with an sku, half progress and no chapter name. It shows the chip, the end dot at the
    // top of the arc, "50%" and the not-yet-started message, with no tip bar.
    val paidCourse = CourseInfo(
        learnProgress = 0.5f, liveLearnFinishNum = 8, liveLearnProgressNum = 3, liveLearnTotalNum = 12,
        productName = "2023考研专属VIP班 (数学+英语+政治)", skuString = "数学一", teacherRespVOS = teachers
    )

    // Stacks both samples in one preview so the cards with and without the tip bar can be
    // compared.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 带奖励活动的课程
        PublicCourseCard(courseInfo = freeCourse)

        // Same 14 dp gap as between sections inside a card.
        Spacer(modifier = Modifier.height(14.dp))

        // 无奖励活动的课程
        PublicCourseCard(courseInfo = paidCourse)
    }
}
