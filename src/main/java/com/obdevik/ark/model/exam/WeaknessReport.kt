/*
 * Scores one exam part and lists its knowledge points' correct ratios.
 */
package com.obdevik.ark.model.exam

data class WeaknessReport(
    var analysisKnowledgeVOS: List<AnalysisKnowledge> = mutableListOf(),
    var isVideo: Int=0,
    var partId: Int=0,
    var partName: String="",
    var totalScore: Double=0.0,
    var userScore: Double=0.0
)
