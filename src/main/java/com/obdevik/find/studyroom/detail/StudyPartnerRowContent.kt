/*
 * Builds the item lambda that draws one partner row, picked by index, inside a lazy list. Each row
 * fills the width, spreads its entries with SpaceBetween and leaves 20 dp below.
 */
package com.obdevik.find.studyroom.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// One row of partners; a null entry keeps an empty slot of the item's width.
internal fun studyPartnerRowContent(
    rows: List<List<StudyPartner?>>,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // index must lie in 0 until rows.size, as items(rows.size) in the rows section supplies.
        for (partner in rows[index]) {
            if (partner != null) {
                PartnerDialogItem(partner)
            } else {
                // Under SpaceBetween, a row [A, B, null] keeps A and B in the first two columns
                // instead of pushing B to the far edge.
                Spacer(Modifier.width(52.dp))
            }
        }
    }
}
