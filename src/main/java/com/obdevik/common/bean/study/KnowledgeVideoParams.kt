/*
 * Carries an exam ID and its knowledge IDs as a Serializable value; the ID list defaults to empty.
 */
package com.obdevik.common.bean.study

import java.io.Serializable

data class KnowledgeVideoParams(
    var examId: Int = 0,
    var knowledgeIds: List<Int> = mutableListOf(),
) : Serializable
