/*
 * Holds the wrong-question data for the error screens. Each request method runs a repository call
 * inside launchUI and writes the result into a MutableLiveData. The UI reads that result through
 * the matching read-only LiveData getter. On failure, statistics keep their old value, while the
 * question list is reset to empty.
 */
package com.obdevik.tk.error

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.tk.TkConstants
import com.obdevik.tk.api.QuestionBankRepository
import com.obdevik.tk.model.QuestionBankErrorInfo
import com.obdevik.tk.model.QuestionBankStatistics

class TkErrorModel(state:SavedStateHandle): BaseViewModel() {
    /**
     * The repository is created on the first request, not when the view model is built.
     */
    val questionBankRepository by lazy { QuestionBankRepository() }
    val savedStateHandle: SavedStateHandle = state

    //错题统计
    val errorStatistics = MutableLiveData<QuestionBankStatistics>()
    val errorStatisticsLiveData: LiveData<QuestionBankStatistics> get() = errorStatistics

    //错题题目列表
    val errorQuestionsList = MutableLiveData<List<QuestionBankErrorInfo>>()
    val errorQuestionsListLiveData: LiveData<List<QuestionBankErrorInfo>> get() = errorQuestionsList

    /**
     * 下面是错题重做的请求
     */
    //获取错题统计
    fun getQuestionBankWrongStatistics(businessId: Int, modelId: Int, userProductId: Int) {
        // The failure callback ignores its code and message, so a failed request leaves
        // errorStatistics unchanged.
        launchUI({ _: Int, _: String? -> }, {
            val questionBankStatisticsResponseData = questionBankRepository.getQuestionBankWrongStatistics(
            businessId, modelId, userProductId)
            // A null response also keeps the previous statistics.
            if (questionBankStatisticsResponseData != null) {
                errorStatistics.value = questionBankStatisticsResponseData!!
            }
        })
    }

    //获取错题题目
    fun getQuestionBankQuestionBook(businessLine:Int,filterType:Int=0,moduleId:String,pageNum:Int,questionType:Int,userProductId:Int) {
        // On failure an empty list is published, so observers clear their list rather than keep
        // old questions.
        launchUI({ _: Int, _: String? ->
            errorQuestionsList.value = arrayListOf()
        }, {
            // 每页固定20条
            val questionBankErrorInfoResponseData = questionBankRepository.getQuestionBankQuestionBook(businessLine,filterType,moduleId,pageNum,TkConstants.PAGE_SIZE,questionType,userProductId)
            if (questionBankErrorInfoResponseData != null) {
                // Only the response's data field is published, replacing rather than appending to
                // the earlier page.
                errorQuestionsList.value = questionBankErrorInfoResponseData!!.data
            } else {
                errorQuestionsList.value = arrayListOf()
            }
        })
    }

}
