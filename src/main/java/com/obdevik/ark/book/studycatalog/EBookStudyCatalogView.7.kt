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
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdevik.ark.R
import com.ixnotix.compose.theme.AppMain
import com.ixnotix.compose.theme.AppText3

/**
 * Neither onConfirm nor onClear closes the sheet here; the caller decides. onClear does not reset
 * cacheSelect, so earlier taps stay shown.
 */
@Composable
fun QuestionTypeBottomSheet(
    selectedQuestionTypes: Set<String>,
    onConfirm: (Set<String>) -> Unit,
    onClear: () -> Unit,
    onDismiss: () -> Unit
) {

    // Copied once on first composition, since remember has no key; later changes to
    // selectedQuestionTypes are not picked up while the sheet stays shown. Edits stay local until
    // confirmed.
    val cacheSelect = remember { mutableStateListOf<String>().apply {
        addAll(selectedQuestionTypes)
    } }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.height(240.dp),
        shape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        ),
        containerColor = Color.White
    ) {
        Column(modifier = Modifier
            .padding(horizontal = 20.dp)
            .padding(bottom = 30.dp)
        ) {
            Spacer(modifier = Modifier.height(28.dp))
            // 题型列表
            for (index in 1..2) {
                // remember inside the loop relies on the fixed 1..2 range to keep call order
                // stable; each row keeps its own interaction source and timer.
                val interactionSource = remember { MutableInteractionSource() }
                val lastClickTime = remember { mutableStateOf(0L) }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                        ) {
                            // 防重复点击处理
                            val currentTime = System.currentTimeMillis()
                            // Each row has its own 300 ms window. lastClickTime starts at 0, so
                            // the first tap always passes.
                            if (currentTime - lastClickTime.value >= 300) {
                                lastClickTime.value = currentTime

                                // Row keys are the strings "1" and "2", compared against the same
                                // values in selectedQuestionTypes.
                                val type = index.toString()
                                if (cacheSelect.contains(type)) {
                                    // 如果已选中，则取消选中（但至少保留一个）
                                    if (cacheSelect.size > 1) {
                                        cacheSelect.remove(type)
                                    }
                                } else {
                                    // 如果未选中，则添加选中
                                    cacheSelect.add(type)
                                }
                            }
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 题型文本
                    Text(
                        text = "${getQuestionTypeLabel(index.toString())}题",
                        modifier = Modifier.weight(1f),
                        color = AppText3,
                        fontSize = 14.sp
                    )

                    // 选中状态图标
                    Image(
                        painterResource(if(cacheSelect.contains(index.toString())) R.mipmap.ic_study_book_learning_catalog_select else R.mipmap.ic_study_book_learning_catalog_no_select),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.height(32.dp))
            // 底部按钮
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // 取消按钮
                OutlinedButton(
                    onClick = {
                        onClear.invoke()
                    },
                    modifier = Modifier.weight(1f),
                    border = BorderStroke(1.dp, AppMain),
                    shape = RoundedCornerShape(50)
                ) {
                }

                // 确定按钮
                Button(
                    onClick = {
                        onConfirm(cacheSelect.toSet())
                    },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppMain
                    )
                ) {
                }
            }
        }
    }
}
