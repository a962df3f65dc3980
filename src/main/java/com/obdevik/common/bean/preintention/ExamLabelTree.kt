/*
 * Holds one node of a recursive label tree, where each node can nest further nodes in its child
 * list and in several category lists of the same type. The stage lists hold ExamStage entries
 * instead. The whole class is Serializable.
 */
package com.obdevik.common.bean.preintention

import com.obdevik.common.bean.login.TargetUniversity
import java.io.Serializable

/**
 * Eight fields have no defaults (choose, company, contentMust, contentType, type, show, id and
 * parentId), so every caller must pass them. Java serialization follows each nested list, so
 * writing a root node writes the whole subtree.
 */
data class ExamLabelTree(
    var childLabelTreeVOList: MutableList<ExamLabelTree> = mutableListOf(),
    var choose: Boolean,
    var company: Int,
    var contentMust: Int,
    var contentType: Int,
    var type: Int,
    var show: Int,
    var id: Int,
    var parentId: Int,
    var name: String = "",
    var learnStage: MutableList<ExamStage> = mutableListOf(),
    var readyExam: MutableList<ExamStage> = mutableListOf(),
    var beAgainList: MutableList<ExamStage> = mutableListOf(),
    var testSeason: MutableList<ExamLabelTree> = mutableListOf(),
    var testForm: MutableList<ExamLabelTree> = mutableListOf(),
    var testCategory: MutableList<ExamLabelTree> = mutableListOf(),
    var testSpecialized: MutableList<ExamLabelTree> = mutableListOf(),
    var targetUniversity: MutableList<TargetUniversity> = mutableListOf(),
    var testGraduationYear: MutableList<ExamLabelTree> = mutableListOf(),
    var testExamProvince: MutableList<ExamLabelTree> = mutableListOf()
) : Serializable
