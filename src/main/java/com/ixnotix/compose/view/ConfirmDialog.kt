/*
 * Shows a modal confirmation dialog in Compose, with a centered title, a message, a thin divider
 * and a row of two buttons: the left one cancels and the right one confirms. The caller owns
 * visibility, and nothing is drawn while visible is false. onDismiss is used both by the cancel
 * button and by the dialog's own dismiss request. Each button is a DialogAction, which ignores
 * repeat taps that come within 500 ms, so a fast double tap runs its callback once.
 */
package com.ixnotix.compose.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.ixnotix.compose.theme.appMain

@Composable
fun ConfirmDialog(
    visible: Boolean,
    content: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    title: String = "提示",
    cancelText: String = "取消",
    confirmText: String = "确定"
) {
    // Returning early drops the Dialog from composition, and nothing here sets visible to false,
    // so the caller must do that inside onDismiss or onConfirm to close it.
    if (!visible) return

    // A dismiss request from the Dialog, such as a back press, calls the same onDismiss as the
    // cancel button, so the caller cannot tell the two apart.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(14.dp))
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 17.dp),
                color = Color(0xFF111111),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            Text(
                text = content,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        top = 30.dp,
                        end = 20.dp,
                        bottom = 35.dp
                    ),
                color = Color(0xFF111111),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(0xFFF5F5F5))
            )
            // The 52 dp minimum matches the fixed 52 dp height of both actions and of the divider
            // between them, so the three children line up.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 52.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both actions use weight(1f), so they split the width left over after the 1 dp
                // divider equally.
                DialogAction(
                    text = cancelText,
                    color = Color(0xFF111111),
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f)
                )
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(52.dp)
                        .background(Color(0xFFF5F5F5))
                )
                DialogAction(
                    text = confirmText,
                    color = appMain,
                    onClick = onConfirm,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

@Composable
private fun DialogAction(
    text: String,
    color: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Kept across recompositions and passed with indication = null, so taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Each DialogAction keeps its own timestamp, so cancel and confirm are throttled separately.
    // Starting at 0 lets the first tap through, because the current time in milliseconds is far
    // past 500.
    val lastClickTime = remember { mutableStateOf(0L) }
    Box(
        modifier = modifier
            .height(52.dp)
            .clickable(interactionSource = interactionSource, indication = null) {
                // Ignore repeated clicks within 500 ms
                val now = System.currentTimeMillis()
                // Example: taps at 1000 and 1300 run onClick once, and a tap at 1500 runs it again
                // because 1500 - 1000 = 500. Only accepted taps update the timestamp, so the
                // ignored tap at 1300 does not extend the window.
                if (now - lastClickTime.value >= 500) {
                    lastClickTime.value = now
                    onClick()
                }
            },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = color,
            fontSize = 16.sp
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ConfirmDialogPreview() {
    // Leaves title, cancelText and confirmText at their defaults, so the preview shows the default
    // labels.
    ConfirmDialog(
        visible = true,
        content = "确定将用户未读的消息都标记为已读",
        onDismiss = {},
        onConfirm = {}
    )
}
