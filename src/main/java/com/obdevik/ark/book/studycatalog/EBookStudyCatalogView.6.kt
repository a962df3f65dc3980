package com.obdevik.ark.book.studycatalog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedButton
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obdevik.ark.R
import com.ixnotix.compose.theme.appMain

// Star-level bottom sheet: lets the user pick levels, confirm or clear them,
// and dismiss the sheet.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StarLevelBottomSheet(
    selectedLevels: Set<Int>,
    onConfirm: (Set<Int>) -> Unit,
    onClear: () -> Unit,
    onDismiss: () -> Unit
) {
    // Seeded once from selectedLevels; remember has no key, so a new selectedLevels passed while
    // the sheet stays composed does not reseed it. The snapshot list makes each toggle recompose
    // the tick icons.
    val selectSet = remember { mutableStateListOf<Int>().also { it.addAll(selectedLevels) } }
    // The content takes 28 + 5 × 50 + 32 = 310dp plus 30dp bottom padding, leaving 50dp of the
    // fixed 390dp for the button row.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.height(390.dp),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = Color.White
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    bottom = 30.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(28.dp))
            // Row index 0..4 stands for star level index + 1, so the stored levels are always in
            // 1..5.
            repeat(5) { index ->
                val interactionSource = remember { MutableInteractionSource() }
                // Time of the last accepted click, used to debounce taps on a row
                val lastClickTime = remember { mutableStateOf(0L) }
                // With 0 the interval check passes on every tap unless the system clock moves
                // backwards; a positive value would drop taps closer together than that many
                // milliseconds.
                val clickIntervalMillis = 0
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .clickable(interactionSource = interactionSource, indication = null, onClick = {
                        val now = System.currentTimeMillis()
                        if (now - lastClickTime.value >= clickIntervalMillis) {
                            // Only accepted taps move the timestamp, so the interval counts from
                            // the last toggle.
                            lastClickTime.value = now
                            // The list serves as a set: a level is added only when absent, so it
                            // never holds duplicates.
                            if (selectSet.contains(index + 1)) {
                                selectSet.remove(index + 1)
                            } else {
                                selectSet.add(index + 1)
                            }
                        }
                    }), verticalAlignment = Alignment.CenterVertically) {

                    Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        // Row for level n shows n stars, e.g. index 2 draws three.
                        repeat(index + 1) {
                            Image(
                                modifier = Modifier.size(20.dp),
                                painter = painterResource(id = R.mipmap.ic_study_book_learning_catalog_start),
                                contentDescription = null
                            )
                        }
                    }
                    Image(
                        modifier = Modifier.size(16.dp),
                        painter = painterResource(id = if (selectSet.contains(index + 1)) R.mipmap.ic_study_book_learning_catalog_select else R.mipmap.ic_study_book_learning_catalog_no_select),
                        contentDescription = null
                    )
                }
            }
            Spacer(modifier = Modifier.height(32.dp))
            // 按钮区域
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // 清空按钮
                OutlinedButton(
                    onClick = { onClear() },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(50),
                    border = BorderStroke(1.dp, appMain)
                ) {
                    Text(
                        text = "清空",
                        color = appMain
                    )
                }
                
                // 确定按钮
                Button(
                    onClick = { onConfirm(selectSet.toSet()) },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(containerColor = appMain)
                ) {
                    // The confirm button passes selectSet.toSet(), a separate set, so later
                    // toggles do not change what the caller received.
                    Text(
                        text = "确定",
                        color = Color.White
                    )
                }
            }
        }
    }
}
