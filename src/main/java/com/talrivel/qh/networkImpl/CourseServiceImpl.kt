/*
 * Implements CourseService by issuing each request through the CommonApi service from
 * NetWorkManager, applying RxUtils.applySchedulers to the stream and relaying the outcome to the
 * caller's callback. Each method is fire-and-forget: no subscription is kept, so nothing here can
 * cancel a request. A null callback means the result is dropped. On failure only the message is
 * passed on.
 */
package com.talrivel.qh.networkImpl

import com.obdevik.common.utils.RxUtils
import com.obdevik.network.NetWorkManager
import com.obdevik.network.callback.SingleCallback
import com.obdevik.network.observer.BaseObserver
import com.talrivel.qh.bean.course.CourseInfoDetailBean
import com.talrivel.qh.bean.course.FightGroupInfo
import com.talrivel.qh.bean.live.recommend.LiveRecommend

class CourseServiceImpl:CourseService {

    override fun getCourseDetail(courseId: String?, callback: SingleCallback<CourseInfoDetailBean>?) {
        NetWorkManager.getInstance().getService(CommonApi::class.java)
                .getCourseDetail(courseId)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseObserver<CourseInfoDetailBean>() {
                    // The bean may be null and is forwarded as is, so the callback must accept
                    // null.
                    override fun onSuccess(bean: CourseInfoDetailBean?) {
                        callback?.onSuccess(bean)
                    }

                    // The status code is dropped here, so callers cannot tell failure kinds apart
                    // and only msg reaches onError.
                    override fun onFailure(msg: String, status: Int) {
                        callback?.onError(msg)
                    }
                })
    }

    override fun getFightGroupActivityInfo(courseId: String?, callback: SingleCallback<FightGroupInfo>?) {
        NetWorkManager.getInstance().getService(CommonApi::class.java)
                .getFightGroupActivityInfo(courseId)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseObserver<FightGroupInfo>() {
                    // As with the course detail, a null FightGroupInfo reaches onSuccess
                    // unchanged.
                    override fun onSuccess(bean: FightGroupInfo?) {
                        callback?.onSuccess(bean)
                    }

                    override fun onFailure(msg: String, status: Int) {
                        callback?.onError(msg)
                    }
                })
    }

    /**
     * The parameter is named liveStudioId here but is the interface's id. The second argument, 2,
     * is fixed for every call and callers cannot change it.
     */
    override fun getLivingRoomRecommendation(liveStudioId: String?, callback: SingleCallback<LiveRecommend>?) {
        NetWorkManager.getInstance().getService(CommonApi::class.java)
                .getLivingRoomRecommendation(liveStudioId,2)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseObserver<LiveRecommend>() {
                    override fun onSuccess(bean: LiveRecommend?) {
                        callback?.onSuccess(bean)
                    }

                    // As in the other methods, status is discarded before the callback is called.
                    override fun onFailure(msg: String, status: Int) {
                        callback?.onError(msg)
                    }
                })
    }
}
