/*
 * Loads two lists of subjects and saves a user's chosen subjects through one repository,
 * publishing each result through a mutable LiveData with a read-only view beside it. Each method
 * runs its request through launchUI. On error it shows any message as a toast and publishes an
 * empty list or false, so observers always get a value. The save and the parent-id load show a
 * loading view before the request and hide it on both paths.
 */
package com.obdevik.tk.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.tk.api.QuestionBankRepository
import com.obdevik.tk.model.QuestionBankHomeSelectSubject
import com.obdevik.tk.model.QuestionBankHomeUserSubject

class ArkTkAddModel(state: SavedStateHandle) : BaseViewModel() {

    val savedStateHandle: SavedStateHandle = state

    /**
     * The repository is created on the first request, not when the view model is built.
     */
    val questionBankRepository by lazy {
        QuestionBankRepository()
    }

    val homeUserSelectList = MutableLiveData<List<QuestionBankHomeUserSubject>>()
    val homeUserSelectListLiveData: LiveData<List<QuestionBankHomeUserSubject>>
        get() = homeUserSelectList

    val userSubjectList = MutableLiveData<List<QuestionBankHomeSelectSubject>>()
    val userSubjectListLiveData: LiveData<List<QuestionBankHomeSelectSubject>>
        get() = userSubjectList

    val saveSelectSuccess = MutableLiveData<Boolean>()
    val saveSelectSuccessLiveData: LiveData<Boolean>
        get() = saveSelectSuccess

    fun postQuestionBankUserSubject(selectList: List<QuestionBankHomeUserSubject>) {
        postShowTransLoadingViewEvent(true)
        launchUI(error = { _, msg ->
            msg?.let { postShowToastViewEvent(it) }
            saveSelectSuccess.value = false
            postShowTransLoadingViewEvent(false)
        }) {
            questionBankRepository.postQuestionBankUserSubject(selectList = selectList)
            // Set to true only after the repository call returns without throwing; the error block
            // sets false instead.
            saveSelectSuccess.value = true
            postShowTransLoadingViewEvent(false)
        }
    }

    fun getQuestionBankUserSubjectList(parentId: Int){
        postShowTransLoadingViewEvent(true)
        launchUI(error = { _, msg ->
            msg?.let {
                postShowToastViewEvent(it)
            }
            userSubjectList.value = mutableListOf()
            postShowTransLoadingViewEvent(false)
        }) {
            val list = questionBankRepository.getQuestionBankUserSubjectList(parentId = parentId)
            postShowTransLoadingViewEvent(false)
            // A null result is published as an empty list, so observers never receive null.
            if (list != null) {
                userSubjectList.value = list
            } else {
                userSubjectList.value = mutableListOf()
            }
        }
    }

    /**
     * Unlike the other two requests, this one never shows or hides the loading view.
     */
    fun getQuestionBankUserSubjectChoiceList() {
        launchUI(error = { _, msg ->
            msg?.let {
                postShowToastViewEvent(it)
            }
            homeUserSelectList.value = mutableListOf()
        }) {
            val list = questionBankRepository.getQuestionBankUserSubjectChoiceList()
            if (list != null) {
                homeUserSelectList.value = list
            } else {
                homeUserSelectList.value = mutableListOf()
            }
        }
    }
}
