/*
 * Bundles four integer lists, each empty by default, into one Serializable data class.
 */
package com.obdevik.common.bean

import java.io.Serializable

data class KnowLedgeReqVO(
    var difficultTypes: List<Int> = arrayListOf(),
    var disciplineIds: List<Int> = arrayListOf(),
    var knowledgeIds: List<Int> = arrayListOf(),
    var questionTypes: List<Int> = arrayListOf(),
) : Serializable {

}
