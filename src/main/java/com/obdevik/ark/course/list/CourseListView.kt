package com.obdevik.ark.course.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdevik.common.bean.study.CourseCategoryInfo
import com.ixnotix.compose.theme.appBgEEF3F8
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appText3

/**
 * An empty list makes chunked return no rows, so nothing is drawn.
 */
@Composable
fun CourseCategoryGrid(
    courseCategoryList: MutableList<CourseCategoryInfo> = mutableListOf(
        CourseCategoryInfo(0, "全部", true),
        CourseCategoryInfo(0, "全部全部全部全部", false)
    ),
    onCategoryClick: (CourseCategoryInfo) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Lay the categories out four per row
        courseCategoryList.chunked(4).forEach { rowItems ->
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Modifier order matters: the first padding sits outside the clip and background,
                // leaving a gap between cells. The second padding sits inside the coloured area,
                // and because clickable comes after both, only the inner area responds to taps.
                rowItems.forEach { categoryInfo ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .padding(4.dp, 6.dp)
                            .height(35.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(
                                if (categoryInfo.isSelect) appMain
                                else appBgEEF3F8
                            )
                            .padding(horizontal = 4.dp, vertical = 2.dp)
                            .clickable { onCategoryClick(categoryInfo) },
                        contentAlignment = Alignment.Center
                    ) {
                        // Long names wrap to two lines, then end with an ellipsis.
                        Text(
                            text = categoryInfo.name,
                            color = if (categoryInfo.isSelect) Color.White else appText3,
                            fontSize = 12.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                }
                // Fill the remaining cells of a short row so items keep equal width
                repeat(4 - rowItems.size) {
                    // Row weights always sum to 4, so every cell is a quarter of the row. For
                    // example, a last row of 2 items gets 2 spacers, keeping those items at 1/4
                    // width.
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}
