/*
 * Runs a process-wide, one-shot delay that calls a callback on the main thread after the given
 * milliseconds. startTimer subscribes and records the subscription, and stopTimer disposes
 * whichever subscription was recorded last.
 */
package com.obdevik.livemodule.live.room

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

object LiveStartTimerUtils {

    private var onTimerFinishCallback: OnTimerFinishCallback? = null
    private var disposable: Disposable? = null

    @JvmStatic
    fun startTimer(time: Long, onTimerFinishCallback: OnTimerFinishCallback) {
        this.onTimerFinishCallback = onTimerFinishCallback
        // delay waits off the main thread, and observeOn moves delivery to the main thread so the
        // callback can touch views.
        Observable.just("")
            .delay(time, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                private var handle: Disposable? = null

                override fun onSubscribe(d: Disposable) {
                    handle = d
                    // handle is this timer's own subscription, while disposable is shared and a
                    // later startTimer overwrites it.
                    disposable = d
                }

                override fun onNext(t: String) {
                    onTimerFinishCallback.onTimerFinish()
                    handle?.dispose()
                    // The identity check clears the shared field only if it still belongs to this
                    // timer, so a newer timer stays cancellable.
                    if (disposable === handle) disposable = null
                }

                override fun onError(e: Throwable) {
                    handle?.dispose()
                    if (disposable === handle) disposable = null
                }

                override fun onComplete() {

                }
            })
    }

    @JvmStatic
    fun stopTimer() {
        onTimerFinishCallback = null
        // Disposing before the delay ends stops onNext from running; with no timer it does
        // nothing.
        disposable?.dispose()
        disposable = null
    }

    interface OnTimerFinishCallback {
        fun onTimerFinish()
    }

}
