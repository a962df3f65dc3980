package com.obdevik.find.studyroom.detail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

// Body of the AnimatedVisibility that wraps the dialog: it only shows the given content.
internal fun animatedStudyRoomDialogContent(
    content: @Composable () -> Unit,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    content()
}
