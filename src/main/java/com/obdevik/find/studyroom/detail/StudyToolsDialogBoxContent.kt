/*
 * Draws the study-tools sheet inside a BoxWithConstraints, so every size choice comes from the
 * available maxWidth and maxHeight. Wide screens get a centred card of fixed width with all
 * corners rounded; narrower ones get a full-width bottom sheet with only the top corners rounded.
 * The tools are laid out four per row in a height-capped scrolling list, and tapping a tool name
 * reports it through onToolClick.
 */
package com.obdevik.find.studyroom.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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

// Consumes taps on the sheet so they don't reach the dismissing scrim behind it.
private val StudyToolsDialogNoOpClick = {}

private val SheetBackground = Color(0xFFFFFFFF)

private val SheetTitleColor = Color(0xFF333333)

private val ToolSubtitleColor = Color(0xFFAAAAAA)

@Composable
internal fun BoxWithConstraintsScope.StudyToolsDialogBoxContent(
    tools: List<StudyTool>,
    onToolClick: (StudyTool) -> Unit
) {
    // The width threshold decides both the alignment and the shape used below.
    val isLargeScreen = maxWidth >= LARGE_SCREEN_MIN_WIDTH
    // Seven tools give one row of 4 and one of 3; SpaceBetween spreads the shorter row's items
    // across the full width.
    val toolRows = tools.chunked(4)
    // The sheet is capped at 75.5% of the available height; 800dp gives 604dp, which leaves a list
    // cap of 485dp.
    val sheetMaxHeight = maxHeight * 0.755f
    // Space left for the list after the title and footer.
    val listMaxHeight = (sheetMaxHeight - 119.dp).coerceAtLeast(0.dp)
    // The bottom-sheet shape rounds only the top, because its bottom edge sits on the screen edge.
    val shape = if (isLargeScreen) {
        RoundedCornerShape(20.dp)
    } else {
        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    }
    // Modifier order matters here. Clip comes before background so the fill is rounded. Clickable
    // comes before navigationBarsPadding so the padded area behind the navigation bar also
    // swallows taps and is painted white.
    Column(
        modifier = Modifier
            .align(if (isLargeScreen) Alignment.Center else Alignment.BottomCenter)
            .width(if (isLargeScreen) PHONE_DIALOG_WIDTH else maxWidth)
            .wrapContentHeight()
            .heightIn(max = sheetMaxHeight)
            .clip(shape)
            .background(SheetBackground)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = StudyToolsDialogNoOpClick
            )
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "学习工具推荐",
            modifier = Modifier.padding(top = 20.dp),
            color = SheetTitleColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
        // Once the rows exceed listMaxHeight the list scrolls, and the sheet itself stays within
        // its cap.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
                .heightIn(max = listMaxHeight),
            contentPadding = PaddingValues(horizontal = 36.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp)
        ) {
            // Each chunked row is one lazy item, so the 18dp spacing applies between rows.
            items(toolRows) { rowTools ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Only the name text is the tap target, not the whole cell.
                    rowTools.forEach { tool ->
                        Text(
                            text = tool.name,
                            modifier = Modifier.clickable { onToolClick(tool) }
                        )
                    }
                }
            }
        }
        Text(
            text = "",
            modifier = Modifier.padding(top = 20.dp, bottom = 16.dp),
            color = ToolSubtitleColor,
            fontSize = 14.sp
        )
    }
}
