/*
 * Sealed page load states: loading, success, or an error carrying a message.
 */
package com.ixnotix.compose.view

/**
 * 页面状态密封类
 *
 */
sealed class LoadState {
    object Loading : LoadState()
    object Success : LoadState()
    data class Error(val message: String) : LoadState()
}
