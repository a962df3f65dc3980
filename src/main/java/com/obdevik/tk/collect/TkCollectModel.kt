/*
 * Loads data for the collect screens: getQuestionBankCollectFolderList puts a model's folders into
 * collectFolder, and getQuestionBankCollectInfoList puts one page of collected questions into
 * collectInfoList. Each method runs its repository call through launchUI and publishes results
 * through read-only LiveData, with an empty list published when the two-argument block runs.
 */
package com.obdevik.tk.collect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.tk.api.QuestionBankRepository
import com.obdevik.tk.model.QuestionBankCollectFolder
import com.obdevik.tk.model.QuestionBankErrorInfo

class TkCollectModel(val savedStateHandle: SavedStateHandle) : BaseViewModel() {
    /**
     * The repository is created on first use.
     */
    val questionBankRepository by lazy { QuestionBankRepository() }
    val collectFolder = MutableLiveData<List<QuestionBankCollectFolder>>()
    val collectFolderLiveData : LiveData<List<QuestionBankCollectFolder>> = collectFolder

    val collectInfoList = MutableLiveData<List<QuestionBankErrorInfo>>()
    val collectInfoListLiveData : LiveData<List<QuestionBankErrorInfo>> = collectInfoList

    /**
     * 获取收藏夹列表
     * @param modelId
     */
    fun getQuestionBankCollectFolderList(modelId: String) {
        // The loading view shown here is hidden on both paths, so each path has to end with
        // postShowTransLoadingViewEvent(false).
        postShowTransLoadingViewEvent(true)
        launchUI(
            { _, _ ->
                collectFolder.value = mutableListOf()
                postShowTransLoadingViewEvent(false)
            }
        ) {
            // A null result leaves collectFolder unchanged, so observers keep the previous folders
            // instead of getting an empty list.
            questionBankRepository.getQuestionBankCollectFolderList(modelId)?.let {
                collectFolder.value = it
            }
            postShowTransLoadingViewEvent(false)
        }
    }

    /**
     * 获取所有收藏信息
     * @param businessLine  业务线id
     * @param modelId       模考id
     */
    fun getQuestionBankCollectInfoList(businessLine: Int, modelId:String, pageNum:Int,userProductId : Int,collectFolderId : Int) {
        launchUI(
            { _, _ ->
                collectInfoList.value = mutableListOf()
            }
        ) {
            questionBankRepository.getQuestionBankToCollect(businessLine,modelId, pageNum = pageNum,userProductId, collectFolderId).let {
                // A null response, null data or empty data all publish an empty list; unlike the
                // folder load, this method shows no loading view.
                if (it?.data?.isNullOrEmpty() == false) {
                    collectInfoList.value = it.data
                } else {
                    collectInfoList.value = mutableListOf()
                }
            }
        }
    }
}
