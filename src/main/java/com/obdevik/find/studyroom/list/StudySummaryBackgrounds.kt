/*
 * Draws a two-card study summary strip: two Canvas composables each fill a rounded card path with
 * a horizontal gradient and outline it in white, and StudySummaryBackgrounds places one in each
 * half of a BoxWithConstraints. The left card's right edge and the right card's left edge slant by
 * the same horizontal run, so the two shapes interlock along parallel diagonals. Each half stacks
 * the card, then a bottom-end icon sized from the strip height, then a vertically centered title
 * image with the caller's text. All shape dimensions are fractions of the drawn height, so the
 * cards scale with the height argument.
 */
package com.obdevik.find.studyroom.list

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdevik.iqh_find_module.R

/**
 * Width-to-height factor for both corner icons; each icon is height tall and height times this
 * wide.
 */
private const val SUMMARY_ICON_ASPECT_RATIO = 0.9292929F

/**
 * 今日学习背景：右下角倾斜的渐变卡片形状。
 */
@Composable
fun TodayStudyBackground(
    height: Dp = 99.dp,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is chained after the fixed height, so a later fillMaxSize can set the
    // canvas width but cannot change its height.
    Canvas(
        modifier = Modifier
            .height(height)
            .then(modifier),
    ) {
        val strokeWidth = 1.dp.toPx()
        val width = size.width
        val heightPx = size.height
        // Worked example at 100px height: corner radius 12px, slant run 22px and curve control
        // offset 2px.
        val cornerRadius = heightPx * 0.12f
        val slopeWidth = heightPx * 0.22f
        val curveWidth = heightPx * 0.02f
        val path = Path().apply {
            // The path runs clockwise from the top-left corner; the right edge goes diagonally
            // from (width, radius) to (width - slopeWidth, height - radius), so at 100px height
            // the card is full width at the top and 22px narrower at the bottom.
            moveTo(cornerRadius, 0f)
            lineTo(width - cornerRadius, 0f)
            quadraticBezierTo(width, 0f, width, cornerRadius)
            lineTo(width - slopeWidth, heightPx - cornerRadius)
            // Rounds the bottom of the slanted edge; the control point sits curveWidth left of the
            // slant's end, which gives a tighter bend than the plain corners.
            quadraticBezierTo(
                width - slopeWidth - curveWidth,
                heightPx,
                width - slopeWidth - cornerRadius,
                heightPx
            )
            lineTo(cornerRadius, heightPx)
            quadraticBezierTo(0f, heightPx, 0f, heightPx - cornerRadius)
            lineTo(0f, cornerRadius)
            quadraticBezierTo(0f, 0f, cornerRadius, 0f)
            close()
        }

        // The fill is drawn first and the stroke second, so the 1dp white outline, centered on the
        // path, stays visible over the gradient edge.
        drawPath(
            path = path,
            brush = Brush.horizontalGradient(
                colors = listOf(Color(0xFFFF3E94), Color(0xFFFF8562)),
            ),
        )
        drawPath(
            path = path,
            color = Color.White,
            style = Stroke(width = strokeWidth, join = StrokeJoin.Round),
        )
    }
}

/**
 * 连续打卡背景：左侧倾斜的渐变卡片形状。
 */
@Composable
fun ContinuousCheckInBackground(
    height: Dp = 99.dp,
    modifier: Modifier = Modifier,
) {
    Canvas(
        modifier = Modifier
            .height(height)
            .then(modifier),
    ) {
        val strokeWidth = 1.dp.toPx()
        val width = size.width
        val heightPx = size.height
        val cornerRadius = heightPx * 0.12f
        val slopeWidth = heightPx * 0.22f
        val curveWidth = heightPx * 0.02f
        val path = Path().apply {
            // Mirror of the left card: the path starts slopeWidth plus radius in from the left, so
            // here the top edge is inset and the bottom-left corner sits at x = 0.
            moveTo(slopeWidth + cornerRadius, 0f)
            lineTo(width - cornerRadius, 0f)
            quadraticBezierTo(width, 0f, width, cornerRadius)
            lineTo(width, heightPx - cornerRadius)
            quadraticBezierTo(width, heightPx, width - cornerRadius, heightPx)
            lineTo(cornerRadius, heightPx)
            quadraticBezierTo(0f, heightPx, 0f, heightPx - cornerRadius)
            // Diagonal left edge from (0, height - radius) up to (slopeWidth, radius); its run
            // matches the left card's slant, which keeps the two diagonals parallel.
            lineTo(slopeWidth, cornerRadius)
            quadraticBezierTo(slopeWidth + curveWidth, 0f, slopeWidth + cornerRadius, 0f)
            close()
        }

        drawPath(
            path = path,
            brush = Brush.horizontalGradient(
                colors = listOf(Color(0xFF5148FF), Color(0xFF2587F5)),
            ),
        )
        drawPath(
            path = path,
            color = Color.White,
            style = Stroke(width = strokeWidth, join = StrokeJoin.Round),
        )
    }
}

/**
 * 双背景区域：左侧今日学习，右侧连续打卡。
 */
@Composable
fun StudySummaryBackgrounds(
    todayStudyText: String,
    continuousCheckInText: String,
    modifier: Modifier = Modifier,
    height: Dp = 100.dp,
    spacing: Dp = (-5).dp,
    backgroundColor: Color = Color.Transparent,
) {
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .background(backgroundColor),
    ) {
        // Negative spacing widens each card past half: at maxWidth 360dp and spacing -5dp,
        // cardWidth is 182.5dp, so the left box spans 0 to 182.5dp and the right box 177.5 to
        // 360dp, overlapping by 5dp. Positive spacing leaves a gap instead.
        val cardWidth = (maxWidth - spacing) / 2

        Box(
            modifier = Modifier
                .width(cardWidth)
                .fillMaxHeight()
        ) {
            // Passing the strip height keeps the canvas as tall as the box; fillMaxSize then takes
            // cardWidth from the box as its width.
            TodayStudyBackground(
                height = height,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxSize(),
            )
            // requiredSize ignores the box constraints, so at the default 100dp height the icon is
            // about 93dp wide and can extend past a card narrower than that. BottomEnd anchors it
            // to the card's lower right.
            Image(
                painter = painterResource(R.mipmap.ic_study_room_list_tody_study_icon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .requiredSize(height * SUMMARY_ICON_ASPECT_RATIO, height),
                contentScale = ContentScale.Fit,
            )
            // Declared after the icon, so the title and text draw above it.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_study_room_list_tody_study_title),
                    contentDescription = null,
                    modifier = Modifier
                        .width(72.dp)
                        .height(20.dp),
                )
                Text(
                    text = todayStudyText,
                    modifier = Modifier.padding(top = 8.dp),
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }

        // Declared after the left box, so in the overlap zone this card draws on top of the left
        // one.
        Box(
            modifier = Modifier
                .width(cardWidth)
                .align(Alignment.CenterEnd)
                .fillMaxHeight()
        ) {
            ContinuousCheckInBackground(
                height = height,
                modifier = Modifier
                    .align(alignment = Alignment.CenterEnd)
                    .fillMaxSize(),
            )
            Image(
                painter = painterResource(R.mipmap.ic_study_room_list_punch_in_icon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .requiredSize(height * SUMMARY_ICON_ASPECT_RATIO, height),
                contentScale = ContentScale.Fit,
            )
            // At 100dp height the slanted left edge is inset by up to 22dp near the top. The 36dp
            // start padding places the title past that slant, unlike the 16dp used on the left
            // card, whose left edge is straight.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 36.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_study_room_list_punch_in_title),
                    contentDescription = null,
                    modifier = Modifier
                        .width(72.dp)
                        .height(20.dp),
                )
                Text(
                    text = continuousCheckInText,
                    modifier = Modifier.padding(top = 8.dp),
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/**
 * The opaque background color makes the white outlines and the overlap between the cards visible
 * in the preview.
 */
@Preview
@Composable
private fun StudySummaryBackgroundsPreview() {
    StudySummaryBackgrounds(
        todayStudyText = "2h30m",
        continuousCheckInText = "15天",
        height = 100.dp,
        spacing = (-5).dp,
        backgroundColor = Color(0xFF89CBFF)
    )
}

/**
 * Renders with the same arguments as the preview above.
 */
@Preview
@Composable
private fun StudySummaryBackgroundsPreviewLarge() {
    StudySummaryBackgrounds(
        todayStudyText = "2h30m",
        continuousCheckInText = "15天",
        height = 100.dp,
        spacing = (-5).dp,
        backgroundColor = Color(0xFF89CBFF)
    )
}
