/*
 * Serializable holder of an answer string, a serial number and flags.
 */
package com.obdevik.tk.model

import java.io.Serializable

data class BlanksResult(
    var blanksResulFlag: Int = 0,
    var serialNo: Int = 0,
    var resultFlag: Int = 0,
    var userBlankAnswer: String = ""
) : Serializable
