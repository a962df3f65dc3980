/*
 * Calendar view extended with the exam type that was set and study time statistics.
 */
package com.obdevik.ark.view.interf

import com.obdevik.common.bean.study.StudyTimeStatisticsInfo

interface IStudyView : ICourseCalendarView {

    fun onSetExamTypeSuccess(examType: Int)

    fun onStudyTimeStatisticsSuccess(studyTimeStatisticsInfo: StudyTimeStatisticsInfo)

}
