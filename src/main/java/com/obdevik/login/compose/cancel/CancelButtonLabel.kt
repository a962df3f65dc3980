/*
 * A row-scoped composable slot that draws the white, 16sp cancel label, suitable as a button's
 * content.
 */
package com.obdevik.login.compose.cancel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal val cancelButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "注销",
        color = Color.White,
        fontSize = 16.sp
    )
}
