/*
 * Holds one reusable composable lambda, scoped to a lazy list item, that draws a fixed centered
 * caption as a full-width text row. It has 14 sp text and 2 dp of padding above and 6 dp below.
 */
@file:Suppress("FunctionName", "ObjectPropertyName")

package com.obdevik.find.studyroom.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsStudyRoomDetailDialogsKt {
    /**
     * As a LazyItemScope extension it can be handed directly to a LazyColumn or LazyRow item slot.
     * The color 0xFFAAAAAA is ARGB, so the FF alpha makes it an opaque light grey.
     */
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        androidx.compose.material.Text(
            text = "仅展示前50位用户",
            modifier = Modifier.Companion.fillMaxWidth().padding(start = 0.dp, top = 2.dp, end = 0.dp, bottom = 6.dp),
            color = androidx.compose.ui.graphics.Color(0xFFAAAAAA),
            fontSize = 14.sp,
            textAlign = androidx.compose.ui.text.style.TextAlign.Companion.Center,
        )
    }
}
