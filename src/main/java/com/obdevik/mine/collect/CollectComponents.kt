/*
 * Compose building blocks for the collection screens: cards for a saved course and a saved
 * question, a selectable subject pill, an empty-state placeholder, and a wrapper that slides any
 * content left to uncover a delete action. The cards and the tab keep no state of their own; the
 * caller passes in the data object and an onClick, and owns selection. SwipeToDeleteCollect holds
 * the only internal state, a two-anchor swipeable state, and stacks the delete button beneath the
 * content so the button shows only once the content is offset. The previews combine these pieces
 * with sample data.
 */
package com.obdevik.mine.collect

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.obdevik.common.bean.qa.QuestionSubject
import com.obdevik.iqh_mine_module.R
import com.obdevik.mine.model.CollectProduct
import com.obdevik.mine.model.CollectQuestion
import com.ixnotix.compose.theme.AppBg787878
import com.ixnotix.compose.theme.AppMain
import com.ixnotix.compose.theme.AppText3

/**
 * Backdrop used by two of the previews below, so the white cards stand out against it.
 */
private val CollectBackground = Color(0xFFF7F7F7)

/**
 * Fixed-height card for a saved course, with the cover image on the left and the title plus an
 * optional teacher line on the right. The whole card is one click target.
 */
@Composable
fun CollectCourseItem(
    course: CollectProduct,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(104.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        // With 14dp padding on every side, the 104dp card leaves 76dp of inner height, which fits
        // the 72dp-tall cover.
        Row(
            modifier = androidx.compose.ui.Modifier
                .fillMaxSize()
                .padding(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The same placeholder drawable is used while loading and on failure, so a broken or
            // empty URL still leaves a framed image of the same size.
            AsyncImage(
                model = course.mimageUrl,
                contentDescription = course.title,
                modifier = Modifier
                    .size(width = 100.dp, height = 72.dp)
                    .clip(RoundedCornerShape(8.dp)),
                placeholder = painterResource(id = R.mipmap.iqh_placeholder_375x250),
                error = painterResource(id = R.mipmap.iqh_placeholder_375x250),
                contentScale = ContentScale.Crop,
            )

            Spacer(modifier = Modifier.width(14.dp))

            // Weight 1f gives the text column all the width left after the 100dp image and the
            // 14dp gap.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = course.title,
                    color = AppText3,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // Pushes the teacher row to the bottom edge; when that row is absent, the title
                // simply stays at the top.
                Spacer(modifier = Modifier.weight(1f))
                // A blank description hides the icon as well, so no lone icon is shown.
                if (course.desc.isNotBlank()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(id = R.mipmap.ic_collect_course_teacher),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = course.desc,
                            color = AppBg787878,
                            fontSize = 14.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Question card with the same size, shape and elevation as the course card, so both lists line up.
 * The content is capped at two lines and the timestamp sits at the bottom.
 */
@Composable
fun CollectQuestionItem(
    question: CollectQuestion,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(104.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        // The asymmetric padding leaves 82dp of inner height for two lines of content plus the
        // timestamp.
        Column(
            modifier = androidx.compose.ui.Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 10.dp),
        ) {
            Text(
                text = question.content,
                color = AppText3,
                fontSize = 16.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // Absorbs the leftover height, pinning createTime to the bottom edge whatever the
            // content length.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = question.createTime,
                color = AppBg787878,
                fontSize = 14.sp,
                maxLines = 1,
            )
        }
    }
}

/**
 * Pill-shaped filter chip where selected only changes the colours; the caller must update
 * selection in onClick, since the tab keeps no state.
 */
@Composable
fun QuestionSubjectTab(
    subject: QuestionSubject,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A 13dp radius on a 27dp-high box rounds the ends almost fully, and fill and border reuse
    // this shape so they match.
    val shape = RoundedCornerShape(13.dp)
    // Padding comes after clickable, so the touch area and ripple cover the whole pill, not just
    // the text.
    Box(
        modifier = modifier
            .height(27.dp)
            .background(
                color = if (selected) Color(0x33FF6C02) else Color.White,
                shape = shape,
            )
            .border(
                width = 1.dp,
                color = if (selected) AppMain else Color(0xFFA5A5A5),
                shape = shape,
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 15.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = subject.value,
            color = if (selected) AppMain else Color(0xFF666666),
            fontSize = 14.sp,
        )
    }
}

/**
 * Fills the available space and places the illustration 100dp from the top, with the caller's
 * message beneath it.
 */
@Composable
fun CollectEmptyView(text: String) {
    Column(
        modifier = androidx.compose.ui.Modifier
            .fillMaxSize()
            .padding(top = 100.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.mipmap.ic_empy_collect2),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.height(15.dp))
        Text(
            text = text,
            color = Color(0xFFCCCCCC),
            fontSize = 14.sp,
        )
    }
}

/**
 * Lets a horizontal drag slide the content left by up to 60dp, uncovering a delete button.
 * onDelete runs only when that button is tapped, never from the swipe itself.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeToDeleteCollect(
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
    initiallyRevealed: Boolean = false,
    content: @Composable () -> Unit,
) {
    val deleteWidth = 60.dp
    val density = LocalDensity.current
    // The swipeable API works in pixels, so the width is converted with the current density; at a
    // density of 3 this gives 180px.
    val deleteWidthPx = with(density) { deleteWidth.toPx() }
    val swipeState = rememberSwipeableState(initialValue = if (initiallyRevealed) 1 else 0)
    // State 0 is closed, state 1 shifts the content left to reveal the delete button.
    val anchors = mapOf(0f to 0, -deleteWidthPx to 1)

    // Snaps to the revealed anchor whenever the pixel width or the flag changes while the flag is
    // true. If the flag turns false nothing happens, and the row keeps the state the user left it
    // in.
    LaunchedEffect(deleteWidthPx, initiallyRevealed) {
        if (initiallyRevealed) {
            swipeState.snapTo(1)
        }
    }

    // IntrinsicSize.Min sizes this box to the content's height so the delete strip can match it.
    // The 0.4 threshold means a release after dragging 24dp of the 60dp settles in the other
    // state, while a shorter drag springs back. The clip rounds the revealed strip to the cards'
    // 8dp corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clip(RoundedCornerShape(8.dp))
            .swipeable(
                state = swipeState,
                anchors = anchors,
                orientation = Orientation.Horizontal,
                thresholds = { _, _ -> FractionalThreshold(0.4f) },
                resistance = null,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Composed first, so the content box that follows is drawn over the delete button and
        // hides it while closed.
        Box(
            modifier = androidx.compose.ui.Modifier.matchParentSize(),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // fillMaxHeight resolves against the matched parent, so the tap area spans the whole
            // row height.
            Box(
                modifier = Modifier
                    .width(deleteWidth)
                    .fillMaxHeight()
                    .clickable(onClick = onDelete),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_collect_del),
                    contentDescription = "删除",
                    modifier = Modifier.size(31.5.dp),
                )
            }
        }

        // The offset is read inside the lambda, so drag updates move the content without
        // recomposing it. The float pixel offset is truncated, so -179.6 becomes -179, and state 1
        // shifts the content by exactly the strip's width.
        Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .offset { IntOffset(swipeState.offset.value.toInt(), 0) },
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}

/**
 * Uses a non-blank description so the teacher row is visible in the preview.
 */
@Preview
@Composable
private fun CollectCourseItemPreview() {
    Box(
        modifier = androidx.compose.ui.Modifier
            .background(CollectBackground)
            .padding(20.dp),
    ) {
        CollectCourseItem(
            course = CollectProduct(
                title = "2026 年教师资格证精品课程",
                desc = "王老师 / 张老师",
            ),
            onClick = {},
        )
    }
}

/**
 * Opens the wrapper through initiallyRevealed, since a static preview cannot be dragged.
 */
@Preview
@Composable
private fun CollectQuestionSwipePreview() {
    Box(
        modifier = androidx.compose.ui.Modifier
            .background(CollectBackground)
            .padding(14.dp),
    ) {
        SwipeToDeleteCollect(
            onDelete = {},
            initiallyRevealed = true,
        ) {
            CollectQuestionItem(
                question = CollectQuestion(
                    content = "史记是世界第一部私人编写的纪传体通史",
                    createTime = "2024-01-08 09:30",
                ),
                onClick = {},
            )
        }
    }
}

/**
 * Places one selected and one unselected tab side by side to compare both colour sets.
 */
@Preview
@Composable
private fun QuestionSubjectTabPreview() {
    Row(
        modifier = androidx.compose.ui.Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        QuestionSubjectTab(
            subject = QuestionSubject(value = "全部"),
            selected = true,
            onClick = {},
        )
        QuestionSubjectTab(
            subject = QuestionSubject(value = "教育学"),
            selected = false,
            onClick = {},
        )
    }
}
