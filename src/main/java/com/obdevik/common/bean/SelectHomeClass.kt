/*
 * Holds one selectable home category entry: its id, display name and selection flag.
 */
package com.obdevik.common.bean

import androidx.annotation.Keep

@Keep
data class SelectHomeClass(
    var recommendId: Int = 0,
    var isSelect: Boolean = false,
    var name: String = "",
)
