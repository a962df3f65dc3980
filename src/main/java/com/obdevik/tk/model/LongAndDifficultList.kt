/*
 * Serializable record of three strings plus an isExpand flag that defaults to false.
 */
package com.obdevik.tk.model

import java.io.Serializable

data class LongAndDifficultList(
    var content: String = "",
    var sentence: String = "",
    var translate: String = "",
    var isExpand:Boolean = false
):Serializable
