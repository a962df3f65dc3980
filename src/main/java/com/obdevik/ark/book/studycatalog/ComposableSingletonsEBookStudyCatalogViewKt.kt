/*
 * Holds fixed composable content as shared values: a white divider and RowScope labels, with one
 * label text drawn in appMain and the other in white. Because the values are stored in an object,
 * every reader gets the same lambda instance.
 */
package com.obdevik.ark.book.studycatalog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.ixnotix.compose.theme.appMain

@Suppress("ClassName")
object ComposableSingletonsEBookStudyCatalogViewKt {
    internal val lambda1: @Composable () -> Unit = { Divider(color = Color.White) }

    /**
     * Pairs with lambda3; lambda4 and lambda5 repeat the same text and colors as separate values.
     */
    internal val lambda2: @Composable RowScope.() -> Unit = { Text(text = "清除", color = appMain) }

    internal val lambda3: @Composable RowScope.() -> Unit = { Text(text = "确定", color = Color.White) }

    internal val lambda4: @Composable RowScope.() -> Unit = { Text(text = "清除", color = appMain) }

    internal val lambda5: @Composable RowScope.() -> Unit = { Text(text = "确定", color = Color.White) }

}
