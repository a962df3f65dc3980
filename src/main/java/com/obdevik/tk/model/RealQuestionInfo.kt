/*
 * Mutable record of Int codes and text, marked Serializable so Java object serialization can write
 * it.
 */
package com.obdevik.tk.model

import java.io.Serializable

data class RealQuestionInfo(
    var classificationCode: Int = 0,
    var disciplineId: Int = 0,
    var id: Int = 0,
    var years: Int = 0,
    var mainContent: String = "",
    var questionType: Int = 0,
    var questionTypeName: String = ""
):Serializable
