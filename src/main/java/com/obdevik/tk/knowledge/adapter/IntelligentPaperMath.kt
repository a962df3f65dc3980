/*
 * Holds a title, message, resource id, type and selection flag, each with a default.
 */
package com.obdevik.tk.knowledge.adapter

data class IntelligentPaperMath(
    var title: String ="",
    var message: String = "",
    var res:Int=0,
    var type:Int=1,
    var select: Boolean =false
)
