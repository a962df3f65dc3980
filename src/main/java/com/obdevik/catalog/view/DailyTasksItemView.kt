/*
 * Renders one row of a Compose daily-task list: the task name, a detail line chosen by resource
 * type, an optional completion badge, an action button and an optional learning-form section.
 * DailyTasksItemView picks the detail composable. A live task is shown as playback when
 * ResourceUtils.isPlaybackGeneration says so, and as a live line otherwise. isShowCompleted,
 * DailyTasksButton and the detail views each read the same DailyTaskPreViewNode and NodeUserData
 * on their own. preViewNodeData is the default for almost every parameter, so each composable can
 * render with no arguments.
 */
package com.obdevik.catalog.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.obdevik.catalog.R
import com.obdevik.catalog.enums.ReplayStatusEnum
import com.obdevik.catalog.enums.ResourceTypeEnum
import com.obdevik.catalog.model.DailyTaskPreViewNode
import com.obdevik.catalog.utils.ResourceUtils
import com.obdevik.common.bean.study.StageTestInfo
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.getYMD3
import com.obdevik.database.entity.catalog.CourseInfoNode
import com.obdevik.database.entity.catalog.CourseInfoNodeResource
import com.obdevik.database.entity.catalog.NodeUserData
import com.obdevik.database.enums.LearnStatusEnum
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.theme.appText9

/**
 * preViewNodeData reads this value once, when it is initialized, for both the node and its
 * CourseInfoNode, so later reassignment does not change that preview data.
 */
var studyResourceTypes = ResourceTypeEnum.LIVE.code

// 预览用的默认数据
var preViewNodeData = DailyTaskPreViewNode(
    "视频名称",
    studyResourceTypes,
    CourseInfoNode(
        name = "视频名称",
        resourceList = mutableListOf(
            CourseInfoNodeResource(clientReplayStatus = ReplayStatusEnum.LIVING.code, id = "")
        ), studyResourceType = studyResourceTypes
    ),
    StageTestInfo()
)

/**
 * Lays out the item with ConstraintLayout. The title column is pinned to the top, the button is
 * centred vertically on that column, the badge sits at the bottom end, and the learning-form
 * column goes below the title column.
 */
@Composable
fun DailyTasksItemView(
    preViewNode: DailyTaskPreViewNode = preViewNodeData,
    userData: NodeUserData = NodeUserData(),
    onItemClick: () -> Unit = {},
    onPreparationExercisesClick: (Int) -> Unit = {},
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
    ) {
        // The courseName reference is attached to the button, not to the name text.
        val (initPadding, courseName, iconComplete, state) = createRefs()
        Column(
            Modifier
                .padding(
                    top = 13.dp,
                    //有学习形式时离底部的距离为0，否则有13.dp
                    bottom = if (preViewNode.dailyTask != null && preViewNode.dailyTask!!.containLearningForm != 0) 0.dp else 13.dp
                )
                .fillMaxWidth()
                .constrainAs(initPadding) {
                    top.linkTo(anchor = parent.top)
                },
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = preViewNode.name,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(color = appText3, fontSize = 14.sp)
            )
            Spacer(modifier = Modifier.height(2.dp))
            // A LIVE resource can show either the playback/progress line or the live start-time
            // line. RECORD always uses the playback line, EXAM uses the exam-time line, and any
            // other type shows only its tag.
            if (ResourceTypeEnum.fromCode(preViewNode.studyResourceType) == ResourceTypeEnum.LIVE) {
                if (ResourceUtils.isPlaybackGeneration(preViewNode.dailyTask)) {
                    DailyTasksPlayBackAndRecordView(preViewNode, userData)
                } else {
                    DailyTasksLiveView(preViewNode.dailyTask)
                }
            } else if (ResourceTypeEnum.fromCode(preViewNode.studyResourceType) == ResourceTypeEnum.RECORD) {
                DailyTasksPlayBackAndRecordView(preViewNode, userData)
            } else if (ResourceTypeEnum.fromCode(preViewNode.studyResourceType) == ResourceTypeEnum.EXAM) {
                DailyTasksExamView(preViewNode)
            } else {
                DailyTasksTagView(
                    ResourceTypeEnum.fromCode(preViewNode.studyResourceType),
                    preViewNode.dailyTask
                )
            }
        }
        // The badge is anchored 20dp above the parent bottom, so it overlaps the lower part of the
        // row rather than the title line.
        if (isShowCompleted(preViewNode, userData)) {
            Image(
                painter = painterResource(id = R.mipmap.ic_daily_tasks_item_completed),
                contentDescription = null, modifier = Modifier
                    .size(26.dp)
                    .constrainAs(iconComplete) {
                        //离item底部的距离为20dp
                        bottom.linkTo(
                            parent.bottom,
                            margin = 20.dp
                        )
                        end.linkTo(
                            parent.end
                        )
                    }
            )
        }
        // Linking both top and bottom to the title column centres the button vertically on it,
        // whatever that column's height.
        DailyTasksButton(Modifier.constrainAs(courseName) {
            top.linkTo(initPadding.top)
            bottom.linkTo(initPadding.bottom)
            end.linkTo(parent.end)
        }, preViewNode, userData, onItemClick)
        Column(
            Modifier
                .fillMaxWidth()
                .constrainAs(state) {
                    end.linkTo(parent.end)
                    // This column starts where the title column ends. It uses the same
                    // containLearningForm check as the title's bottom padding, so the 13dp gap is
                    // dropped only when this section adds content and its own 14dp spacer.
                    top.linkTo(initPadding.bottom)
                }, horizontalAlignment = Alignment.Start
        ) {
            if (preViewNode.dailyTask != null && preViewNode.dailyTask!!.containLearningForm != 0) {
                CatalogLearningForm(preViewNode.dailyTask!!, userData, onPreparationExercisesClick)
                Spacer(modifier = Modifier.height(14.dp))
            }

        }
    }
}

/**
 * The row counts as completed when a daily task exists and progress is at least 80 or the status
 * is VIEW_SCORE, or when the stage test has a non-zero answerInfoId. For example, a task at
 * progress 79 with another status shows no badge, unless an answer id exists. A missing stageTest,
 * VO or id is treated as 0.
 */
fun isShowCompleted(preViewNode: DailyTaskPreViewNode, userData: NodeUserData): Boolean {
    return (preViewNode.dailyTask != null
            && (userData.progress >= 80
            || userData.learnStatus == LearnStatusEnum.VIEW_SCORE))
            || preViewNode.stageTest?.userExamStatusVO?.answerInfoId ?: 0 != 0
}

@Composable
fun DailyTasksButton(
    modifier: Modifier = Modifier,
    dailyTaskPreViewNode: DailyTaskPreViewNode = preViewNodeData,
    userData: NodeUserData = NodeUserData(),
    onClick: () -> Unit = {},
) {
    // Non-live types always get a button. A live task gets one only while its first resource is
    // LIVING or END_PLAYBACK_FINISH. A null task or an empty resource list hides it.
    fun isShowButton(preViewNode: DailyTaskPreViewNode): Boolean {
        if (preViewNode.studyResourceType != ResourceTypeEnum.LIVE.code) {
            //直播以外都显示
            return true
        }
        val resource = preViewNode.dailyTask?.resourceList?.firstOrNull()
        //直播要直播中或回放结束状态的才显示
        return resource?.clientReplayStatus == ReplayStatusEnum.LIVING.code
                || resource?.clientReplayStatus == ReplayStatusEnum.END_PLAYBACK_FINISH.code
    }

    // The text defaults to the study label. For EXAM, a present stageTest decides by answerInfoId
    // alone, so learnStatus is ignored even when the id is 0. Without a stageTest, VIEW_SCORE
    // switches the text to the score label.
    fun getButtonText(data: NodeUserData, preViewNode: DailyTaskPreViewNode): String {
        var state = "去学习"
        if (preViewNode.studyResourceType == ResourceTypeEnum.EXAM.code) {
            if (preViewNode.stageTest != null) {
                if ((preViewNode.stageTest?.userExamStatusVO?.answerInfoId ?: 0) != 0) {
                    state = "查看成绩"
                }
            } else if (data.learnStatus == LearnStatusEnum.VIEW_SCORE) {
                state = "查看成绩"
            }
        } else if (preViewNode.studyResourceType == ResourceTypeEnum.LIVE.code) {
            // Only LIVING changes the text to the classroom label. END_PLAYBACK_FINISH still shows
            // the button but keeps the default text.
            val resource = preViewNode.dailyTask?.resourceList?.get(0)
            if (resource?.clientReplayStatus == ReplayStatusEnum.LIVING.code) {
                state = "进入课堂"
            }
        }
        return state
    }

    // Returning early emits nothing, so the button's constraint reference has no content in the
    // parent layout.
    val isShow = isShowButton(dailyTaskPreViewNode)
    if (!isShow) {
        return
    }

    // The size is fixed at 64x24 with zero content padding, so the 12sp label has to fit inside
    // that pill.
    Button(
        onClick = onClick,
        modifier = modifier
            .width(64.dp)
            .height(24.dp),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = appMain
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        Text(
            text = getButtonText(userData, dailyTaskPreViewNode),
            fontSize = 12.sp,
            color = Color.White,
            fontWeight = FontWeight.Medium
        )
    }

}

@Composable
fun DailyTasksLiveView(dailyTask: CourseInfoNode? = preViewNodeData.dailyTask) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        DailyTasksTagView(
            ResourceTypeEnum.fromCode(dailyTask?.studyResourceType ?: ResourceTypeEnum.LIVE.code),
            dailyTask
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = ResourceUtils.getLiveStartTime(dailyTask),
            style = TextStyle(color = appText9, fontSize = 12.sp)
        )
        // When the status text is empty, both the separator and the status are left out, leaving
        // only the tag and the start time.
        if (ResourceUtils.getLiveStatus(dailyTask).isNotEmpty()) {
            Text(text = " | ", style = TextStyle(color = appText9, fontSize = 12.sp))
            Text(
                text = ResourceUtils.getLiveStatus(dailyTask),
                style = TextStyle(color = appText9, fontSize = 12.sp)
            )
        }

    }
}

@Composable
fun DailyTasksPlayBackAndRecordView(
    preViewNode: DailyTaskPreViewNode = preViewNodeData, userData: NodeUserData = NodeUserData()
) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        DailyTasksTagView(
            ResourceTypeEnum.fromCode(preViewNode.studyResourceType),
            preViewNode.dailyTask
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The learned percentage and its separator appear only for a non-null task with progress
        // above 0. At progress 0 the row shows just the tag and the duration.
        if (preViewNode.dailyTask != null) {
            if (userData.progress > 0) {
                Text(text = "已学", style = TextStyle(color = appText9, fontSize = 14.sp))
                Text(
                    text = "${userData.progress}%",
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(color = appMain, fontSize = 15.sp)
                )
                Text(text = " | ", style = TextStyle(color = appText9, fontSize = 14.sp))
            }

        }
        // Duration is always shown; it is empty when dailyTask is null.
        Text(
            text = preViewNode.dailyTask?.let { ResourceUtils.getDurationText(it) } ?: "",
            style = TextStyle(color = appText9, fontSize = 14.sp)
        )
    }
}

@Composable
fun DailyTasksExamView(
    preViewNode: DailyTaskPreViewNode = preViewNodeData
) {
    // Takes the times from the stage test's VO when a stageTest exists, and from the first
    // resource of the daily task otherwise. If either end is missing or gives null after
    // conversion, the result is an empty string.
    fun getExamTime(): String {
        val startLong: Long?
        val endLong: Long?
        if (preViewNode.stageTest != null) {
            val userExamStatusVO = preViewNode.stageTest?.userExamStatusVO
            startLong = userExamStatusVO?.startTime?.changeToYMDHMSLong()
            endLong = userExamStatusVO?.endTime?.changeToYMDHMSLong()
        } else {
            if (preViewNode.dailyTask == null) {
                return ""
            }
            val resource = preViewNode.dailyTask!!.resourceList?.firstOrNull()
            startLong = resource?.startTime?.changeToYMDHMSLong()
            endLong = resource?.endTime?.changeToYMDHMSLong()
        }
        return if (startLong != null && endLong != null) {
            // Both ends use the same pattern from getYMD3() and are joined with " - ".
            DateUtils.getDateTimeFormat(getYMD3().toString(), startLong)
                .plus(" - ")
                .plus(DateUtils.getDateTimeFormat(getYMD3().toString(), endLong))
        } else {
            ""
        }
    }

    //考试 考试时间:
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        DailyTasksTagView(
            ResourceTypeEnum.fromCode(preViewNode.studyResourceType),
            preViewNode.dailyTask
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = "考试时间:", style = TextStyle(color = appText9, fontSize = 14.sp))
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = getExamTime(),
            style = TextStyle(color = appText9, fontSize = 14.sp)
        )
    }
}

/**
 * A small tag with fixed blue text on a light rounded background. Its text comes from
 * ResourceUtils.getTagText for the given type and task. When called with no arguments it uses
 * PAPER.
 */
@Composable
fun DailyTasksTagView(
    studyResourceType: ResourceTypeEnum = ResourceTypeEnum.PAPER,
    dailyTask: CourseInfoNode? = preViewNodeData.dailyTask
) {
    Text(
        text = ResourceUtils.getTagText(studyResourceType, dailyTask),
        fontWeight = FontWeight.Medium,
        style = TextStyle(color = Color(0xFF6191F2), fontSize = 12.sp),
        modifier = Modifier
            .background(Color(0xFFF5F9FF), RoundedCornerShape(4.dp))
            .padding(horizontal = 4.dp)
    )
}
