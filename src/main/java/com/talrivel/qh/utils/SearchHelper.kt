/*
 * Turns text typed into an EditText into suggestion lists fetched from the server and handed to a
 * callback. Each text change is pushed into a PublishSubject, which is debounced by 200 ms and
 * switch-mapped to one request per query; results are observed on the main thread and passed to
 * the callback. The expected order is newInstance(), then init(editText, callback), and release()
 * when the screen goes away. Setting canListener to false lets the caller skip exactly one text
 * change.
 */
package com.talrivel.qh.utils

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.NetWorkManager
import com.talrivel.qh.networkImpl.CommonApi
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class SearchHelper private constructor() {

    private val TAG = "SearchHelper"

    /**
     * Clear this before setting text from code to skip one afterTextChanged; the watcher sets it
     * back to true after skipping.
     */
    var canListener = true

    private val mPublishSubject = PublishSubject.create<String>()
    private val mCompositeDisposable = CompositeDisposable()

    private var callBack: SearchResultCallback? = null

    /**
     * Subscribed once in init; after release() disposes it, no further results reach callBack.
     */
    private val mDisposableObserver: DisposableObserver<List<String>> = object : DisposableObserver<List<String>>() {
        override fun onNext(result: List<String>) {


            callBack?.onResult(result)
        }

        override fun onError(throwable: Throwable) {
        }

        override fun onComplete() {
        }


    }


    fun release() {
        mCompositeDisposable.clear()
    }

    fun init(editText: EditText, callBack: SearchResultCallback): SearchHelper {
        this.callBack = callBack
        // Typing "a", "ab" and "abc" less than 200 ms apart sends only "abc", once the text has
        // been quiet for 200 ms; switchMap drops the request for an older query when a newer one
        // arrives, so stale results are never delivered.
        mPublishSubject.debounce(200.toLong(), TimeUnit.MILLISECONDS)
                .switchMap { query -> getSearchObservable(query) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDisposableObserver)

        // Kept here so that release() can dispose the observer and stop the whole chain.
        mCompositeDisposable.add(mDisposableObserver)

        editText.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {


                if (canListener) {
                    // Every change is sent, including empty text; no length filter is applied.
                    startSearch(s.toString())
                }else {
                    // listening was switched off for this one change; resume for the next
                    canListener = true
                }
                Log.e("ssssss", "afterTextChanged==========canListener:${canListener}")
            }
        })


        return this
    }


    /**
     * Wraps one request in an Observable that emits at most one list and then completes. A failure
     * is logged and turned into completion, so errors never reach mDisposableObserver and the
     * debounced chain keeps serving later queries.
     */
    private fun getSearchObservable(query: String): ObservableSource<List<String>> {
        return Observable.create(object : ObservableOnSubscribe<List<String>> {
            override fun subscribe(emitter: ObservableEmitter<List<String>>) {

                NetWorkManager.getInstance().getService(
                    CommonApi::class.java).getLenovoSearch(query).compose(RxUtils.applySchedulers()).subscribe({
                    // When the response data is null, nothing is emitted, but the observable still
                    // completes.
                    it.data?.let { it1 -> emitter.onNext(it1) }
                    emitter.onComplete()
                }, { throwable ->
                    Log.w(TAG, "suggestion request failed", throwable)
                    emitter.onComplete()
                })


            }


        }).subscribeOn(Schedulers.io())
    }

    private fun startSearch(query: String) {
        mPublishSubject.onNext(query)
    }




    /**
     * Called on the main thread, once for each request that returns non-null data and is not
     * replaced by a newer query.
     */
    interface SearchResultCallback {
        fun onResult(result: List<String>)
    }

    companion object {
        @JvmStatic
        fun newInstance(): SearchHelper {
            return SearchHelper()
        }
    }

}
