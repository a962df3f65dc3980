/*
 * Holds the state of one request for a subject's special-practice paper list.
 * postQuestionBankRealQuestionList shows a loading overlay and asks QuestionBankRepository for the
 * list inside launchUI. It then hides the overlay and pushes the result into
 * onRealQuestionListSuccess, or an empty list after a toast. Views observe that holder through the
 * read-only onRealQuestionListSuccessLiveData.
 */
package com.obdevik.tk.readwirte

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.tk.api.QuestionBankRepository
import com.obdevik.tk.model.RealQuestionList

class ReadAndWriteSpecialModel(state: SavedStateHandle) : BaseViewModel() {

    companion object {
        //专项类型 0表示阅读，1表示写作
        val READ_SPECIAL = 0
        val WRITE_SPECIAL = 1
    }

    val onRealQuestionListSuccess = MutableLiveData<List<RealQuestionList>>()
    /**
     * Read-only view of the same holder, so observers cannot post values into it themselves.
     */
    val onRealQuestionListSuccessLiveData: LiveData<List<RealQuestionList>> get() = onRealQuestionListSuccess

    val questionBankRepository by lazy { QuestionBankRepository() }

    /**
     * ArK题库 获取专项真题列表，失败时发布空列表
     */
    fun postQuestionBankRealQuestionList(subjectId: Int, specialType: Int) {
        postShowTransLoadingViewEvent(true)
        launchUI(
            { _, msg ->
                msg?.let {
                    postShowToastViewEvent(it)
                }
                postShowTransLoadingViewEvent(false)
                // Posting an empty list on the failure path means observers receive a value on
                // both paths and are not left waiting on the overlay.
                onRealQuestionListSuccess.value = arrayListOf()
            }, {
                val list: List<RealQuestionList> =
                    questionBankRepository.postQuestionBankRealQuestionList(subjectId, specialType)
                postShowTransLoadingViewEvent(false)
                onRealQuestionListSuccess.value = list
            }
        )
    }
}
