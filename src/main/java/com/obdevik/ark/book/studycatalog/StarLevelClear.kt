/*
 * Callback that forwards each invocation to the supplied clear handler.
 */
package com.obdevik.ark.book.studycatalog

/** 清除选择 */
internal class StarLevelClear(
    private val onClear: () -> Unit,
): () -> Unit {
    override fun invoke() {
        onClear()
    }
}
