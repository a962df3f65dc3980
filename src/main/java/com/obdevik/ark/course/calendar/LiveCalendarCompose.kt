/*
 * Draws three kinds of study-calendar cards on one ConstraintLayout skeleton: a left time column
 * (time text above an outlined type tag, packed into a vertical chain), a full-height divider, and
 * a right column of course details. CourseCalendarVip and CourseCalendarCs only display their
 * bean. CourseCalendarLive reads clientReplayStatus twice. A debounced click handler uses it to
 * open the guidance screen, the live room or the replay player, and the status button uses it to
 * pick its text and colours. Each function takes a bean that defaults to a no-arg instance, and
 * only the live card keeps state: its last accepted click time.
 */
package com.obdevik.ark.course.calendar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.blankj.utilcode.util.NetworkUtils
import com.obdevik.common.bean.study.CalendarCourseLiveInfo
import com.obdevik.common.bean.study.CalendarCourseVipInfo
import com.obdevik.common.bean.study.CsLearningCalendar
import com.obdevik.common.bean.study.LiveRoomParameters
import com.obdevik.common.bean.study.ReplayVideoInfo
import com.obdevik.common.iservice.StudyServiceARouter
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.HM
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.ark.R
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.theme.appText9
import com.ixnotix.compose.theme.appColorCCC
import com.ixnotix.compose.theme.translate

/**
 * Card for a one-to-one lesson. It shows startTime and classHourNum as given, without any date
 * formatting, then the content, an address row and the teacher.
 */
@Composable
fun CourseCalendarVip(info: CalendarCourseVipInfo = CalendarCourseVipInfo()) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color(0xFFF0F4F7),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(
                start = 12.dp,
                end = 16.dp
            )
    ) {
        val (
            timeTxt,type,divider,contentTxt,address,addressTxt,teacher
        ) = createRefs()
        // The chain packs the time text and the tag together and centres the pair vertically in
        // the card. The mutual links below (timeTxt.bottom to type.top and type.top to
        // timeTxt.bottom) are what form the chain.
        createVerticalChain(timeTxt, type, chainStyle = ChainStyle.Packed)
        // With startTime "09:00" and classHourNum 2 this reads "09:00 | 2H".
        Text(
            modifier = Modifier.constrainAs(timeTxt) {
                start.linkTo(parent.start)
                bottom.linkTo(type.top)
            },
            text = "${info.startTime} | ${info.classHourNum}H",
            color = appText3,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )

        // The first padding sits outside the border, so it separates the tag from the time above
        // it. The second padding pads the label inside the border. The 12dp gap is part of the
        // measured child, so type.top is the top of that gap, not of the border.
        Text(
            modifier = Modifier
                .padding(top = 12.dp)
                .border(1.dp,appMain,RoundedCornerShape(4.dp))
                .padding(start = 6.dp, end = 6.dp, top = 1.dp, bottom = 1.dp)
                .constrainAs(type) {
                    start.linkTo(timeTxt.start)
                    top.linkTo(timeTxt.bottom)
                },
            text = "一对一",
            color = appMain,
            fontSize = 12.sp
        )
        // Linking both parent edges stretches the divider over the card's full height. Its x
        // position follows the width of the time text, so a longer time string shifts the whole
        // right column.
        VerticalDivider(
            modifier = Modifier.constrainAs(divider) {
                start.linkTo(timeTxt.end, 16.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            color = Color(0xFFE9ECEF)
        )
        // fillToConstraints gives the content exactly the width between the divider (plus 16dp)
        // and the card end, and the text is cut to one ellipsized line. Its top lines up with
        // type.top, the top of the tag's 12dp gap.
        Text(
            modifier = Modifier.constrainAs(contentTxt) {
                start.linkTo(divider.end, 16.dp)
                end.linkTo(parent.end)
                top.linkTo(type.top)
                width = Dimension.fillToConstraints
            },
            text = info.courseContent,
            color = appText3,
            fontSize = 16.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The icon is decorative, so it has no contentDescription. The address text is placed
        // relative to it.
        Image(
            modifier = Modifier.constrainAs(address) {
                start.linkTo(contentTxt.start)
                top.linkTo(contentTxt.bottom, 8.dp)
            },
            painter = painterResource(R.mipmap.ic_study_calendar_course_address),
            contentDescription = null
        )
        // Linking both top and bottom to the icon centres the address on it vertically. It has no
        // maxLines, so a long address can wrap. The teacher line hangs off addressTxt.bottom and
        // moves down when that happens.
        Text(
            modifier = Modifier.constrainAs(addressTxt) {
                start.linkTo(address.end, 4.dp)
                end.linkTo(contentTxt.end)
                top.linkTo(address.top)
                bottom.linkTo(address.bottom)
                width = Dimension.fillToConstraints
            },
            text = info.courseAddressStr,
            color = appText9,
            fontSize = 12.sp
        )
        Text(
            modifier = Modifier.constrainAs(teacher) {
                start.linkTo(contentTxt.start)
                top.linkTo(addressTxt.bottom, 8.dp)
            },
            text = info.teacherName,
            color = appText9,
            fontSize = 11.sp
        )
    }
}

/**
 * Card for a training-course schedule entry. It shows a start–end time range, the content and the
 * schedule name, with no address row.
 */
@Composable
fun CourseCalendarCs(calendar: CsLearningCalendar = CsLearningCalendar()) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color(0xFFF0F4F7),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(
                start = 12.dp,
                end = 16.dp
            )
    ) {
        val (
            timeTxt,type,divider,contentTxt,address,name
        ) = createRefs()
        createVerticalChain(timeTxt, type, chainStyle = ChainStyle.Packed)
        // Each time string goes through changeToYMDHMSLong and is then formatted with the HM
        // pattern. This runs again on every recomposition because nothing is remembered.
        val startTime = DateUtils.getDateTimeFormat(
            HM.toString(),
            changeToYMDHMSLong(calendar.startTime)
        )
        val endTime = DateUtils.getDateTimeFormat(
            HM.toString(),
            changeToYMDHMSLong(calendar.endTime)
        )
        Text(
            modifier = Modifier.constrainAs(timeTxt) {
                start.linkTo(parent.start)
                bottom.linkTo(type.top)
            },
            text = "$startTime-$endTime",
            color = appText3,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )

        Text(
            modifier = Modifier
                .padding(top = 12.dp)
                .border(1.dp,appMain,RoundedCornerShape(4.dp))
                .padding(start = 6.dp, end = 6.dp, top = 1.dp, bottom = 1.dp)
                .constrainAs(type) {
                    start.linkTo(timeTxt.start)
                    top.linkTo(timeTxt.bottom)
                },
            text = "集训课",
            color = appMain,
            fontSize = 12.sp
        )
        // The divider follows the same rule as in the VIP card: full card height, positioned 16dp
        // after the time text.
        VerticalDivider(
            modifier = Modifier.constrainAs(divider) {
                start.linkTo(timeTxt.end, 16.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            color = Color(0xFFE9ECEF)
        )
        Text(
            modifier = Modifier.constrainAs(contentTxt) {
                start.linkTo(divider.end, 16.dp)
                end.linkTo(parent.end)
                top.linkTo(type.top)
                width = Dimension.fillToConstraints
            },
            text = calendar.content,
            color = appText3,
            fontSize = 16.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The schedule name sits 8dp below the content line, starting at the content's left edge.
        Text(
            modifier = Modifier.constrainAs(name) {
                start.linkTo(contentTxt.start)
                top.linkTo(contentTxt.bottom, 8.dp)
            },
            text = calendar.scheduleName,
            color = appText9,
            fontSize = 11.sp
        )
    }
}

/**
 * Card for a live lesson. The whole card is tappable, and both where a tap leads and how the
 * status button looks depend on liveBaseInfoRespVO.clientReplayStatus.
 */
@Composable
fun CourseCalendarLive(info: CalendarCourseLiveInfo = CalendarCourseLiveInfo()) {
    val context = LocalContext.current
    // The interaction source is remembered so one instance survives recomposition. Because
    // indication = null is set below, pressing the card shows no ripple.
    val mutableInteractionSource = remember {
        MutableInteractionSource()
    }
    // Holds the time of the last accepted click. It is remembered per card and starts at 0, so the
    // first click always passes the 500 ms check.
    var lstTime by remember {
        mutableStateOf(0L)
    }
    // clickable comes after padding, so only the area inside the 12dp and 16dp side padding reacts
    // to taps. This modifier also carries the card's background.
    val clickModifier = Modifier
        .fillMaxWidth()
        .background(
            color = Color(0xFFF0F4F7),
            shape = RoundedCornerShape(8.dp)
        )
        .padding(
            start = 12.dp,
            end = 16.dp
        )
        .clickable(
            interactionSource = mutableInteractionSource,
            onClick = {
                val curTime = System.currentTimeMillis()
                // 500ms 内的重复点击忽略
                if (curTime - 500 >= lstTime) {
                    // Each status value is routed to match the button label chosen further down
                    // for the same value.
                    when (info.liveBaseInfoRespVO.clientReplayStatus) {
                        // Status 1, whose label is 未开始, opens the guidance learning screen with
                        // openCourseRecordId. Statuses 3 and 4 do the same.
                        1 -> {
                            StudyServiceARouter.service.goToGuidanceLearningActivity(
                                context,
                                info.openCourseRecordId
                            )
                        }

                        // Status 2 builds the live room parameters from the live name in the base
                        // info, the record id, and nodeId passed as chapterId.
                        2 -> {
                            val bean = LiveRoomParameters()
                            bean.liveName = info.liveBaseInfoRespVO.name

                            bean.openCourseRecordId = info.openCourseRecordId
                            bean.chapterId = info.nodeId
                            VideoServiceARouterTurn.videoService.goLiveVideo(context, bean)
                        }

                        // Status 5 opens the replay only when NetworkUtils reports a connection.
                        // Otherwise it shows a toast and stays on the card.
                        5 -> {
                            if (!NetworkUtils.isConnected()) {
                                ArkToastUtils.showToast("当前无网络，请检查后重试")
                            } else {
                                VideoServiceARouterTurn.videoService.goReplayVideo(
                                    context,
                                    ReplayVideoInfo(info.openCourseRecordId, chapterId = info.nodeId)
                                )
                            }
                        }

                        // Statuses 3 and 4, labelled no replay and replay generating, fall back to
                        // the guidance screen.
                        3, 4 -> {
                            StudyServiceARouter.service.goToGuidanceLearningActivity(
                                context,
                                info.openCourseRecordId
                            )
                        }
                    }
                    // This is set for every click that passes the check, including a status with
                    // no branch and the offline toast case. Example: after a click accepted at
                    // 10,000 ms, a tap at 10,300 gives 9,800 < 10,000 and is dropped, while a tap
                    // at 10,500 gives 10,000 >= 10,000 and is accepted.
                    lstTime = curTime
                }
            },
            enabled = true,
            indication = null
        )
    // The card uses clickModifier directly, so the click handling, background and padding all
    // apply to the same layout.
    ConstraintLayout(modifier = clickModifier) {
        val (
            timeTxt,type,divider,liveTitle,courseName,replay
        ) = createRefs()
        // The time column packs exactly as in the other two cards.
        createVerticalChain(timeTxt, type, chainStyle = ChainStyle.Packed)
        // The times come from liveBaseInfoRespVO, not from info itself, and are converted and
        // formatted as in the training-course card.
        val startTime = DateUtils.getDateTimeFormat(
            HM.toString(),
            changeToYMDHMSLong(info.liveBaseInfoRespVO.startTime)
        )
        val endTime = DateUtils.getDateTimeFormat(
            HM.toString(),
            changeToYMDHMSLong(info.liveBaseInfoRespVO.endTime)
        )
        Text(
            modifier = Modifier.constrainAs(timeTxt) {
                start.linkTo(parent.start)
                bottom.linkTo(type.top)
            },
            text = "$startTime-$endTime",
            color = appText3,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )

        Text(
            modifier = Modifier
                .padding(top = 12.dp)
                .border(1.dp,appMain,RoundedCornerShape(4.dp))
                .padding(start = 6.dp, end = 6.dp, top = 1.dp, bottom = 1.dp)
                .constrainAs(type) {
                    start.linkTo(timeTxt.start)
                    top.linkTo(timeTxt.bottom)
                },
            text = "直播课",
            color = appMain,
            fontSize = 12.sp
        )
        VerticalDivider(
            modifier = Modifier.constrainAs(divider) {
                start.linkTo(timeTxt.end, 16.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            color = Color(0xFFE9ECEF)
        )
        // nodeName is the title line. info.name follows as a smaller second line.
        Text(
            modifier = Modifier
                .constrainAs(liveTitle) {
                    start.linkTo(divider.end, 16.dp)
                    end.linkTo(parent.end)
                    top.linkTo(type.top)
                    width = Dimension.fillToConstraints
                },
            text = info.nodeName,
            color = appText3,
            fontSize = 16.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // This line spans from the title's left edge to the card end, and like the title it is cut
        // to one ellipsized line.
        Text(
            modifier = Modifier.constrainAs(courseName) {
                start.linkTo(liveTitle.start)
                end.linkTo(parent.end)
                top.linkTo(liveTitle.bottom, 8.dp)
                width = Dimension.fillToConstraints
            },
            text = info.name,
            color = appText9,
            fontSize = 12.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // 按回放状态决定按钮文字与样式
        val title = when (info.liveBaseInfoRespVO.clientReplayStatus) {
            // A status outside 1–5 falls through to else and shows the same label as status 2.
            1 -> "未开始"
            2 -> "进入课堂"
            3 -> "无回放"
            4 -> "回放生成中"
            5 -> "查看回放"
            else -> "进入课堂"
        }
        // Only status 1 gets the outlined look: appMain text on the translate background with a
        // 1dp appMain border. All other statuses use white text on a filled background.
        val textColor = if (info.liveBaseInfoRespVO.clientReplayStatus == 1) appMain else Color.White
        var bgColor = appMain
        // This when has no else, so any status outside 1–5 keeps the initial appMain. That matches
        // status 2, just as the else label does.
        when (info.liveBaseInfoRespVO.clientReplayStatus) {
            1 -> bgColor = translate
            2 -> bgColor = appMain
            3, 4 -> bgColor = appColorCCC
            5 -> bgColor = appMain
        }
        // The border is 1dp only for status 1. Every other status passes 0.dp with appColorCCC.
        val borderStroke = if (info.liveBaseInfoRespVO.clientReplayStatus == 1) 1.dp else 0.dp
        val borderColor = if (info.liveBaseInfoRespVO.clientReplayStatus == 1) appMain else appColorCCC
        // Modifier order shapes the pill. The outer 8dp top padding is the gap below the course
        // name, border and background then draw the 11dp-rounded pill, and the inner padding sets
        // the space around the label.
        Text(
            modifier = Modifier
                .constrainAs(replay) {
                    start.linkTo(liveTitle.start)
                    top.linkTo(courseName.bottom)
                }
                .padding(top = 8.dp)
                .border(borderStroke, borderColor, RoundedCornerShape(11.dp))
                .background(bgColor, RoundedCornerShape(11.dp))
                .padding(start = 10.dp, end = 10.dp, top = 3.dp, bottom = 3.dp),
            text = title,
            color = textColor,
            fontSize = 12.sp
        )
    }
}
