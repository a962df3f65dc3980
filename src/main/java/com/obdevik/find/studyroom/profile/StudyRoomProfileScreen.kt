/*
 * Renders the study-room profile as one scrolling list with a header item followed by a ranking
 * section. The screen keeps the selected ranking period itself, starting at TODAY. It updates that
 * local state before passing each new selection to onRankingPeriodChange.
 */
package com.obdevik.find.studyroom.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.obdevik.common.bean.advertpopup.AdvertisingContent

@Composable
fun StudyRoomProfileScreen(
    state: StudyRoomProfileUiState,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    activityAdvert: AdvertisingContent? = null,
    onAdvertClick: (AdvertisingContent) -> Unit = {},
    onUserInfoClick: () -> Unit = {},
    onRankingPeriodChange: (StudyRoomRankingPeriod) -> Unit = {}
) {
    // Kept across recompositions but not taken from state, so each fresh composition starts at
    // TODAY whatever the caller has loaded.
    var selectedPeriod by remember { mutableStateOf(StudyRoomRankingPeriod.TODAY) }

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFFF7F8FC)),
        contentPadding = PaddingValues(bottom = 20.dp)
    ) {
        // Only the header gets the advert and user-info callbacks.
        item {
            StudyRoomProfileHeader(
                state = state,
                onBackClick = onBackClick,
                activityAdvert = activityAdvert,
                onAdvertClick = onAdvertClick,
                onUserInfoClick = onUserInfoClick
            )
        }
        item {
            // Setting selectedPeriod first lets the section redraw with the chosen period even if
            // the caller ignores the callback.
            StudyRoomRankingSection(
                state = state,
                selectedPeriod = selectedPeriod,
                onPeriodSelected = { period ->
                    selectedPeriod = period
                    onRankingPeriodChange(period)
                },
                modifier = Modifier.padding(horizontal = 20.dp)
            )
        }
    }
}
