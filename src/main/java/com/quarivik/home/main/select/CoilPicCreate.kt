package com.quarivik.home.main.select

import androidx.annotation.DrawableRes
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * Network picture loaded with Coil: [placeholder] shows while loading and when the load fails,
 * corners rounded by [radius] given as text such as "5dp".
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
        model = url,
        contentDescription = null,
        placeholder = painterResource(placeholder),
        error = painterResource(placeholder),
        contentScale = ContentScale.Crop,
        modifier = modifier.clip(RoundedCornerShape(corner.dp))
    )
}
