/*
 * Calendar model that adds study-time statistics, a combined statistics-plus-calendar load and
 * setting the exam type.
 */
package com.obdevik.ark.model.interf

import com.obdevik.common.base.view.IBaseView

interface IStudyModel<V : IBaseView> : ICourseCalendarModel<V> {
    fun getStudyTimeStatistics()
    /**
     * Takes the same string date range as the calendar queries.
     */
    fun getTimeStatisticsAndCalendar(startDate: String, endDate: String)
    fun setExamType(examType: Int)
}
