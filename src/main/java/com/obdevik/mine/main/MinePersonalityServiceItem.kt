/*
 * Composable grid cell for the personality-service list. It shows the icon and label of the entry
 * at the given index and sends taps to a throttled handler that publishes the entry's type.
 */
package com.obdevik.mine.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnotix.compose.other.VerticalSpace
import com.ixnotix.compose.theme.appText3

internal class MinePersonalityServiceItem(
    private val viewModel: MineViewModel,
) {

    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        // The interaction source is remembered so it survives recomposition. With indication set
        // to null below, taps show no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // Each cell keeps its own last-accepted time, starting at 0, so taps on different cells
        // are throttled separately.
        val lastClickTime = remember { mutableStateOf(0L) }
        // A new click handler is built on each recomposition, but it shares the remembered
        // lastClickTime, so the 500 ms window carries over.
        Column(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = MinePersonalityServiceClick(500, lastClickTime, viewModel, index)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The index must lie within minePersonalityServiceList or this lookup throws. The same
            // entry supplies both the drawable id and the label.
            val fun1 = viewModel.minePersonalityServiceList[index]
            Image(
                painter = painterResource(id = fun1.src),
                contentDescription = null,
                modifier = Modifier
                    .width(30.dp)
                    .height(30.dp)
            )
            VerticalSpace(height = 4)
            Text(text = fun1.label, color = appText3, fontSize = 12.sp)
        }
    }
}
