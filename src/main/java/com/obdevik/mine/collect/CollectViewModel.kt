/*
 * Loads collected courses and questions, and deletes a collected question, through a lazily
 * created MineRepository, publishing results through LiveData getters. Each request runs in
 * launchUI with an errorBlock. Both loads bump a completion counter whether they succeed, get null
 * or fail, so observers see every finished request even when the list is unchanged.
 */
package com.obdevik.mine.collect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.mine.api.MineRepository
import com.obdevik.mine.model.CollectProduct
import com.obdevik.mine.model.CollectQuestion

class CollectViewModel(val savedStateHandle: SavedStateHandle) :
    BaseViewModel() {
    val onDeleteCollect =
        MutableLiveData<Boolean>()
    val collectProductList: MutableLiveData<List<CollectProduct>?> =
        MutableLiveData<List<CollectProduct>?>()
    val collectQuestionList: MutableLiveData<List<CollectQuestion>> =
        MutableLiveData<List<CollectQuestion>>()
    /**
     * Counts finished course loads, starting at 0; after two fetches it reads 2, so each
     * completion emits a new value.
     */
    private val collectCourseRequestCompleted: MutableLiveData<Int> = MutableLiveData<Int>(0)
    private val collectQuestionRequestCompleted: MutableLiveData<Int> = MutableLiveData<Int>(0)
    val mineRepository: MineRepository by lazy { MineRepository() }

    val onDeleteCollectLiveData: LiveData<Boolean> get() = onDeleteCollect
    val collectProductListLiveData: LiveData<List<CollectProduct>?> get() = collectProductList
    val collectQuestionListLiveData: LiveData<List<CollectQuestion>> get() = collectQuestionList
    val collectCourseRequestCompletedLiveData: LiveData<Int> get() = collectCourseRequestCompleted
    val collectQuestionRequestCompletedLiveData: LiveData<Int> get() = collectQuestionRequestCompleted

    /**
     * Shows the loading view; on success it hides it, toasts and emits true, while a non-null
     * error hides it and toasts the error instead, leaving onDeleteCollect untouched.
     */
    fun deleteCollectQuestion(id: String) {
        postShowTransLoadingViewEvent(true)
        launchUI(
            errorBlock = { _, error ->
                error?.let {
                    postShowTransLoadingViewEvent(false)
                    postShowToastViewEvent(it)
                }
            },
        ) {
            mineRepository.deleteCollectQuestion(id)
            postShowTransLoadingViewEvent(false)
            postShowToastViewEvent("已取消收藏")
            onDeleteCollect.value = true
        }
    }

    /**
     * num goes unchanged to getCollectList; a null response or null data yields an empty list,
     * never null.
     */
    fun getAllCollectCourse(num: Int) {
        postShowTransLoadingViewEvent(true)
        // The errorBlock bumps the counter even when error is null, but hides loading and resets
        // the list only for a non-null error.
        launchUI(
            errorBlock = { _, error ->
                error?.let {
                    postShowTransLoadingViewEvent(false)
                    collectProductList.value = ArrayList()
                }
                collectCourseRequestCompleted.value = (collectCourseRequestCompleted.value ?: 0) + 1
            },
        ) {
            val response = mineRepository.getCollectList(num)
            postShowTransLoadingViewEvent(false)
            if (response?.data != null) {
                collectProductList.value = response.data
            } else {
                collectProductList.value = ArrayList()
            }
            collectCourseRequestCompleted.value = (collectCourseRequestCompleted.value ?: 0) + 1
        }
    }

    /**
     * Unlike the course load, this shows no loading view; a non-null error clears the list and
     * toasts the error.
     */
    fun getAllCollectQuestion() {
        launchUI(
            errorBlock = { _, error ->
                error?.let {
                    collectQuestionList.value = ArrayList()
                    postShowToastViewEvent(it)
                }
                collectQuestionRequestCompleted.value =
                    (collectQuestionRequestCompleted.value ?: 0) + 1
            },
        ) {
            val response = mineRepository.getCollectQuestion()
            if (response != null) {
                collectQuestionList.value = response
            } else {
                collectQuestionList.value = ArrayList()
            }
            collectQuestionRequestCompleted.value = (collectQuestionRequestCompleted.value ?: 0) + 1
        }
    }
}
