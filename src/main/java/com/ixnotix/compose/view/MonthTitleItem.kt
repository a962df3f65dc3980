/*
 * Draws one header cell of the calendar grid. The cell shows the string at the given index of the
 * title list, centred in a slot 45 dp high and coloured appText9.
 */
package com.ixnotix.compose.view

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnotix.compose.theme.appText9

/**
 * Holds the header strings. The index passed to invoke must be within the bounds of titleList.
 */
internal class MonthTitleItem(private val titleList: List<String>) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        androidx.compose.material3.Text(
            text = titleList[index],
            modifier = Modifier
                .height(45.dp)
                .wrapContentSize(Alignment.Center),
            color = appText9,
            fontSize = 15.sp,
            textAlign = TextAlign.Center,
        )
    }

}
