/*
 * Fetches seniors from the repository into a mutable LiveData that the fragment reads through a
 * read-only LiveData.
 */
package com.obdevik.find.seniorsister

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.find.api.FindRepository
import com.obdevik.find.model.Senior

class SeniorSisterViewModel(state: SavedStateHandle) : BaseViewModel() {

    val findRepository by lazy {
        FindRepository()
    }

    val seniorDate = MutableLiveData<List<Senior>>()

    val seniorDateLiveData: LiveData<List<Senior>>
        get() = seniorDate

    fun getSeniorList() {
        // On failure the list is reset to empty, so old entries are not left on screen.
        launchUI({ code, msg ->
            seniorDate.value = arrayListOf()
        }) {
            // If the response or its data is null, the LiveData is set to null.
            seniorDate.value = findRepository.getSeniorList(1, 100)?.data
        }
    }
}
