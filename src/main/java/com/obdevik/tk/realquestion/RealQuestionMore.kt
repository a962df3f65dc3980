/*
 * Mutable list entry pairing a display name with a selection flag.
 */
package com.obdevik.tk.realquestion

data class RealQuestionMore(
    var isSelect:Boolean = false,
    var name:String=""
)
