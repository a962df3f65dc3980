package com.obdevik.mine.network.detection.task

/**
 * Progress of a [TraceTask], delivered on the main thread: each step's log as it is written, the
 * whole report at the end, or the error that stopped it.
 */
interface TaskCallBack {
    fun onUpdated(log: String)

    fun onFinish(log: String)

    fun onFailed(e: Exception)
}
