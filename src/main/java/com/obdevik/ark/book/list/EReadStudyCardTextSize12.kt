package com.obdevik.ark.book.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * Row content showing the text in white at 12sp, the smaller label size.
 */
private class EReadStudyCardTextSize12(private val text: String): @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) = Text(text = text, color = Color.White, fontSize = 12.sp)
}
