/*
 * Compose previews that show study-room detail pieces against the same pale background tint.
 * StudyTimerCard is drawn in three session states, and StudyPartnersCard is drawn with two partner
 * counts. The dialog previews draw only a bold title text through a shared wrapper, not a dialog.
 * Every callback is an empty lambda, so taps do nothing in the preview.
 */
package com.obdevik.find.studyroom.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Stacks three timer cards vertically, all with timerText "25:00", so the only input that differs
 * between them is status.
 */
@Preview
@Composable
fun StudyTimerCardPreview() {
    Column {
        // This Box has no fillMaxSize, so it wraps its card; the 20 dp padding and tint frame each
        // card on its own.
        Box(
            modifier = Modifier
                .background(Color(0xFFF7F8FC))
                .padding(20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            StudyTimerCard(
                uiState = StudyRoomDetailUiState(
                    status = StudySessionStatus.NOT_STARTED,
                    timerText = "25:00"
                ),
                onStartSession = {},
                onBreakSession = {}
            )
        }
        Box(
            modifier = Modifier
                .background(Color(0xFFF7F8FC))
                .padding(20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Same input as the first card except status STUDYING.
            StudyTimerCard(
                uiState = StudyRoomDetailUiState(
                    status = StudySessionStatus.STUDYING,
                    timerText = "25:00"
                ),
                onStartSession = {},
                onBreakSession = {}
            )
        }
        Box(
            modifier = Modifier
                .background(Color(0xFFF7F8FC))
                .padding(20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Same input again with status RESTING.
            StudyTimerCard(
                uiState = StudyRoomDetailUiState(
                    status = StudySessionStatus.RESTING,
                    timerText = "25:00"
                ),
                onStartSession = {},
                onBreakSession = {}
            )
        }
    }
}

@Preview
@Composable
fun StudyPartnersCardLessThanTenPreview() {
    // take(8) yields at most eight entries if detailPreviewPartners is shorter, while total stays
    // 8 regardless.
    StudyPartnersCardPreviewContent(
        partners = detailPreviewPartners.take(8),
        total = 8
    )
}

@Preview
@Composable
fun StudyPartnersCardMoreThanTenPreview() {
    // Uses 16 partners and a total of 16, the second count next to the 8 above.
    StudyPartnersCardPreviewContent(
        partners = detailPreviewPartners.take(16),
        total = 16
    )
}

/**
 * Shared wrapper for both partner previews: fills the preview, tints it and pads the card by 20
 * dp.
 */
@Composable
private fun StudyPartnersCardPreviewContent(
    partners: List<StudyPartner>,
    total: Int
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F8FC))
            .padding(20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // currentCount comes from total, not from partners.size, so the two values can differ.
        StudyPartnersCard(
            partners = partners,
            currentCount = total,
            onViewAll = {}
        )
    }
}

/**
 * Title only: bold, 17 sp, in StudyLoungeInk, drawn through PreviewDialogBackground.
 */
@Preview
@Composable
fun StudyRoomEndDialogPreview() {
    PreviewDialogBackground {
        Text(
            text = "建议稍后补休",
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            color = StudyLoungeInk
        )
    }
}

@Preview
@Composable
fun StudyRoomReportDialogPreview() {
    PreviewDialogBackground {
        Text(
            text = "举报身份为群主",
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            color = StudyLoungeInk
        )
    }
}

/**
 * The tools and partners titles use 20 sp instead of 17 sp.
 */
@Preview
@Composable
fun StudyToolsDialogPreview() {
    PreviewDialogBackground {
        Text(
            text = "自习室工具",
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            color = StudyLoungeInk
        )
    }
}

@Preview
@Composable
fun StudyPartnersDialogPreview() {
    PreviewDialogBackground {
        Text(
            text = "群友",
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            color = StudyLoungeInk
        )
    }
}

/**
 * Draws the same text, size and weight as StudyPartnersDialogPreview.
 */
@Preview
@Composable
fun StudyPartnersDialogScrolledPreview() {
    PreviewDialogBackground {
        Text(
            text = "群友",
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            color = StudyLoungeInk
        )
    }
}

/**
 * Unlike the partners wrapper, this adds no padding, so content sits flush at the top-start
 * corner.
 */
@Composable
private fun PreviewDialogBackground(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F8FC)),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
