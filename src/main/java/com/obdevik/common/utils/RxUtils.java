/*
 * Supplies a transformer for compose() that subscribes and unsubscribes on the io scheduler and
 * delivers emissions on the Android main thread.
 */
package com.obdevik.common.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava 线程切换
 */
public class RxUtils {
    /**
     * 在 io 线程请求，在主线程接收结果
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // observeOn comes last, so only downstream operators and the subscriber run on the main
        // thread.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
