/*
 * Pairs an error category name with whether it is currently selected.
 */
package com.obdevik.tk.adapter

data class TkErrorType(
        var name: String = "",
        var select: Boolean = false
)
