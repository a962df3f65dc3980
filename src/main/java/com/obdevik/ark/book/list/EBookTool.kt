/*
 * Pairs a tool's display name with a drawable resource id, both defaulting to empty or zero.
 */
package com.obdevik.ark.book.list

import androidx.annotation.DrawableRes

class EBookTool(
    val name: String = "",
    @DrawableRes val res: Int  = 0,
)
