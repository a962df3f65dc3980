/*
 * Holds one shared row-scoped composable that renders a fixed white, 12sp, medium-weight text
 * label, kept in a field so callers reuse a single lambda instance.
 */
package com.obdevik.catalog.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsCatalogContentView {
  @JvmField
  val lambda1: @Composable RowScope.()->Unit = @Composable {
    Text("进入课堂", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Medium)
  }
}
