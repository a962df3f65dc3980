/*
 * Wraps a delete callback as a no-argument function that forwards each call unchanged.
 */
package com.obdevik.download.manager

private class DownLoadBottomViewDeleteAction(private val onDelete: () -> Unit) : () -> Unit {

    override fun invoke() {
        onDelete.invoke()
    }
}
