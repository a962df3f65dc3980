/*
 * Implements StudyService on top of CommonApi from NetWorkManager. Each method builds its request,
 * applies RxUtils.applySchedulers and subscribes a BaseObserver that forwards success and failure
 * to the optional callback. The callbacks differ: getStudyRecommended delivers a list through
 * ArrayCallback, buyCourse passes the status along with the message, and studyTop replaces the
 * server's result with an empty string. No subscription is kept or disposed here.
 */
package com.talrivel.qh.networkImpl.study

import com.obdevik.common.bean.study.AllCourse
import com.obdevik.common.bean.study.StudyRecommended
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.NetWorkManager
import com.obdevik.network.callback.ArrayCallback
import com.obdevik.network.callback.SingleCallback
import com.obdevik.network.callback.SingleErroStateCallback
import com.obdevik.network.observer.BaseObserver
import com.talrivel.qh.bean.CreateOrderEntity
import com.talrivel.qh.bean.OrderBean
import com.talrivel.qh.networkImpl.CommonApi

class StudyServiceImpl : StudyService {

    override fun getStudyRecommended(year: String?, callback: ArrayCallback<StudyRecommended>?) {
        // year may be null and is passed to getRecommended unchanged.
        NetWorkManager.getInstance().getService(CommonApi::class.java)
                .getRecommended(year)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseObserver<List<StudyRecommended>>() {
                    // A null list is forwarded as is, so callers must handle null as well as an
                    // empty list.
                    override fun onSuccess(result: List<StudyRecommended>?) {
                        callback?.onSuccess(result)
                    }

                    override fun onFailure(msg: String, status: Int) {
                        callback?.onError(msg)
                    }
                })
    }

    override fun getUserOrderList(page: Int, size: Int, callback: SingleCallback<AllCourse>?) {
        // Both values reach the server unchanged. For example, page 2 with size 10 is sent as
        // exactly those numbers, and the page base is not decided here.
        NetWorkManager.getInstance().getService(CommonApi::class.java)
                .getUserOrderList(page, size)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseObserver<AllCourse>() {
                    override fun onSuccess(result: AllCourse?) {
                        callback?.onSuccess(result)
                    }

                    // Only msg reaches onError, and status is dropped.
                    override fun onFailure(msg: String, status: Int) {
                        callback?.onError(msg)
                    }
                })
    }

    override fun buyCourse(createOrderEntity: CreateOrderEntity, callback: SingleErroStateCallback<OrderBean>?) {
        // Only an order is created here through createOrder, and the returned OrderBean is handed
        // to the callback.
        NetWorkManager.getInstance().getService(CommonApi::class.java)
                .createOrder(createOrderEntity)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseObserver<OrderBean>() {
                    override fun onSuccess(result: OrderBean?) {
                        callback?.onSuccess(result)
                    }

                    override fun onFailure(msg: String, status: Int) {
                        // Unlike the other methods, status is kept, so the caller can branch on
                        // the kind of failure.
                        callback?.onError(msg, status)
                    }
                })
        }

    override fun studyTop(courseId: String, isTop: String, callback: SingleCallback<String>?) {
        // isTop is a String sent unchanged. Which values are accepted is left to the server.
        NetWorkManager.getInstance().getService(CommonApi::class.java)
            .postStudyTop(courseId, isTop)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(result: String?) {
                    // The server's String result is not used. The callback receives a fixed empty
                    // string, so only the fact that onSuccess was called carries meaning.
                    callback?.onSuccess("")
                }

                override fun onFailure(msg: String, status: Int) {
                    callback?.onError(msg)
                }
            })
    }
}
