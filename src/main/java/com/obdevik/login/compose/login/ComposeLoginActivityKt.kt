/*
 * Chooses a layout from the space it is given: BoxWithConstraints exposes the maximum width and
 * height, and the branches split narrow, short and larger boxes at 200dp.
 */
package com.obdevik.login.compose.login

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
fun WithConstraintsComposable() {

    BoxWithConstraints {
        when {
            // Width is checked first, so a 150dp by 150dp box takes the narrow branch, not the
            // short one.
            maxWidth < 200.dp -> {
                // 小屏幕的布局内容
            }
            maxHeight < 200.dp -> {
                // 矮屏幕的布局内容
            }
            else -> {
                // 其它大屏幕的布局内容
            }
        }
    }
}
