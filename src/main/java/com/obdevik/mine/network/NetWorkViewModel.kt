/*
 * Sends a network test log for a feedback entry through MineRepository and reports the outcome as
 * a Boolean LiveData. A transparent loading view is shown before the request and hidden on both
 * outcomes.
 */
package com.obdevik.mine.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.utils.ext.jsonBody
import com.obdevik.mine.api.MineRepository

class NetWorkViewModel(val savedStateHandle: SavedStateHandle) : BaseViewModel() {
    val mineRepository by lazy {
        MineRepository()
    }
    val onUpdateFeedBackSuccess = MutableLiveData<Boolean>()
    /**
     * Read-only view that the activity observes; only this class writes the value.
     */
    val onUpdateFeedBackSuccessLiveData: LiveData<Boolean>
        get() = onUpdateFeedBackSuccess


    fun putFeedBackUpdate(id: Int, networkTestResult: String) {


        postShowTransLoadingViewEvent(true)

        // The first lambda reports false and the second sends the request; both hide the loading
        // view.
        launchUI(
            { _, _ ->
                onUpdateFeedBackSuccess.value = false
                postShowTransLoadingViewEvent(false)
            },
            {
                val body = jsonBody {
                    `put`("id", id)
                    `put`("networkTestResult", networkTestResult)
                }
                mineRepository.putFeedBackUpdate(body)
                // Set only after putFeedBackUpdate returns without throwing.
                onUpdateFeedBackSuccess.value = true
                postShowTransLoadingViewEvent(false)
            }
        )
    }
}
