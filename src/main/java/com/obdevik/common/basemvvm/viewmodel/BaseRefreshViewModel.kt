package com.obdevik.common.basemvvm.viewmodel

import com.obdevik.common.basemvvm.event.SingleLiveEvent

/**
 * ViewModel of a screen with pull-to-refresh and load-more. The screen observes
 * [mUIChangeRefreshLiveData] and drives its refresh layout from it.
 */
open class BaseRefreshViewModel<T> : BaseViewModel() {
    val mUIChangeRefreshLiveData: UIChangeRefreshLiveData = UIChangeRefreshLiveData()

    /**
     * Starts a refresh as if the user had pulled down.
     */
    open fun postAutoRefreshEvent() {
        mUIChangeRefreshLiveData.autoRefreshLiveEvent.postValue(true)
    }

    /**
     * Ends the running refresh; the flag tells whether it succeeded.
     */
    open fun postStopRefreshEvent(success: Boolean) {
        mUIChangeRefreshLiveData.stopRefreshLiveEvent.postValue(success)
    }

    /**
     * Ends the running load-more; the flag tells whether it succeeded.
     */
    open fun postStopLoadMoreEvent(success: Boolean) {
        mUIChangeRefreshLiveData.stopLoadMoreLiveEvent.postValue(success)
    }

    inner class UIChangeRefreshLiveData {
        val autoRefreshLiveEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
        val stopRefreshLiveEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
        val stopLoadMoreLiveEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    }
}
