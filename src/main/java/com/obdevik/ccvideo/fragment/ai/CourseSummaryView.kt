/*
 * Renders a scrolling course summary with up to two titled sections, overview text and then key
 * points, each drawn only when its string is non-empty. It also draws an image button at the
 * bottom end that copies both sections as one labelled string. CourseSummaryView reads a
 * CourseSummary and hands each section to CourseSummaryTitle and CourseSummaryContent, which draw
 * white 14sp text over whatever background the caller supplies. The copy button keeps its last
 * accepted tap time in remembered state and ignores taps within 500 ms of it.
 * AiStudentAssistanceShimmerSkeleton stands apart as a fixed placeholder of eight bars.
 */
package com.obdevik.ccvideo.fragment.ai

import android.text.TextUtils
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.model.CourseSummary
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.helper.AddGroupHelper
import com.obdevik.common.utils.ArkToastUtils
import com.ixnotix.compose.theme.appColorA5

/**
 * Sample data with a long repeated overview and three key points separated by blank lines, enough
 * to make the column scroll and to show how embedded newlines render.
 */
@Preview
@Composable
fun CourseSummaryPreView() {
    val demoTxt = "本节课深入解析了矛盾的普遍性和特殊性及其相互关系，以及量变质变规律，强调了这两个哲学原理在现实应用中的重要性，包括考研复习策略和历史事件分析。本节课深入解析了矛盾的普遍性和特殊性及其相互关系，以及量变质变规律，强调了这两个哲学原理在现实应用中的重要性，包括考研复习策略和历史事件分析。本节课深入解析了矛盾的普遍性和特殊性及其相互关系，以及量变质变规律，强调了这两个哲学原理在现实应用中的重要性，包括考研复习策略和历史事件分析。本节课深入解析了矛盾的普遍性和特殊性及其相互关系，以及量变质变规律，强调了这两个哲学原理在现实应用中的重要性，包括考研复习策略和历史事件分析。本节课深入解析了矛盾的普遍性和特殊性及其相互关系，以及量变质变规律，强调了这两个哲学原理在现实应用中的重要性，包括考研复习策略和历史事件分析。本节课深入解析了矛盾的普遍性和特殊性及其相互关系，以及量变质变规律，强调了这两个哲学原理在现实应用中的重要性，包括考研复习策略和历史事件分析。本节课深入解析了矛盾的普遍性和特殊性及其相互关系，以及量变质变规律，强调了这两个哲学原理在现实应用中的重要性，包括考研复习策略和历史事件分析。本节课深入解析了矛盾的普遍性和特殊性及其相互关系，以及量变质变规律，强调了这两个哲学原理在现实应用中的重要性，包括考研复习策略和历史事件分析。本节课深入解析了矛盾的普遍性和特殊性及其相互关系，以及量变质变规律，强调了这两个哲学原理在现实应用中的重要性，包括考研复习策略和历史事件分析。本节课深入解析了矛盾的普遍性和特殊性及其相互关系，以及量变质变规律，强调了这两个哲学原理在现实应用中的重要性，包括考研复习策略和历史事件分析。本节课深入解析了矛盾的普遍性和特殊性及其相互关系，以及量变质变规律，强调了这两个哲学原理在现实应用中的重要性，包括考研复习策略和历史事件分析。本节课深入解析了矛盾的普遍性和特殊性及其相互关系，以及量变质变规律，强调了这两个哲学原理在现实应用中的重要性，包括考研复习策略和历史事件分析。"
    CourseSummaryView(
        CourseSummary(
            summaryCourseOverview = demoTxt,
            summaryKeyPoints = "1.矛盾的普遍性和特殊性的辩证关系原理，包括概念、关系及意义。\n" +
                    "\n" +
                    "2.矛盾的不平衡性原理，即主要矛盾和次要矛盾的区分。\n" +
                    "\n" +
                    "3.量变质变规律的定义，包括量变和质变的概念、二者的关系及相互渗透。"
        )
    )
}

/**
 * With the default empty CourseSummary the column is blank but the copy image is still drawn, and
 * tapping it shows no toast because the copy string stays empty.
 */
@Composable
fun CourseSummaryView(summary: CourseSummary = CourseSummary()) {
    val summaryCourseOverview = summary.summaryCourseOverview
    val summaryKeyPoints = summary.summaryKeyPoints
    val scrollState = rememberScrollState()
    // The Column fills the Box, so the image overlays its bottom-right corner, raised 60dp by its
    // own padding, and stays fixed while the text scrolls beneath it.
    Box(contentAlignment = Alignment.BottomEnd) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 20.dp)
                // 添加滚动能力
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (!TextUtils.isEmpty(summaryCourseOverview)) {
                CourseSummaryTitle("课程概要")
                CourseSummaryContent(summaryCourseOverview)
            }
            if (!TextUtils.isEmpty(summaryKeyPoints)) {
                CourseSummaryTitle("本节重点")
                CourseSummaryContent(summaryKeyPoints)
            }
        }
        // Passing this with a null indication makes the image clickable without any ripple or
        // press highlight.
        val interactionSource = remember { MutableInteractionSource() }
        // Starts at 0 so the first tap always passes the check; remember keeps it across
        // recompositions.
        var lastClickTime by remember { mutableStateOf(0L) }
        Image(
            painter = painterResource(R.mipmap.ic_course_summary_copy),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = 60.dp)
                .width(53.dp)
                .height(22.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    //点击复制
                    val currentTimeMillis = System.currentTimeMillis()
                    // 500 毫秒内的重复点击忽略
                    if (currentTimeMillis - 500 >= lastClickTime) {
                        // Example: with a last accepted tap at 10000 ms, a tap at 10300 gives
                        // 9800, below 10000, and is ignored; a tap at 10500 gives exactly 10000
                        // and is accepted.
                        var copyStr = ""
                        if (!TextUtils.isEmpty(summaryCourseOverview)) {
                            // The trailing newline puts the key points label on its own line; when
                            // only key points exist, the string starts directly with their label.
                            copyStr = "课程概要：\n$summaryCourseOverview\n"
                        }
                        if (!TextUtils.isEmpty(summaryKeyPoints)) {
                            copyStr += "本节重点：\n$summaryKeyPoints"
                        }
                        // Skips copying and the toast when both sections were empty.
                        if (!TextUtils.isEmpty(copyStr)) {
                            AddGroupHelper.copyText(BaseApplication.getAppContext(), copyStr)
                            ArkToastUtils.showToast("复制成功")
                        }
                        // Updated even when nothing was copied, so an empty tap still starts a new
                        // 500 ms window.
                        lastClickTime = currentTimeMillis
                    }
                })
    }


}

@Composable
fun CourseSummaryContent(text: String) {
    Text(
        text, lineHeight = 20.sp, style = TextStyle(
            color = Color.White,
            fontSize = 14.sp,
        )
    )
}

/**
 * Adds 20dp above and 11dp below the icon row, so a second section sits 20dp below the previous
 * section's text; the default text is the overview title.
 */
@Composable
fun CourseSummaryTitle(string: String = "课程概要") {
    Spacer(modifier = Modifier.height(20.dp))
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painterResource(id = R.mipmap.ic_course_summary_title_icon),
            contentDescription = null,
            modifier = Modifier.size(14.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = string, fontWeight = FontWeight.Medium, style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
            )
        )
    }
    Spacer(modifier = Modifier.height(11.dp))
}

/**
 * The default brush uses the same colour at both stops, so bars come out flat; a caller's
 * multi-colour brush spreads its gradient along a 300 by 300 pixel diagonal from the top-left.
 */
@Composable
fun AiStudentAssistanceShimmerSkeleton(
    brush: Brush = Brush.linearGradient(
        colors = listOf(appColorA5, appColorA5),
        start = Offset(x = 0F, y = 0F),
        end = Offset(x = 300F, y = 300F)
    )
) {
    // Eight 60dp bars, each followed by a 4dp gap, make 512dp of bars plus 32dp of padding; the
    // column does not scroll.
    val parageraphCount = 8
    val parageraphLineHeight = 60
    // One entry per bar; the forEach below draws one bar for each entry, so the count alone sets
    // how many bars appear.
    val data: MutableList<String> = ArrayList(parageraphCount)
    for (i in 0 until parageraphCount) {
        data.add("item$i")
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        data.forEach {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(parageraphLineHeight.dp)
                    .background(brush = brush, shape = RoundedCornerShape(0.dp))
            )
            // Also placed after the last bar, leaving 4dp above the bottom padding.
            Spacer(modifier = Modifier.height(4.dp)) // 间距
        }
    }
}
