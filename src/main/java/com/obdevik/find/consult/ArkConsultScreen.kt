/*
 * Draws a white rounded card with a title. If classList has entries, it also shows a horizontally
 * scrolling row of pill-shaped tabs and, below it, the detail content. The screen keeps the
 * selected tab index itself, passes it down to the tab row, and on a click stores the new index
 * before reporting it through onTabSelected. The detail area shows only the detailList and
 * isLoading it is given, and the selected index is not passed to it. A preview renders four sample
 * categories with an empty detail list.
 */
package com.obdevik.find.consult

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdevik.find.model.ConsultDate
import com.obdevik.find.model.TrainingRecommend

/**
 * classList 为空则不显示上方的切换栏和详情列表
 */
@Composable
fun ArkConsultScreen(
    title: String,
    classList: List<ConsultDate>,
    detailList: List<TrainingRecommend>,
    isLoading: Boolean,
    onItemClick: (TrainingRecommend) -> Unit,
    onTabSelected: (Int) -> Unit = {},
    modifier: Modifier = Modifier,
) {


    // Only the codes are used as the remember key. A new classList whose codes are equal, checked
    // structurally, keeps the current selection; any change in the codes resets it.
    val dates = classList.map { it.code }
    // Starts on the first tab, index 0, and goes back to 0 whenever the dates key changes.
    var currentDateIndex by remember(dates) { mutableIntStateOf(0) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .background(Color.White, shape = RoundedCornerShape(10.dp))
    ) {
        // The title is drawn even when classList is empty, so the card never renders blank.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            color = Color(0xFF323232),
            fontSize = 18.sp, fontWeight = FontWeight.Medium
        )

        // 主题切换栏
        if (classList.isNotEmpty()) {
            // The local index changes first, so the highlight moves at once whatever the caller
            // does in onTabSelected.
            ArkConsultTabRow(classList, currentDateIndex, {
                currentDateIndex = it
                onTabSelected(it)
            })
            // Receives detailList exactly as the caller passed it. It gets no tab index, so the
            // caller must supply the list for the selected tab.
            ArkConsultDetailScreen(
                detailList, onItemClick, isLoading,
                modifier = Modifier.padding(top = 32.dp),
            )
        }
    }

}

@Composable
private fun ArkConsultTabRow(
    tabs: List<ConsultDate>,
    selectedTabIndex: Int,
    onTabClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // horizontalScroll lets tabs run past the screen width, and selectableGroup together with
    // Role.Tab on each item presents the row as one tab group to accessibility services.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp).padding(top = 18.dp)
            .horizontalScroll(rememberScrollState())
            .selectableGroup(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        tabs.forEachIndexed { index, date ->
            val isSelected = selectedTabIndex == index

            // 50 is a percentage, so at 28dp height the corners are 14dp and each tab is a full
            // pill.
            val shape = RoundedCornerShape(50)

            // Clip comes before background so the fill follows the pill shape. selectable comes
            // before the inner padding, so the whole pill, padding included, responds to touch.
            Box(
                modifier = Modifier
                    .height(28.dp)
                    .clip(shape)
                    .background(if (isSelected) Color(0xFFFF803C) else Color.White)
                    .border(
                        width = 1.dp,
                        color = if (isSelected) Color(0xFFFF803C) else Color(0xFFF0F0F0),
                        shape = shape
                    )
                    .selectable(
                        selected = isSelected,
                        onClick = { onTabClick(index) },
                        role = Role.Tab
                    )
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                // Keeps each label on one line and ellipsizes it rather than wrapping, so every
                // tab stays 28dp tall.
                Text(
                    text = date.name,
                    color = if (isSelected) Color.White else Color(0xFF323232),
                    fontSize = 14.sp,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ArkConsultScreenPreview() {
    val consultDate = listOf(
        ConsultDate("1", "考研资讯"),
        ConsultDate("2", "经验分享"),
        ConsultDate("3", "备考指南"),
        ConsultDate("4", "复试调剂"),
    )


    // The grey backdrop makes the white card and its rounded corners visible in the preview.
    Column(modifier = Modifier.background(Color(0xFFF5F5F5))) {

        // detailList is empty, so the preview shows the title and tabs above an empty detail area.
        ArkConsultScreen(
            title = "考研资讯",
            classList = consultDate,
            detailList = emptyList(),
            isLoading = false,
            onItemClick = {}, onTabSelected = {}
        )

    }


}
