/*
 * Compose previews for the whole profile page, its header and its ranking section, each fed the
 * same sample state from studyRoomProfilePreviewData with no-op callbacks.
 */
package com.obdevik.find.studyroom.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * showSystemUi draws the page inside a device frame with system bars, unlike the two section
 * previews.
 */
@Preview(showBackground = true, showSystemUi = true, backgroundColor = 0xFFF7F8FC)
@Composable
fun StudyRoomProfilePagePreview() {
    StudyRoomProfileScreen(
        state = studyRoomProfilePreviewData(),
        onBackClick = { },
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFF7F8FC)
@Composable
fun StudyRoomProfileHeaderPreview() {
    StudyRoomProfileHeader(
        state = studyRoomProfilePreviewData(),
        onBackClick = { },
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFF7F8FC)
@Composable
fun StudyRoomProfileRankingPreview() {
    // Gives the isolated section the same background color as the page previews plus 20dp side
    // padding.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F8FC))
            .padding(horizontal = 20.dp),
    ) {
        // The period stays TODAY because onPeriodSelected ignores selection, so tapping a tab
        // changes nothing in this preview.
        StudyRoomRankingSection(
            state = studyRoomProfilePreviewData(),
            selectedPeriod = StudyRoomRankingPeriod.TODAY,
            onPeriodSelected = {},
        )
    }
}
