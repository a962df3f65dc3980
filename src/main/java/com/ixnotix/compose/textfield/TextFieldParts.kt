package com.ixnotix.compose.textfield

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.ixnotix.compose.theme.appColorA5

/** What a text field shows while its value is empty. */
class HintComposeWithTextField(val content: @Composable () -> Unit) {
    companion object {
        /** A plain hint text. */
        @JvmStatic
        fun createTextHintCompose(
            hint: String,
            color: Color = appColorA5,
            fontSize: TextUnit = 16.sp,
        ): HintComposeWithTextField = HintComposeWithTextField {
            Text(text = hint, color = color, fontSize = fontSize, maxLines = 1)
        }
    }
}

/** The fill and outline shape behind a text field. */
class BackgroundComposeWithTextField(val color: Color, val shape: Shape) {
    companion object {
        @JvmStatic
        fun createBackgroundCompose(
            color: Color = Color.White,
            shape: Shape = RectangleShape,
        ): BackgroundComposeWithTextField = BackgroundComposeWithTextField(color, shape)
    }
}
