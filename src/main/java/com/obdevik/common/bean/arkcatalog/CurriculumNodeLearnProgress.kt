/*
 * Holds three progress figures as doubles, each starting at zero.
 */
package com.obdevik.common.bean.arkcatalog

data class CurriculumNodeLearnProgress(
    var learnProgress: Double = 0.0, // 总进度
    var postLearnProgress: Double = 0.0, // 后进度
    var preLearnProgress: Double = 0.0, // 前进度
)
