/*
 * Runs one-shot delayed callbacks: startTimer emits a single item after the given milliseconds and
 * calls the callback on the Android main thread. The shared disposable tracks the most recently
 * subscribed timer, so stopTimer cancels only that one, and earlier timers keep running. Each
 * observer also keeps its own disposable, so finishing an older timer does not clear the shared
 * reference to a newer one.
 */
package com.obdevik.common.utils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

object TimerUtils {
    private var onTimerFinishCallback: OnTimerFinishCallback? = null
    private var disposable: Disposable? = null
    @JvmStatic
    fun startTimer(time: Long, onTimerFinishCallback: OnTimerFinishCallback) {
        this.onTimerFinishCallback = onTimerFinishCallback
        // The item only carries the signal; delay shifts it by time ms on RxJava's computation
        // scheduler, and observeOn moves delivery to the main thread.
        Observable.just("")
            .delay(time, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                private var ownDisposable: Disposable? = null

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    ownDisposable = d
                    // onSubscribe runs synchronously inside subscribe, so the shared field points
                    // at this timer before startTimer returns.
                    disposable = d
                }

                override fun onNext(t: String) {
                    // Calls the captured parameter, not the field; cancellation comes from
                    // stopTimer disposing the subscription before the delay ends.
                    onTimerFinishCallback.onTimerFinish()
                    ownDisposable?.dispose()
                    if (disposable === ownDisposable) disposable = null
                }

                override fun onError(e: Throwable) {
                    disposable?.dispose()
                    disposable = null
                }

            })
    }

    interface OnTimerFinishCallback {
        fun onTimerFinish()
    }

    @JvmStatic
    fun stopTimer() {
        onTimerFinishCallback = null
        disposable?.dispose()
        disposable = null
    }
}
