/*
 * Pairs a knowledge point's id and name with its correct ratio.
 */
package com.obdevik.ark.model.exam

data class AnalysisKnowledge(
    var correctRatio: Double=0.0,
    var knowledgeId: Int=0,
    var knowledgeName: String=""
)
