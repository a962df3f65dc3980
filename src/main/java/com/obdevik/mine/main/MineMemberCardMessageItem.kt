/*
 * Renders one page of a pager as a single line of member-card text, picked from an observed list
 * of messages by page index. Because the State value is read inside the composable, the line
 * recomposes whenever the list is replaced.
 */
package com.obdevik.mine.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope

internal class MineMemberCardMessageItem(
    private val memberMessage: State<List<String>>,
) {
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun invoke(scope: PagerScope, index: Int) {
        Text(
            text = memberMessage.value.let {
                // Pages past the end of the list show empty text instead of throwing. For example,
                // with two messages, index 2 fails the check 2 > 2 and shows an empty string.
                if (it.size > index) {
                    it[index]
                } else {
                    ""
                }
            },
            modifier = Modifier
                .padding(start = 4.dp)
                .fillMaxWidth(),
            color = Color(0XFFFFE2C4),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Left,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
