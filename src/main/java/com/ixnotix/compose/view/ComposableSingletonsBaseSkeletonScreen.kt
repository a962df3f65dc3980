package com.ixnotix.compose.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

// Content of the retry button on the skeleton screen.
internal val lambda1: @Composable
/**
 * Stored once in a top-level val, so every use shares one lambda instance.
 */
RowScope.() -> Unit = @Composable {
    Text(
        "重试",
        fontSize = 16.sp,
        color = Color.White,
    )
}
