/*
 * Serializable holder of two names, a per-question score and two question counts, all defaulting
 * to empty or zero.
 */
package com.obdevik.tk.model

import java.io.Serializable

data class TkMakeQuestionStart(
    var name: String = "",
    var partName: String = "",
    var eachQuestionScore: Double = 0.0,
    var totalQuestionNum: Int = 0,
    var questionNum: Int = 0
): Serializable {

}
