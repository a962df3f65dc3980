/*
 * Serializable pairing of an exam field id with a mutable list of integer values.
 */
package com.obdevik.common.bean.preintention

import java.io.Serializable

data class ExamField(
        var examFieldId: Int = 0,
        var examFieldValue: MutableList<Int> = arrayListOf()
) : Serializable
