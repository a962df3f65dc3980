package com.obdevik.ark.course.list

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.ark.course.viewmodel.StudyCourseViewModel
import com.obdevik.common.bean.study.CourseInfo
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.database.entity.study.VideoStudyRecord
import com.ixnotix.compose.theme.getAppMain
import com.ixnotix.compose.theme.getAppText9

/**
 * Pieces of the course list the study tab composes: empty states, the refresh indicator, the
 * "continue learning" card, the calendar course card and the course rows.
 */

/** Vertical gap of [height]. */
@Composable
fun VerticalSpacer(height: Dp) {
    Spacer(modifier = Modifier.height(height))
}

/** The refresh header and footer: a small spinner in the app colour. */
@Composable
fun CustomComposeLodingIndicator() {
    Box(modifier = Modifier.fillMaxWidth().padding(10.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp), color = getAppMain(), strokeWidth = 2.dp)
    }
}

/** The white rounded panel the course part of the tab sits on. */
@Composable
fun CourseBg(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(androidx.compose.ui.graphics.Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .padding(horizontal = 12.dp, vertical = 10.dp)
    ) {
        content()
    }
}

/** The study tab when the user has no course at all. */
@Composable
fun StudyEmptyContent() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 120.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "暂无课程", color = getAppText9(), fontSize = 14.sp)
    }
}

/** The course part when the selected tab and category hold no course. */
@Composable
fun CourseListEmpty(isLargeScreen: Boolean = false) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = if (isLargeScreen) 80.dp else 40.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = "暂无课程", color = getAppText9(), fontSize = 14.sp)
    }
}

/** One card per course; a card slides open its pin and hide buttons, one card at a time. */
@Composable
fun CourseListItems(
    courseInfoList: List<CourseInfo>,
    isLargeScreen: Boolean = false,
    expandedCourseId: Int,
    onExpandedChange: (Int) -> Unit,
    viewModel: StudyCourseViewModel
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(if (isLargeScreen) 12.dp else 6.dp)) {
        courseInfoList.forEach { courseInfo ->
            SwipeToRevealCard(courseInfo, expandedCourseId, onExpandedChange, viewModel)
        }
    }
}

/** A course of the calendar day, drawn by its kind (one-on-one, live, learning calendar). */
@Composable
fun CourseCard(course: MultiItemEntity, onNext: () -> Unit) {
    Box(modifier = Modifier.clickable { onNext() }) {
        RenderItem(course)
    }
}

/** "Continue learning": the chapter last played; tapping it plays on from there. */
@Composable
fun ContinuePlayCard(record: VideoStudyRecord, onNext: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        StudyContinueLearnCard(courseName = record.chapterName ?: "", onContinueLearn = onNext)
    }
}

object StudyCardAction {
    /** Plays the record's course on from the chapter and second it was left at. */
    fun playVideo(activity: Activity, record: VideoStudyRecord) {
        VideoServiceARouterTurn.videoService.goRecordVideoForUserProductId(
            activity, record.userProductId, record.chapterId, record.position.toLong()
        )
    }
}
