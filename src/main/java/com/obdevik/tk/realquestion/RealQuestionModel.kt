/*
 * Fetches paper-year lists and home-tab data from QuestionBankRepository and publishes them
 * through MutableLiveData, which views read through read-only LiveData getters. Each call shows
 * the transparent loading view first. Both lambdas passed to launchUI hide it again, so the
 * overlay is cleared on either path.
 */
package com.obdevik.tk.realquestion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.tk.api.QuestionBankRepository
import com.obdevik.tk.model.QuestionBankHomeTab
import com.obdevik.tk.model.QuestionBankPaperYear

class RealQuestionModel(
    val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    val questionBankRepository by lazy { QuestionBankRepository() }

    val tkQuestionBankPaperYearList = MutableLiveData<List<QuestionBankPaperYear>>()

    val tkQuestionBankPaperYearListLiveData: LiveData<List<QuestionBankPaperYear>>
        get() {
            return tkQuestionBankPaperYearList
        }


    val refreshHomeTab = MutableLiveData<QuestionBankHomeTab>()

    val refreshHomeTabLiveData: LiveData<QuestionBankHomeTab>
        get() {
            return refreshHomeTab
        }


    fun getQuestionBankPaperYearList(
        modelId: Int,
        tabId: Int,
        pageNum:Int,
        name:String = "",
        ) {
        // Only page 1 shows the overlay; later pages load without it, though both paths still post
        // a hide event.
        if (pageNum == 1)
            postShowTransLoadingViewEvent(true)
        launchUI({ _, msg ->
            if (msg != null) {
                postShowToastViewEvent(msg)
            }
            postShowTransLoadingViewEvent(false)
            // Publishing an empty list here means observers still receive a value when this lambda
            // runs.
            tkQuestionBankPaperYearList.value = arrayListOf()
        }, {
            // The repository takes name before pageNum, unlike this method's parameter order.
            val data = questionBankRepository.getQuestionBankPaperYearList(modelId, tabId,name ,pageNum)
            // A null response and an empty data list both publish an empty list.
            if (data != null && data.data.isNotEmpty()) {
                tkQuestionBankPaperYearList.value = data.data
            } else {
                tkQuestionBankPaperYearList.value = arrayListOf()
            }
            postShowTransLoadingViewEvent(false)
        })

    }
    fun refreshQuestionBankHomeTab(
        id: Int
    ) {
        // Logged-out users trigger no request and no loading view.
        if (!UserInfoHolder.isUserLogin()) {
            return
        }
        postShowTransLoadingViewEvent(true)
        launchUI({ _, msg ->
            if (msg != null) {
                postShowToastViewEvent(msg)
            }
            postShowTransLoadingViewEvent(false)

        }, {
            val data = questionBankRepository.getQuestionBankHomeTabNew(id)
            postShowTransLoadingViewEvent(false)
            refreshHomeTab.value=data
        })
    }
}
