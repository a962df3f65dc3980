/*
 * Loads an exam analysis for an answer id through CourseRepository and publishes its weakness and
 * ability reports as LiveData. A transparent loading overlay is shown during the request. The
 * loaded analysis is also copied into a companion field that every instance and any other caller
 * share.
 */
package com.obdevik.ark.analysis

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obdevik.ark.course.CourseRepository
import com.obdevik.ark.model.exam.AbilityReport
import com.obdevik.ark.model.exam.ExamAnalysis
import com.obdevik.ark.model.exam.WeaknessReport
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel

class AcademicAnalysisViewModel : BaseViewModel() {
    val courseRepository by lazy {
        CourseRepository()
    }

    companion object {
        //用于记录最近一次查询的结果
        var examAnalysis: ExamAnalysis = ExamAnalysis()
    }

    private val _examAnalysis = MutableLiveData<ExamAnalysis>()
    val examAnalysis: LiveData<ExamAnalysis> get() = _examAnalysis

    private val _weaknessReportList = MutableLiveData<List<WeaknessReport>>()
    val weaknessReportList: LiveData<List<WeaknessReport>> = _weaknessReportList

    private val _abilityReportList = MutableLiveData<List<AbilityReport>>()
    val abilityReportList: LiveData<List<AbilityReport>> = _abilityReportList

    fun getQuestionBankExamAnalysis(answerId: Int) {
        postShowTransLoadingViewEvent(true)
        // The error callback only hides the loading overlay, so a failed request leaves the
        // earlier lists and companion value in place.
        launchUI({ t, isConnected ->
            postShowTransLoadingViewEvent(false)
        }, {
            val examAnalysis = courseRepository.getQuestionBankExamAnalysis(answerId)
            postShowTransLoadingViewEvent(false)
            // A null result also changes nothing: the companion field and both lists keep their
            // previous values.
            examAnalysis?.let {
                Companion.examAnalysis = it
                _weaknessReportList.value = it.weaknessReportVO
                _abilityReportList.value = it.abilityReportVOs
            }
        })
    }
}
