package com.obdevik.ark.book.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * Row content showing the text in white at 16sp, the larger label size.
 */
private class EReadStudyCardTextSize16(private val text: String): @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) = Text(text = text, color = Color.White, fontSize = 16.sp)
}
