/*
 * Base ViewModel that runs request blocks in coroutines and turns their failures and UI needs into
 * LiveData signals. The request helpers all follow one path: run a suspending block, catch any
 * Exception, let ExceptionHandler map it to a code and message, and pass those to a
 * caller-supplied callback. The result variants also unwrap HttpResult, raising ApiException for
 * failed responses so they take the same catch path. The post methods push toast, loading, empty,
 * error and navigation signals into SingleLiveEvent channels held by the inner UIChangeLiveData,
 * which creates each channel on first request.
 */
package com.obdevik.common.basemvvm.viewmodel

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obdevik.common.basemvvm.event.SingleLiveEvent
import com.obdevik.network.bean.HttpResult
import com.obdevik.network.error.ApiException
import com.obdevik.network.error.ExceptionHandler
import com.obdevik.network.error.IApiErrorCallback
import com.obdevik.network.flow.requestFlow
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

open class BaseViewModel : ViewModel(), IBaseViewModel {
    /**
     * Single holder for all UI event channels; views observe the channels it returns, and the post
     * methods below write into them.
     */
    var mUIChangeLiveData: UIChangeLiveData = UIChangeLiveData()

    val _hasMoreData :MutableLiveData<Boolean> = MutableLiveData(false)
    val hasMoreData: LiveData<Boolean> = _hasMoreData


    /**
     * Uses setValue, so it must be called on the main thread, unlike the post methods, which use
     * postValue.
     */
    fun setHasMoreData(hasMoreData :Boolean){
        _hasMoreData.value = hasMoreData
    }

    val _isRefreshing :MutableLiveData<Boolean> = MutableLiveData(false)
    val isRefreshing: LiveData<Boolean> = _isRefreshing
    val _isLoading :MutableLiveData<Boolean> = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * 在主线程中执行一个协程
     */
    fun launchUI(
        errorBlock: (code: Int, errMsg: String) -> Unit,
        responseBlock: suspend () -> Unit
    ) {
        // Runs on the main dispatcher inside viewModelScope, so the work is cancelled when the
        // ViewModel is cleared and errorBlock runs on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            safeApiCall(errorBlock, responseBlock)
        }
    }

    /**
     * Same as launchUI(errorBlock, responseBlock), for callers naming the blocks error and block.
     */
    fun launchUI(
        showLoading: Boolean = false,
        error: (code: Int, errMsg: String) -> Unit,
        block: suspend () -> Unit
    ) = if (showLoading) launchLoadingUI(error, block) else launchUI(error, block)

    /**
     * Shows the translucent loading view around responseBlock, and hides it in finally whether the
     * block returns or throws.
     */
    fun launchLoadingUI(
        errorBlock: (code: Int, errMsg: String) -> Unit = { code, errMsg -> },
        responseBlock: suspend () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                postShowTransLoadingViewEvent(true)
                responseBlock()
            } catch (e: Exception) {
                // Goes through handleApiException, so an empty server message is replaced by the
                // default notice, as in safeApiCall.
                handleApiException(e, errorBlock)
            } finally {
                postShowTransLoadingViewEvent(false)
            }
        }
    }

    /**
     * 处理请求异常，服务器未返回错误信息时替换为默认提示
     */
    private suspend fun handleApiException(
        e: Exception,
        errorBlock: suspend (code: Int, errMsg: String) -> Unit
    ) {
        e.printStackTrace()
        val exceptionData = ExceptionHandler.handleException(e)
        // The replacement happens only on an exact match of the message text; any other message is
        // passed through unchanged.
        errorBlock(exceptionData.errCode, if (exceptionData.errMsg == "response.msg must not be null") "服务器报错，错误信息为空～" else exceptionData.errMsg)
    }


    /**
     * 在全局作用域中执行一个协程
     */
    fun globalLaunchUI(
        errorBlock: (code: Int, errMsg: String) -> Unit,
        responseBlock: suspend () -> Unit
    ) {
        // Runs in GlobalScope on the IO dispatcher, so it outlives the ViewModel and errorBlock is
        // invoked off the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            safeApiCall(errorBlock, responseBlock)
        }
    }

    /**
     * 执行请求，出现异常时交给 errorBlock 处理并返回 null
     */
    suspend fun <T> safeApiCall(
        errorBlock: suspend (code: Int, errMsg: String) -> Unit,
        responseBlock: suspend () -> T
    ): T? {
        return try {
            responseBlock()
        } catch (e: Exception) {
            handleApiException(e, errorBlock)
            // A failed call returns null, which callers cannot tell apart from a block that itself
            // returned null.
            null
        }
    }

    fun <T> launchUIWithResult(
        responseBlock: suspend () -> HttpResult<T>, errorCall: IApiErrorCallback?,
        successBlock: (T?) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            // successBlock is called on every path, receiving null when the request failed or the
            // response carried no data.
            successBlock(safeApiCallWithResult(errorCall, responseBlock))
        }
    }

    /**
     * 如需要展示加载动画 则使用launchLoadingUI
     */
    suspend fun <T> safeApiCallWithResult(
        errorCall: IApiErrorCallback?,
        responseBlock: suspend () -> HttpResult<T>
    ): T? {
        return try {
            val response = withContext(Dispatchers.IO) {
                // 10 * 1000L gives a 10000 ms limit; if it runs out, the timeout exception is
                // caught below and reported through errorCall like any other failure.
                withTimeout(10 * 1000L) {
                    responseBlock()
                }
            }
            when {
                response == null -> null
                response.isFailed -> {
                    // Thrown inside the same try, so a failed HttpResult reaches errorCall through
                    // ExceptionHandler with the response code and msg, without the default-message
                    // substitution of handleApiException.
                    throw ApiException(response.code, response.msg)
                }
                else -> {
                    response.data
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val exceptionData = ExceptionHandler.handleException(e)
            // errorCall may be null, in which case the failure is only printed and null is
            // returned.
            errorCall?.onError(exceptionData.errCode, exceptionData.errMsg)
            null
        }
    }

    fun <T> launchFlow(
        errorCall: IApiErrorCallback? = null,
        requestCall: suspend () -> HttpResult<T>?,
        showLoading: ((t: Boolean) -> Unit)? = null,
        successBlock: (T?) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            // Error reporting and the loading toggle are handed to requestFlow; its return value
            // goes to successBlock as it is.
            val result = requestFlow(
                errMsg = { flowErrCode, msg -> errorCall?.onError(flowErrCode, msg) },
                request = requestCall,
                showErrLoading = showLoading
            )
            successBlock.invoke(result)
        }
    }


    /**
     * 创建liveData
     */
    open fun <T> createLiveData(liveData: SingleLiveEvent<T>?): SingleLiveEvent<T> {
        // Returns the existing channel when present, otherwise a new one; subclasses may override
        // to supply their own channel type.
        return liveData ?: SingleLiveEvent()
    }

    open fun postShowToastViewEvent(show: String) {
        // postValue hands the value to the main thread, so these methods can be called from any
        // thread; values posted in quick succession may reach observers only as the last one.
        mUIChangeLiveData.getShowToastViewEvent().postValue(show)
    }

    open fun postShowTransLoadingViewEvent(show: Boolean) {
        mUIChangeLiveData.getShowTransLoadingViewEvent().postValue(show)
    }

    open fun postShowInitLoadViewEvent(show: Boolean) {
        mUIChangeLiveData.getShowInitLoadViewEvent().postValue(show)
    }

    open fun postShowNoDataViewEvent(show: Boolean) {
        mUIChangeLiveData.getShowNoDataViewEvent().postValue(show)
    }

    open fun postShowNetWorkErrViewEvent(show: Boolean) {
        mUIChangeLiveData.getShowNetWorkErrViewEvent().postValue(show)
    }

    open fun postStartActivityEvent(clz: Class<*>, bundle: Bundle?) {
        // The observer reads the target class under ParameterField.CLASS and the optional bundle
        // under ParameterField.BUNDLE; with a null bundle that key is absent.
        val params: MutableMap<String, Any> = HashMap()
        params[ParameterField.CLASS] = clz
        if (bundle != null) {
            params[ParameterField.BUNDLE] = bundle
        }
        mUIChangeLiveData.getStartActivityEvent().postValue(params)
    }

    open fun postFinishActivityEvent() {
        mUIChangeLiveData.getFinishActivityEvent().postValue(true)
    }

    open fun postOnBackPressedEvent() {
        mUIChangeLiveData.getOnBackPressedEvent().postValue(true)
    }

    /**
     * Inner class so it can call the outer createLiveData, letting an overriding ViewModel decide
     * how each channel is built.
     */
    inner class UIChangeLiveData : SingleLiveEvent<Any>() {
        fun getShowToastViewEvent(): SingleLiveEvent<String> {
            // Caches the channel on first access, so repeated calls return the same instance that
            // observers registered on.
            showToastViewEvent = createLiveData(showToastViewEvent)
            return showToastViewEvent as SingleLiveEvent<String>
        }

        fun getShowInitLoadViewEvent(): SingleLiveEvent<Boolean> {
            showInitLoadViewEvent = createLiveData(showInitLoadViewEvent)
            return showInitLoadViewEvent as SingleLiveEvent<Boolean>
        }

        fun getShowTransLoadingViewEvent(): SingleLiveEvent<Boolean> {
            showTransLoadingViewEvent = createLiveData(showTransLoadingViewEvent)
            return showTransLoadingViewEvent as SingleLiveEvent<Boolean>
        }

        fun getShowNoDataViewEvent(): SingleLiveEvent<Boolean> {
            showNoDataViewEvent = createLiveData(showNoDataViewEvent)
            return showNoDataViewEvent as SingleLiveEvent<Boolean>
        }

        fun getShowNetWorkErrViewEvent(): SingleLiveEvent<Boolean> {
            showNetWorkErrViewEvent = createLiveData(showNetWorkErrViewEvent)
            return showNetWorkErrViewEvent as SingleLiveEvent<Boolean>
        }

        fun getStartActivityEvent(): SingleLiveEvent<Map<String, Any>> {
            startActivityEvent = createLiveData(startActivityEvent)
            // The cast is needed because the field is a nullable var that Kotlin cannot smart-cast
            // after the assignment.
            return startActivityEvent as SingleLiveEvent<Map<String, Any>>
        }

        fun getFinishActivityEvent(): SingleLiveEvent<Boolean> {
            finishActivityEvent = createLiveData(finishActivityEvent)
            return finishActivityEvent as SingleLiveEvent<Boolean>
        }

        fun getOnBackPressedEvent(): SingleLiveEvent<Boolean> {
            onBackPressedEvent = createLiveData(onBackPressedEvent)
            return onBackPressedEvent as SingleLiveEvent<Boolean>

        }

        /**
         * Fields stay null until their getter is first called.
         */
        private var showToastViewEvent: SingleLiveEvent<String>? = null
        private var showInitLoadViewEvent: SingleLiveEvent<Boolean>? = null
        private var showNoDataViewEvent: SingleLiveEvent<Boolean>? = null
        private var showNetWorkErrViewEvent: SingleLiveEvent<Boolean>? = null
        private var showTransLoadingViewEvent: SingleLiveEvent<Boolean>? = null
        private var startActivityEvent: SingleLiveEvent<Map<String, Any>>? = null
        private var finishActivityEvent: SingleLiveEvent<Boolean>? = null
        private var onBackPressedEvent: SingleLiveEvent<Boolean>? = null
    }

    object ParameterField {
        /**
         * These are vars, so the keys are read when an event is posted; both sides must use these
         * fields rather than literal strings.
         */
        var CLASS = "CLASS"
        var BUNDLE = "BUNDLE"
    }


    /**
     * Empty lifecycle hooks from IBaseViewModel; as overrides they remain open, so subclasses can
     * fill in the ones they need.
     */
    override fun onCreate() {}
    override fun onDestroy() {}

    override fun onAny(owner: LifecycleOwner, event: Lifecycle.Event) {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onStop() {}

    override fun onStart() {}
}
