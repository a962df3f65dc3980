/*
 * Pairs a catalog node with its depth, as produced by flattenTree.
 */
package com.obdevik.ark.book.studycatalog

import com.obdevik.ark.model.book.EBookCatalog

data class VisibleNode(
    val node: EBookCatalog,
    val level: Int
)
