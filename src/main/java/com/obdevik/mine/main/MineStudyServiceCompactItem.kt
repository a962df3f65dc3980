package com.obdevik.mine.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ixnotix.compose.other.VerticalSpace
import com.ixnotix.compose.theme.appText3

/**
 * Grid cell for the mineStudyServiceList entry at index; index must be within that list's bounds.
 */
private class MineStudyServiceCompactItem(private val viewModel: MineViewModel) {
    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        Column(
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = MineStudyServiceCompactOnClick(500, remember {
                    // Remembered so the Long state keeps its value across recompositions instead
                    // of resetting to 0 on every redraw.
                    mutableStateOf(0L)
                }, viewModel, index = index)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Image and label read the same list entry. A null content description marks the icon
            // as decorative because the text below names it.
            Image(
                painter = painterResource(id = viewModel.mineStudyServiceList[index].src),
                null,
                Modifier
                    .width(30.dp)
                    .height(30.dp)
            )
            VerticalSpace(h = 4)
            Text(
                text = viewModel.mineStudyServiceList[index].name,
                color = appText3,
                fontSize = 12.sp
            )
        }
    }
}
