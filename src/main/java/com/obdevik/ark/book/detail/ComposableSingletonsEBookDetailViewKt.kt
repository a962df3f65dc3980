/*
 * Holds reusable composable lambdas for the read button's white label and a white tab divider.
 */
package com.obdevik.ark.book.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * Typed as a RowScope extension so it fits Row-scoped content slots, such as a Button's content.
 */
val readButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = "阅读", color = Color.White, fontSize = 16.sp)
}

val dividerLambda = @Composable {
    TabRowDefaults.Divider(
        color = Color.White
    )
}
