/*
 * Draws a fixed-size white capsule button, rounded only on its left side, with an orange framed
 * close icon and a text label. A preview shows it centred on a padded canvas. Clicks pass through
 * a time gate held in remembered state, so taps within 500 ms of the last accepted one never reach
 * onClick.
 */
package com.obdevik.find.qa.qadetail.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ixnotix.compose.theme.appText3

/**
 * The preview centres the button in a padded, full-size box and keeps the empty default onClick.
 */
@Preview
@Composable
fun CapsuleButtonPreview() {
    Box(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        contentAlignment = Alignment.Center
    ) {
        CapsuleButton("结束答疑")
    }
}

/**
 * “结束答疑”胶囊按钮
 */
@Composable
fun CapsuleButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    /**
     * 按钮交互
     */
    val interactionSource = remember {
        // Passed to clickable together with indication = null, so a press draws no ripple or other
        // highlight.
        MutableInteractionSource()
    }
    /**
     * 控制多次点击
     */
    val lastClickTime = remember {
        // Holds the time of the last accepted click in epoch milliseconds. Starting at 0 lets the
        // first tap through, and remember keeps the value across recompositions.
        mutableStateOf(0L)
    }
    // The caller's modifier is applied first, then these fixed 108 by 40 dp bounds. The shadow and
    // the clip share one shape with square right corners, and the white background is drawn inside
    // that clip.
    Row(
        modifier
            .shadow(
                10.dp,
                RoundedCornerShape(
                    topStart = 27.dp,
                    topEnd = 0.dp,
                    bottomStart = 27.dp,
                    bottomEnd = 0.dp
                ),
                spotColor = Color(0x55000000),
                ambientColor = Color(0x33000000)
            )
            .clip(
                RoundedCornerShape(
                    topStart = 27.dp,
                    topEnd = 0.dp,
                    bottomStart = 27.dp,
                    bottomEnd = 0.dp
                )
            )
            .background(Color.White)
            .height(40.dp)
            .width(108.dp)
            .clickable(
                indication = null,
                interactionSource = interactionSource
            ) {
                val currentTimeMillis = System.currentTimeMillis()
                // Example: if the last accepted click was at 10000, a tap at 10300 gives 9800,
                // which is below 10000, and is ignored. A tap at 10500 gives exactly 10000 and
                // passes.
                if (currentTimeMillis - 500 >= lastClickTime.value) {
                    onClick()
                    // The stamp moves only for accepted taps, so ignored taps never extend the
                    // window.
                    lastClickTime.value = currentTimeMillis
                }
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 16 dp box with a 1 dp orange rounded border frames a 14 dp close icon of the same
        // colour. The icon has no content description.
        Box(
            modifier = Modifier
                .size(16.dp)
                .border(
                    width = 1.dp,
                    color = Color(0xFFFF7A33),
                    shape = RoundedCornerShape(2.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = Color(0xFFFF7A33)
            )
        }

        // The 4 dp gap separates icon and label, and Arrangement.Center centres them as one group
        // within the 108 dp width.
        Spacer(Modifier.width(4.dp))

        // ----- 按钮文字 -----
        Text(
            text = text,
            color = appText3,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
