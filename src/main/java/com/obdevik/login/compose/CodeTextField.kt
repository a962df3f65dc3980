/*
 * Draws a verification-code field as a row of equal square boxes over one BasicTextField. Each
 * input change is reduced to its digits and cut to length before it reaches onValueChanged. The
 * decoration draws one box per position and fills each box from value.
 */
package com.obdevik.login.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnotix.compose.theme.appBgEEEEEE
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appText3

/**
 * 验证码输入框: one box per digit; digits only, at most length of them.
 */
@Composable
fun CodeTextField(
    value: String,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    length: Int = 4,
    space: Dp = 10.dp,
    shape: Shape,
) {
    // onValueChanged fires only when the filtered code differs from value, so a typed letter, or a
    // fifth digit when length is 4, leaves the state as it was; "12a3" becomes "123".
    BasicTextField(
        value = value,
        onValueChange = { text ->
            val code = text.filter { it.isDigit() }.take(length)
            if (code != value) onValueChanged(code)
        },
        modifier = modifier,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        decorationBox = {
            Row(horizontalArrangement = Arrangement.spacedBy(space)) {
                // The box at index value.length gets the appMain border, marking the next digit to
                // type; with value "12" and length 4 that is the third box, and a full code marks
                // none.
                repeat(length) { index ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .border(1.dp, if (index == value.length) appMain else appBgEEEEEE, shape),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = value.getOrNull(index)?.toString() ?: "", fontSize = 24.sp, color = appText3)
                    }
                }
            }
        }
    )
}
