/*
 * Two composable lambdas built once and shared by every caller: a white 12sp "去刷题" label for use
 * inside a Row, and a black close icon whose content description is "关闭".
 */
package com.obdevik.ark.analysis

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsAcademicAnalysisViewKt {
  @JvmField
  val lambda1: @Composable RowScope.() -> Unit = {
      Text(
        text = "去刷题",
        color = Color.White,
        fontSize = 12.sp
      )
  }

  @JvmField
  val lambda2: @Composable () -> Unit = {
      Icon(
      imageVector = Icons.Default.Close,
      contentDescription = "关闭",
      tint = Color.Black,
      )
  }
}
