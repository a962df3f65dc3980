/*
 * Draws a loading placeholder: a padded, full-width column of eight 60dp-tall bars, each followed
 * by a 4dp gap, all painted with one shared brush. The default gradient uses AppColorA5 for both
 * stops, so the bars show as a flat fill unless a caller passes another brush.
 */
package com.obdevik.catalog.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

import com.ixnotix.compose.theme.AppColorA5

@Composable
internal fun CatalogListShimmerSkeleton(
    brush: Brush =   Brush.linearGradient(
        colors = listOf(AppColorA5, AppColorA5),
        start = Offset(0f, 0f),
        end = Offset(300f, 300f)
    )
) {
    // Only the list's size matters here; the labels are never read, so exactly eight bars render.
    val strings = List(8) { "item$it" }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    )
    {
        strings.forEach {
            SkeletonItem(brush = brush)  // 列表 item 呈现骨架
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}

@Composable
fun SkeletonItem(modifier: Modifier = Modifier, brush: Brush) {
    // Square corners (0dp radius), and fillMaxWidth stretches the bar across the column's padded
    // width.
    Spacer(modifier = modifier
        .fillMaxWidth()
        .height(60.dp)
        .background(brush, shape = RoundedCornerShape(0.dp)))
}
