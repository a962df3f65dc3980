/*
 * Serializable record pairing optionKey with optionValue, plus questionId and type, all defaulted.
 */
package com.obdevik.tk.model

import java.io.Serializable

data class OptionInfo(
    var id: Int = 0,
    var optionKey: String = "",
    var optionValue: String = "",
    var questionId: Int = 0,
    var type: Int = 0
): Serializable
