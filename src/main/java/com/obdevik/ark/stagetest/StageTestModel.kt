/*
 * Loads the stage-test list for a product and sku through CourseRepository and publishes it on
 * stageTestListLiveData, showing the loading overlay while the request runs.
 */
package com.obdevik.ark.stagetest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.obdevik.ark.course.CourseRepository
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.study.StageTestInfo

class StageTestModel(state: SavedStateHandle) : BaseViewModel() {
    /**
     * The repository is created on the first request.
     */
    val courseRepository by lazy { CourseRepository() }
    val stageTestList: MutableLiveData<List<StageTestInfo>> = MutableLiveData()

    val stageTestListLiveData: LiveData<List<StageTestInfo>>
        get() = stageTestList

    fun getStageTestList(productId: Int, skuId: Int) {
        postShowTransLoadingViewEvent(true)
        // On error, a non-null message is toasted and the overlay is hidden. A null repository
        // result leaves the LiveData unchanged but still hides the overlay.
        launchUI({ e, s ->
            s?.let {
                postShowToastViewEvent(s)
                postShowTransLoadingViewEvent(false)
            }
        }) {
            courseRepository.getStageTestList(productId, skuId)?.let {
                stageTestList.value = it.toMutableList()
            }
            postShowTransLoadingViewEvent(false)
        }
    }
}
