/*
 * Observer for the batch progress upload: onSuccess logs and calls
 * StudyProgressDbHelper.deletaAll, while onFailure only logs, leaving stored records untouched.
 */
package com.obdevik.ccvideo.receiver

import com.obdevik.common.db.StudyProgressDbHelper
import com.obdevik.network.observer.BaseArkObserver
import com.orhanobut.logger.Logger

import io.reactivex.disposables.CompositeDisposable

/**
 * 上报学习进度观察者
 *
 */
class ReportStudyProgressObserver(disposable: CompositeDisposable) :
    BaseArkObserver<Any>(disposable) {

    public override fun onSuccess(result: Any?) {
        Logger.e("timer interval 上报学习进度成功")
        StudyProgressDbHelper.deletaAll()
    }

    public override fun onFailure(code: Int, msg: String) {
        Logger.e("timer interval 上报学习进度失败:$msg")
    }
}
