/*
 * Declares eight callbacks, one for each label group named by its method, and each one receives
 * the tapped ExamLabelTree together with its position in the list.
 */
package com.obdevik.mine.preintention.exam.info

import com.obdevik.common.bean.preintention.ExamLabelTree

interface IExamPreparationIntentionDetailListener {
    fun onTargetUniversity(item: ExamLabelTree, position: Int)

    fun onKaoYanTestSeason(item: ExamLabelTree, position: Int)

    fun onKaoYanTestForm(item: ExamLabelTree, position: Int)

    fun onKaoYanTestCategory(item: ExamLabelTree, position: Int)

    fun onKaoYanTestSpecialized(item: ExamLabelTree, position: Int)

    fun onOtherTestCategory(item: ExamLabelTree, position: Int)

    fun onGraduationYear(item: ExamLabelTree, position: Int)

    fun onExamProvince(item: ExamLabelTree, position: Int)
}
