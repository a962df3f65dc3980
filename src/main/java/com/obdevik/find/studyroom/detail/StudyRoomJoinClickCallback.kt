/*
 * Handles a join click's result: an opened live page marks the card as waiting for that page to
 * return, and otherwise the in-card player is enabled and shown as loading.
 */
package com.obdevik.find.studyroom.detail

import androidx.compose.runtime.MutableState

private class StudyRoomJoinClickCallback(
    private val awaitingLivePageReturnState: MutableState<Boolean>,
    private val playerEnabledState: MutableState<Boolean>,
    private val playStateState: MutableState<LiveCardPlayState>,
    private val retryKeyState: MutableState<Int>
) : (Boolean) -> Unit {
    override fun invoke(openedLivePage: Boolean) {
        if (openedLivePage) {
            awaitingLivePageReturnState.value = true
        } else {
            playerEnabledState.value = true
            playStateState.value = LiveCardPlayState.LOADING
            // Each call raises the key, for example from 3 to 4, so anything keyed on it sees a
            // new value.
            retryKeyState.value++
        }
    }
}
