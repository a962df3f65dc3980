/*
 * Shows study partners as a five-column grid under a header with the total count, either centred
 * or as a bottom sheet depending on width. Partners are capped at fifty, padded with nulls to
 * whole rows and chunked, and a height-capped lazy column renders each row through
 * studyPartnerRowContent. maxWidth, maxHeight and align come from the receiving
 * BoxWithConstraintsScope.
 */
package com.obdevik.find.studyroom.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun BoxWithConstraintsScope.StudyPartnersDialogContent(
    partners: List<StudyPartner>,
    initiallyScrolled: Boolean,
) {
    // At or above LARGE_SCREEN_MIN_WIDTH the dialog is centred, fully rounded and
    // PHONE_DIALOG_WIDTH wide; otherwise it spans the full width at the bottom with only the top
    // corners rounded.
    val useLargeScreenDialogLayout =
        maxWidth >= LARGE_SCREEN_MIN_WIDTH
    // The grid shows at most fifty partners while the header counts all of them, so 60 partners
    // give ten rows but a count of 60.
    val displayedPartners = partners.take(50)
    // Pad with nulls so every row of the grid holds five slots.
    val fillerCount = (5 - displayedPartners.size % 5) % 5
    // The outer modulo means a full last row needs no filler: 12 partners give (5 - 2) % 5 = 3, so
    // 15 slots in three rows, while 10 partners give 0.
    val paddedSlotsCount = displayedPartners.size + fillerCount
    // getOrNull supplies null past the last partner, then chunked(5) splits the slots into rows of
    // five.
    val gridSlots = ArrayList<StudyPartner?>(paddedSlotsCount).apply {
        repeat(paddedSlotsCount) { index -> add(displayedPartners.getOrNull(index)) }
    }.chunked(5)
    // The dialog takes at most 75.5% of the available height, and the grid gets that minus the 62
    // dp header, clamped at zero.
    val dialogHeight = maxHeight * 0.755f
    val gridMaxHeight = (dialogHeight - 62.dp).coerceAtLeast(0.dp)
    val dialogModifier = Modifier
        .align(if (useLargeScreenDialogLayout) Alignment.Center else Alignment.BottomCenter)
        .width(if (useLargeScreenDialogLayout) PHONE_DIALOG_WIDTH else maxWidth)
        .wrapContentHeight()
        .heightIn(max = dialogHeight)
        .clip(
            if (useLargeScreenDialogLayout) {
                RoundedCornerShape(20.dp)
            } else {
                RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            },
        )
        .background(Color.White)
    // Consumes taps on the dialog body without showing a ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Index 1 opens the grid with its second row at the top.
    val listState = rememberLazyListState(if (initiallyScrolled) 1 else 0)
    Column(
        modifier = dialogModifier
            .clickable(interactionSource = interactionSource, indication = null, onClick = {})
            .navigationBarsPadding(),
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().height(62.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "自习伙伴",
                color = Color(0xFF333333),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                text = "${partners.size}人",
                modifier = Modifier.align(Alignment.CenterEnd).padding(end = 22.dp),
                color = Color(0xFFFF7F41),
                fontSize = 14.sp,
            )
        }
        LazyColumn(
            modifier = Modifier.fillMaxWidth().heightIn(max = gridMaxHeight),
            state = listState,
            contentPadding = PaddingValues(start = 35.dp, end = 35.dp, bottom = 10.dp),
        ) {
            items(gridSlots.size) { rowIndex ->
                studyPartnerRowContent(gridSlots)(this, rowIndex)
            }
        }
    }
}
