/*
 * Callback that receives, as an index, which clickable span was tapped.
 */
package com.obdevik.common.utils

interface SpanClickListener {
    fun onClick(pos: Int)
}
