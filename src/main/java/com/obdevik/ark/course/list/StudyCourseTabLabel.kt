/*
 * Draws one tab's title at 18 sp. It uses the main color and bold weight when its index equals the
 * selected index, and otherwise a secondary text color with normal weight.
 */
package com.obdevik.ark.course.list

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appText3

@Composable
private fun StudyCourseTabLabel(selectedIndex: Int, index: Int, title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(vertical = 0.dp),
        color = if (selectedIndex == index) appMain else appText3,
        fontSize = 18.sp, fontWeight = if (selectedIndex == index) {
            FontWeight.Bold
        } else {
            FontWeight.Normal
        }
    )
}
