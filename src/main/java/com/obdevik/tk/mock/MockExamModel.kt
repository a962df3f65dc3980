/*
 * Holds the mock-exam screen state: it loads a page of exams, books an exam and fetches one exam's
 * status, each through QuestionBankRepository inside launchUI. Results are published through three
 * MutableLiveData fields, each exposed read-only. Both the success and error lambdas post a value
 * and hide the loading overlay. The error lambda also shows the message as a toast, so observers
 * get a value on failure too.
 */
package com.obdevik.tk.mock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.tk.api.QuestionBankRepository
import com.obdevik.tk.model.QuestionMockExam

class MockExamModel(val savedStateHandle: SavedStateHandle) : BaseViewModel() {

    /**
     * The repository is created on first use, not when the view model is built.
     */
    val questionBankRepository by lazy { QuestionBankRepository() }

    val tkQuestionMockExamList = MutableLiveData<List<QuestionMockExam>>()
    val tkQuestionMockExamListLiveData: LiveData<List<QuestionMockExam>> get() = tkQuestionMockExamList

    val tkQuestionMockExamSubscribe = MutableLiveData<Int>()
    val tkQuestionMockExamSubscribeLiveData: LiveData<Int> get() = tkQuestionMockExamSubscribe

    val tkQuestionMockExamState = MutableLiveData<QuestionMockExam>()
    val tkQuestionMockExamStateLiveData: LiveData<QuestionMockExam> get() = tkQuestionMockExamState

    fun getMockExamPageList(modelId: Int, pageNum: Int) {
        // Only the first page shows the loading overlay, so later pages load without it, while
        // both branches still post the hide event.
        if (pageNum == 1)
            postShowTransLoadingViewEvent(true)
        launchUI(
            { _, message ->
                if (message != null) postShowToastViewEvent(message)
                // On failure an empty list is posted, the same as an empty page, so observers can
                // tell the two apart only by the toast.
                tkQuestionMockExamList.value = arrayListOf<QuestionMockExam>()
                postShowTransLoadingViewEvent(false)
            }
        ) {
            val root = questionBankRepository.getMockExamPageList(modelId, pageNum)
            // A null root and null or empty data all end as an empty list.
            if (root != null && !root.data.isNullOrEmpty()) {
                tkQuestionMockExamList.value = root.data
            } else
                tkQuestionMockExamList.value = arrayListOf<QuestionMockExam>()
            postShowTransLoadingViewEvent(false)
        }
    }

    fun getMockExamSubscribe(examId: Int) {
        postShowTransLoadingViewEvent(true)
        launchUI(
            { _, message ->
                if (message != null) postShowToastViewEvent(message)
                // Failure posts 0 where success posts the requested exam id, so observers tell the
                // outcomes apart by value.
                tkQuestionMockExamSubscribe.value = 0
                postShowTransLoadingViewEvent(false)
            }
        ) {
            // The repository's return value is not used; the exam id itself is posted as the
            // result.
            questionBankRepository.getMockExamSubscribe(examId)
            tkQuestionMockExamSubscribe.value = examId
            postShowTransLoadingViewEvent(false)
        }
    }

    fun getMockExamStatus(examId: Int){
        postShowTransLoadingViewEvent(true)
        launchUI(
            { _, message ->
                if (message != null) postShowToastViewEvent(message)
                // Failure posts a default-constructed QuestionMockExam instead of leaving the
                // previous state.
                tkQuestionMockExamState.value = QuestionMockExam()
                postShowTransLoadingViewEvent(false)
            }
        ) {
            val root = questionBankRepository.getMockExamStatus(examId)
            tkQuestionMockExamState.value = root
            postShowTransLoadingViewEvent(false)
        }
    }
}
