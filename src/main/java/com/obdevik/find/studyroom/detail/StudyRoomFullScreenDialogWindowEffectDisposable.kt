/*
 * Serves as a DisposableEffect result whose dispose call does nothing.
 */
package com.obdevik.find.studyroom.detail

import androidx.compose.runtime.DisposableEffectResult

class StudyRoomFullScreenDialogWindowEffectDisposable : DisposableEffectResult {
    override fun dispose() = Unit
}
