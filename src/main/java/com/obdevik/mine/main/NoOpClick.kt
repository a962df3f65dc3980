package com.obdevik.mine.main

/**
 * Shared handler that does nothing, for callers that need a click action.
 */
private object NoOpClick : () -> Unit {
    override fun invoke() = Unit
}
