/*
 * Two composables for single-line input. GoodTextField wraps BasicTextField in a row that holds a
 * background, a hint and an optional trailing slot. PasswordTextField passes a password keyboard,
 * a masking transformation and a text toggle through to GoodTextField. PasswordTextField keeps no
 * visibility state of its own, so the caller owns isShow and must feed the toggle's result back
 * in.
 */
package com.ixnotix.compose.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.theme.appText9
import com.ixnotix.compose.util.click

/**
 * Single-line text field on [backgroundCompose], showing [textHintCompose] while empty.
 */
@Composable
fun GoodTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textHintCompose: HintComposeWithTextField? = null,
    backgroundCompose: BackgroundComposeWithTextField? = null,
    horizontalPadding: Dp = 16.dp,
    textColor: Color = appText3,
    fontSize: TextUnit = 16.sp,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailing: (@Composable () -> Unit)? = null,
) {
    // With no background given, the field gets a white rectangle from the factory's defaults.
    val background = backgroundCompose ?: BackgroundComposeWithTextField.createBackgroundCompose()
    // Only the raw value reaches onValueChange; the visual transformation changes how the text is
    // drawn, not the string.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        singleLine = true,
        textStyle = TextStyle(color = textColor, fontSize = fontSize),
        cursorBrush = SolidColor(appMain),
        keyboardOptions = keyboardOptions,
        visualTransformation = visualTransformation,
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .background(background.color, background.shape)
                    .padding(horizontal = horizontalPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight takes all width left after the trailing slot, so the trailing content
                // stays at the row's end. CenterStart stacks the hint and the text at the same
                // start position.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                    // The test is on the raw value, so a masked password still hides the hint. The
                    // hint is drawn before the text, so it sits underneath the cursor.
                    if (value.isEmpty()) textHintCompose?.content?.invoke()
                    // BasicTextField requires its decorationBox to call innerTextField exactly
                    // once, or no editable text appears.
                    innerTextField()
                }
                // This is composed after the weighted Box, so it sits at the far end and takes
                // only the width it measures.
                trailing?.invoke()
            }
        },
    )
}

/**
 * Password field: the text is masked unless [isShow]; the trailing toggle reports the wished
 * state through [setPassword].
 */
@Composable
fun PasswordTextField(
    value: String,
    onValueChange: (String) -> Unit,
    isShow: Boolean,
    setPassword: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    textHintCompose: HintComposeWithTextField? = null,
    backgroundCompose: BackgroundComposeWithTextField? = null,
    horizontalPadding: Dp = 16.dp,
    textColor: Color = appText3,
    fontSize: TextUnit = 16.sp,
) {
    // time = 0 turns off the click debounce, so every tap flips the state. The toggle sends
    // !isShow, and the mask only changes once the caller passes the new isShow back in.
    GoodTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textHintCompose = textHintCompose,
        backgroundCompose = backgroundCompose,
        horizontalPadding = horizontalPadding,
        textColor = textColor,
        fontSize = fontSize,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        visualTransformation = if (isShow) VisualTransformation.None else PasswordVisualTransformation(),
        trailing = {
            Text(
                text = if (isShow) "隐藏" else "显示",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .click(time = 0) { setPassword(!isShow) },
                color = appText9,
                fontSize = 14.sp,
            )
        },
    )
}
