// Stand-in for the Baijiayun utils' Rx helper (com.baijiayun.bjyutils.reactivex.RxUtils): disposes
// a subscription that is still live.
package com.baijiayun.bjyutils.reactivex;

import io.reactivex.disposables.Disposable;

public class RxUtils {

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
