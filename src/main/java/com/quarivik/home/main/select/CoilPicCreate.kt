package com.quarivik.home.main.select

import androidx.annotation.DrawableRes
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * Network picture loaded with Coil: the [placeholder] drawable shows while loading and when the
 * load fails, corners rounded by [radius] given as text such as "5dp".
 */
@Composable
fun CoilPicCreate(
    url: String?,
    @DrawableRes placeholder: Int,
    radius: String,
    modifier: Modifier = Modifier
) {
    val corner = radius.removeSuffix("dp").trim().toFloatOrNull() ?: 0f
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .placeholder(placeholder)
            .error(placeholder)
            .build(),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = modifier.clip(RoundedCornerShape(corner.dp))
    )
}
