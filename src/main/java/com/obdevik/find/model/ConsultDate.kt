/*
 * Holds a serializable code and name pair, both empty strings by default.
 */
package com.obdevik.find.model

import java.io.Serializable

data class ConsultDate(
    var code: String = "",
    var name: String = ""
) : Serializable
