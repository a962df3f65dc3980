/*
 * Wraps one EBookBottomType as a row item for EBookBottomAdapter.
 */
package com.obdevik.ark.book.main.view

data class EBookBottom(
    var type: EBookBottomType
)
