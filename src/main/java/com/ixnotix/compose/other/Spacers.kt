package com.ixnotix.compose.other

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The Int is taken as dp, so HorizontalSpace(8) equals HorizontalSpace(8.dp).
 */
@Composable
fun HorizontalSpace(dp: Int) {
    Spacer(modifier = Modifier.width(dp.dp))
}

@Composable
fun HorizontalSpace(dp: Dp) {
    Spacer(modifier = Modifier.width(dp))
}


/**
 * The Int is taken as dp, so VerticalSpace(8) equals VerticalSpace(8.dp). Some screens name it
 * h, height or value.
 */
@Composable
fun VerticalSpace(dp: Int = 0, h: Int? = null, height: Int? = null, value: Int? = null) {
    Spacer(modifier = Modifier.height((h ?: height ?: value ?: dp).dp))
}

@Composable
fun VerticalSpace(dp: Dp) {
    Spacer(modifier = Modifier.height(dp))
}
