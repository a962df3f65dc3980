/*
 * Mutable, Serializable record pairing a paper's id, name, years and selection flag with its
 * questions.
 */
package com.obdevik.tk.model

import java.io.Serializable

data class RealQuestionList(
    var paperId: Int = 0,
    var paperName: String = "",
    var years: Int = 0,
    var isSelect: Boolean = false,
    var questions: MutableList<RealQuestionInfo> = mutableListOf<RealQuestionInfo>()
): Serializable {
}
