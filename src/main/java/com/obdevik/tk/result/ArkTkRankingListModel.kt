/*
 * Fetches a ranking list and a daily sign-in chart through a lazily created repository, and
 * publishes each result into its own LiveData pair. Each fetch runs inside launchUI. A null
 * response leaves the value already published in place, so observers get no update.
 */
package com.obdevik.tk.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.tk.api.QuestionBankRepository
import com.obdevik.tk.model.DailySignatureChart
import com.obdevik.tk.model.QuestionBankRankingListRoot

class ArkTkRankingListModel(val savedStateHandle: SavedStateHandle) : BaseViewModel() {

    val questionBankRepository: QuestionBankRepository by lazy {
        QuestionBankRepository()
    }

    /**
     * The mutable backing field is public, but views should observe the read-only getter below,
     * which returns this same instance.
     */
    val questionBankRankingListRoot: MutableLiveData<QuestionBankRankingListRoot> = MutableLiveData()

    val questionBankRankingListRootLiveData: LiveData<QuestionBankRankingListRoot>
        get() = questionBankRankingListRoot


    val dailySignatureChart: MutableLiveData<DailySignatureChart> = MutableLiveData()

    val dailySignatureChartLiveData: LiveData<DailySignatureChart>
        get() = dailySignatureChart


    fun getQuestionReportKnowledge(id: Int, businessLine: Int) {
        // The error handler is empty, so a failed request changes no state here.
        launchUI({ _, _ -> }) {
            // The repository takes the business line first, so the two arguments are passed in the
            // reverse of this method's order.
            val value = questionBankRepository.getAnswerCurriculumStatisticsPaperRankInfo(businessLine, id)
            if (value != null) {
                questionBankRankingListRoot.value = value
            }
        }
    }

    fun getSignInManage() {
        postShowTransLoadingViewEvent(true)
        // Hide the loading view on failure as well as on success
        launchUI({ _, _ ->
            postShowTransLoadingViewEvent(false)
        }) {
            val value = questionBankRepository.getSignInManage()
            // The loading view is hidden before the null check, so a null result also clears it.
            postShowTransLoadingViewEvent(false)
            if (value != null) {
                dailySignatureChart.value = value
            }
        }
    }

}
