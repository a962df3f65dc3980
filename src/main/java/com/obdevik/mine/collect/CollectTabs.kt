/*
 * Draws the two tabs of the collections screen, courses at index 0 and questions at index 1,
 * spread evenly across a row. currentPage picks the selected tab. A tap only reports its index
 * through onPageSelected and changes nothing here, so the caller must pass the new page back in.
 */
package com.obdevik.mine.collect

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The two pages of My collections, courses (0) and questions (1); the selected one is bold and
 * underlined, a tap hands its index to [onPageSelected].
 */
@Composable
fun CollectTabs(currentPage: Int, onPageSelected: (Int) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // A currentPage outside 0 and 1 leaves both tabs unselected.
        listOf("课程", "题目").forEachIndexed { index, title ->
            val selected = index == currentPage
            Column(
                modifier = Modifier.clickable { onPageSelected(index) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Selection changes only the colour and weight of the title; the size stays 16 sp
                // either way.
                Text(
                    text = title,
                    color = if (selected) Color(0xFF111111) else Color(0xFF999999),
                    fontSize = 16.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                )
                // The underline box is always drawn, transparent when not selected, so both tabs
                // keep the same height and the titles don't shift when the selection moves.
                Box(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .width(20.dp)
                        .height(3.dp)
                        .background(if (selected) Color(0xFF2F6BFF) else Color.Transparent)
                )
            }
        }
    }
}
