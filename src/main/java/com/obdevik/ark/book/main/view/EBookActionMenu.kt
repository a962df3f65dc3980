/*
 * Pairs a menu entry's label with its icon's resource id.
 */
package com.obdevik.ark.book.main.view

data class EBookActionMenu(
    var name: String, var res: Int
)
