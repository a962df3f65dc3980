package com.obdevik.common.coroutine

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * A background task with an optional error callback:
 * `Coroutine.async { ... }.onError { ... }`. The block runs in [context] (IO by default); the error
 * callback runs in [scope] (the main thread by default).
 */
class Coroutine<T> private constructor(
    private val scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
) {
    companion object {
        private val DEFAULT_SCOPE = MainScope()

        fun <T> async(
            scope: CoroutineScope = DEFAULT_SCOPE,
            context: CoroutineContext = Dispatchers.IO,
            block: suspend CoroutineScope.() -> T
        ): Coroutine<T> = Coroutine(scope, context, block)
    }

    private var errorBlock: (suspend CoroutineScope.(Throwable) -> Unit)? = null

    // An error raised before a callback is set, kept until [onError] is called.
    private var pendingError: Throwable? = null

    private val job: Job = scope.launch {
        try {
            withContext(context) { block() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            val handler = synchronized(this@Coroutine) {
                errorBlock.also { if (it == null) pendingError = e }
            }
            handler?.invoke(this, e)
        }
    }

    fun onError(block: suspend CoroutineScope.(Throwable) -> Unit): Coroutine<T> {
        val error = synchronized(this) {
            errorBlock = block
            pendingError.also { pendingError = null }
        }
        if (error != null) scope.launch { block(error) }
        return this
    }

    fun cancel() {
        job.cancel()
    }
}
