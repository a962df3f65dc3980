/*
 * Turns a view's clicks into an RxJava stream and throttles it, so only the first click in each
 * time window reaches the callback or lambda. Each singleClick call builds a ButtonClickSubscribe,
 * which installs the click listener at once but gets its emitter only when the throttled
 * observable is subscribed. Two-argument overloads use the 500 ms default.
 */
package com.obdevik.common.utils

import android.util.Log
import android.view.View
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.concurrent.TimeUnit

/**
 * 按钮防抖点击工具
 */
object ViewClickUtil {
    private const val TAG = "ViewClickUtil"

    /**
     * 按钮最短防抖时间
     */
    private const val defaultClickDuration = 500

    fun singleClick(view: View, callBack: ClickCallBack) {
        singleClick(view, defaultClickDuration, callBack)
    }

    fun <T : View> singleClick(view: T, action: (t: View) -> Unit) {
        singleClick(view, defaultClickDuration, action)
    }

    fun singleClick(view: View, clickDuration: Int?, callBack: ClickCallBack) {
        val observable = Observable.create(ButtonClickSubscribe(view))

        // With 500 ms, clicks at 0, 200 and 600 ms deliver those at 0 and 600. A null
        // clickDuration throws.
        val throttleFirst = observable.throttleFirst(clickDuration!!.toLong(), TimeUnit.MILLISECONDS)

        throttleFirst.subscribe({
            callBack.onClick(it)
        }, {
            it.printStackTrace()
        })
    }

    fun <T : View> singleClick(view: T, clickDuration: Int?, action: (t: View) -> Unit) {
        val observable = Observable.create(ButtonClickSubscribe(view))

        val throttleFirst = observable.throttleFirst(clickDuration!!.toLong(), TimeUnit.MILLISECONDS)

        throttleFirst.subscribe({
            action(it)
        }, {
            it.printStackTrace()
        })
    }


    interface ClickCallBack {
        fun onClick(view: View)
    }

    private class ButtonClickSubscribe(view: View?) : ObservableOnSubscribe<View> {
        private var mSubscriber: ObservableEmitter<View>? = null

        init {
            // Replaces any earlier click listener on the view. A click before subscribe only logs
            // an error.
            view?.setOnClickListener { v ->

                mSubscriber?.onNext(view)
                    ?: Log.e(TAG, "ButtonClickSubscribe Error!")
            }
        }

        override fun subscribe(emitter: ObservableEmitter<View>) {
            mSubscriber = emitter
        }
    }


}
