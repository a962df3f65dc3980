/*
 * Runs caller-supplied suspend blocks on a shared main-thread scope. The work itself is moved to
 * the IO dispatcher, and the callbacks come back on the main thread. Any Exception is converted by
 * ExceptionHandler.handleException, and its code and message go to errorBlock; launchUIWithResult
 * also hands the block's value to successBlock.
 */
package com.obdevik.common.basemvvm.viewmodel

import com.obdevik.network.error.ExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CoroutineLaunchers {

    /**
     * SupervisorJob stops one failed launch from cancelling the others, and nothing in this object
     * ever cancels the scope.
     */
    private val globalScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun launchUI(
        errorBlock: (Int, String) -> Unit = { _, _ -> },
        responseBlock: suspend () -> Unit
    ) {
        globalScope.launch(Dispatchers.Main) {
            try {
                withContext(Dispatchers.IO) {
                    responseBlock.invoke()
                }
            } catch (e: Exception) {
                ExceptionHandler.handleException(e).let {
                    // This text is replaced by a fixed message before it reaches errorBlock; every
                    // other handled message passes through unchanged.
                    if (it.errMsg == "response.msg must not be null") {
                        errorBlock.invoke(it.errCode, "服务器报错，错误信息为空～")
                    } else {
                        errorBlock.invoke(it.errCode, it.errMsg)
                    }
                }
            }
        }
    }

    fun <T> launchUIWithResult(
        errorBlock: (Int, String) -> Unit = { _, _ -> },
        responseBlock: suspend () -> T,
        successBlock: (T) -> Unit
    ) {
        globalScope.launch(Dispatchers.Main) {
            try {
                val result = withContext(Dispatchers.IO) {
                    responseBlock.invoke()
                }
                // This runs on the main thread after withContext returns, and an exception thrown
                // by successBlock is also caught and sent to errorBlock.
                successBlock.invoke(result)
            } catch (e: Exception) {
                ExceptionHandler.handleException(e).let {
                    if (it.errMsg == "response.msg must not be null") {
                        errorBlock.invoke(it.errCode, "服务器报错，错误信息为空～")
                    } else {
                        errorBlock.invoke(it.errCode, it.errMsg)
                    }
                }
            }
        }
    }

}
