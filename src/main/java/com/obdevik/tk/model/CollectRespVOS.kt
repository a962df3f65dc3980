/*
 * Serializable record of a question id, business and model fields, type, year and collected flag.
 */
package com.obdevik.tk.model

import java.io.Serializable

data class CollectRespVOS(
    var businessId: String = "",
    var businessName: String = "",
    var isCollected: Int = 0,
    var modelId: String = "",
    var questionId: Int = 0,
    var type: Int = 0,
    var year: Int = 0
) : Serializable
