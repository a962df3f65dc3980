/*
 * Ties an exam answer's identifiers to its ability and weakness report lists.
 */
package com.obdevik.ark.model.exam

/**
 * Both report lists default to empty, never null.
 */
data class ExamAnalysis(
    var analysisStatus: Int=0,
    var answerId: Int=0,
    var answerReportId: Int=0,
    var examId: Int=0,
    var userProductId: Int=0,
    var curriculumId: Int=0,
    var productId: Int=0,
    var productSkuId: Int=0,
    var abilityReportVOs: List<AbilityReport> = mutableListOf(),
    var weaknessReportVO: List<WeaknessReport> = mutableListOf()
)
