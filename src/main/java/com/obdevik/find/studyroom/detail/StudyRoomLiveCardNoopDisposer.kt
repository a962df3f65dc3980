/*
 * Effect result whose disposal does nothing, for effects with nothing to release.
 */
package com.obdevik.find.studyroom.detail

import androidx.compose.runtime.DisposableEffectResult

private class StudyRoomLiveCardNoopDisposer : DisposableEffectResult {
    override fun dispose() = Unit
}
