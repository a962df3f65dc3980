/*
 * Binds one URL to a String callback so it can be called without arguments.
 */
package com.obdevik.common.ui.imagepreview

internal class LongClickUrlAction(
    private val onLongClick: (String) -> Unit,
    private val url: String,
) : () -> Unit {
    override fun invoke() {
        onLongClick(url)
    }
}
