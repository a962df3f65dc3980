/*
 * Backs a live playback screen. It fetches live details and product lists and forwards them to the
 * attached view, and it runs a once-a-second timer that posts study progress.
 * controlStudyProgressTimer drives that timer through a numeric status: 0 stores the progress
 * object and starts counting, 5 posts the partial interval at once, and any other value is only
 * stored. After each post, cancelStudyProgressTimer reads the stored status to decide whether the
 * timer keeps running, stops or restarts. The timer, progress object, status and intervalTime are
 * shared across these calls, and subscriptions go into compositeDisposable.
 */
package com.obdevik.ccvideo.video.model

import android.text.TextUtils

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.ccvideo.video.model.interf.ILivingVideoModel
import com.obdevik.ccvideo.video.recommend.RecommendListRequest
import com.obdevik.ccvideo.video.view.interf.ILivingVideoView
import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.bean.reommend.LiveDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.reommend.RecommendListData
import com.obdevik.common.bean.study.CourseStudyProgressInfo
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * description: 直播播放
 */
class LivingVideoModel(view: ILivingVideoView) :
	BaseModel<ILivingVideoView>(view), ILivingVideoModel<ILivingVideoView> {
	/**
	 * Handle of the running timer, kept so cancelStudyProgressTimer and onError can remove it; set
	 * back to null once disposed.
	 */
	var learnProgressDisposable: Disposable? = null
	private var studyTimerStatus: Int = 0            //计时状态
	private var studyProgressInfo = CourseStudyProgressInfo()   //学习进度信息
	private var currentTimeListener: RecordingViewModel.CurrentTimeListener? = null //当前时间
	/**
	 * Holds the last tick count seen by the timer, or 0 right after a timed post; status 5 reduces
	 * it modulo INTERVAL_TIME to get the seconds since the last timed post.
	 */
	var intervalTime = 0

	override fun controlStudyProgressTimer(
		courseStudyProgressInfo: CourseStudyProgressInfo,
		timerStatus: Int,
		currentTime: Int,
		currentTimeListener: RecordingViewModel.CurrentTimeListener?
	) {
		studyTimerStatus = timerStatus
		this.currentTimeListener = currentTimeListener
		Logger.e("timer studyTimerStatus $studyTimerStatus")
		when (timerStatus) {
			// start timing
			0 -> {
				// This same object is reused by status 5 and by restarts, so those later posts
				// edit the fields that the timer also writes.
				studyProgressInfo = courseStudyProgressInfo
				startStudyProgressTimer(courseStudyProgressInfo, false)
			}
			// report the progress of the current interval
			5 -> {
				studyProgressInfo.currentTime = currentTime
				// For example, a status 5 call at tick 250 gives 250 % 120 = 10 seconds, because
				// the last timed post was at tick 240 and intervalTime was raised back to t on
				// every tick after it.
				studyProgressInfo.reportTime = intervalTime % INTERVAL_TIME
				studyProgressInfo.isDrag = 3
				reportLearnProgress(studyProgressInfo)
			}
		}
	}

	/**
	 * 启动倒计时
	 */
	private fun startStudyProgressTimer(courseStudyProgressInfo: CourseStudyProgressInfo, isResume: Boolean) {
		// interval emits 0, 1, 2 and onward, one value per second, with the first value arriving
		// after a one-second delay.
		Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
			.subscribe(object : Observer<Long> {
				override fun onSubscribe(d: Disposable) {
					learnProgressDisposable = d
					compositeDisposable.add(d)
				}

				override fun onNext(t: Long) {
                    intervalTime = t.toInt()
					// Posts only on ticks that are multiples of 120 (0, 120, 240 and so on); a
					// resumed timer also skips tick 0, so its first post comes 120 seconds after
					// the restart.
					if ( ( isResume && t == 0L) || t % INTERVAL_TIME != 0L)
						return
					// Tick 0 posts reportTime 0 with isDrag 1, and every later timed post reports
					// a full 120 seconds with isDrag 0.
					courseStudyProgressInfo.reportTime = if (t == 0L) 0 else INTERVAL_TIME
					currentTimeListener?.let {
						courseStudyProgressInfo.currentTime = it.getCurrentTime()
					}
                    intervalTime = 0
					courseStudyProgressInfo.isDrag = if (t == 0L) 1 else 0
					reportLearnProgress(courseStudyProgressInfo)
				}

				override fun onError(e: Throwable) {
					// After an error the timer is removed from the composite and is not restarted.
					learnProgressDisposable?.let {
						compositeDisposable.delete(it)
					}
					Logger.e("error msg:" + e.message)
				}

				override fun onComplete() {
				}
			})
	}

	override fun reportLearnProgress(courseStudyProgressInfo: CourseStudyProgressInfo) {
		// Mutates the caller's object, which for timer posts is the shared progress object, and
		// both success and failure of the request are ignored.
		courseStudyProgressInfo.id = null
		courseStudyProgressInfo.source = "Android"
		Logger.e("timer 上报学习进度：$courseStudyProgressInfo")
		ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
			.updateLearnProgress(courseStudyProgressInfo)
			.compose(RxUtils.applySchedulers())                                               //线程切换
			.subscribe(object : BaseArkObserver<Any>(compositeDisposable) {
				override fun onSuccess(result: Any?) {
				}

				override fun onFailure(code: Int, msg: String) {
				}
			})
		// Runs as soon as the request is subscribed, not after it completes.
		cancelStudyProgressTimer()
	}

	/**
	 * 关闭计时
	 */
	private fun cancelStudyProgressTimer() {
		// With status 0 or 3 the timer keeps running after a post. Any other status disposes it,
		// and status 1 also starts a fresh resumed timer on the shared progress object, which
		// restarts the tick count at 0. Nothing happens when no timer handle is held.
		if (studyTimerStatus != 0 && studyTimerStatus != 3) {
			learnProgressDisposable?.let {
				Logger.e("timer 取消 learnProgressDisposable333333333")
				it.dispose()
				compositeDisposable.delete(it)
				learnProgressDisposable = null
				if (studyTimerStatus == 1) {
					// restart timing, skipping the report at the first tick
					startStudyProgressTimer(studyProgressInfo, true)
				}
			}
		}
	}

	companion object {
		/**
		 * Seconds between timed progress posts.
		 */
		const val INTERVAL_TIME = 120
	}

	override fun getLiveDetail(liveId: Int) {
		ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
			.getLiveDetail(liveId)
			.compose(RxUtils.applySchedulers())
			.subscribe(object : BaseArkObserver<LiveDetail>(compositeDisposable) {
				override fun onSuccess(liveDetail: LiveDetail?) {
					// A null detail or any failure leaves the view uncalled.
					liveDetail?.let {
						view?.onSuccessLiveDetail(liveDetail)
					}
				}

				override fun onFailure(code: Int, msg: String) {
				}
			})
	}

	override fun getProductList(productList: String?) {
		// Null or empty input answers at once with an empty list and sends no request.
		if (TextUtils.isEmpty(productList)) {
			view?.onSuccessProductDetailList(ArrayList())
		} else {
			// Items are not trimmed, so for input "3,7" the list prints as [3, 7], and that text
			// is sent as the JSON body.
			val map: List<String>? = productList?.split(",")
			val body: RequestBody = RequestBody.create(
				MediaType.parse("application/json; charset=utf-8"),
				map.toString()
			)
			ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
				.getProductList(1, body)
				.compose(RxUtils.applySchedulers())                                               //线程切换
				.subscribe(object : BaseArkObserver<List<ProductDetail>>(compositeDisposable) {
					// Success, an empty or null result, and failure all reach the view through
					// onSuccessProductDetailList, so the view receives a list that is empty
					// whenever nothing came back.
					override fun onSuccess(result: List<ProductDetail>?) {
						if (result.isNullOrEmpty()) {
							view?.onSuccessProductDetailList(ArrayList())
						} else {
							view?.onSuccessProductDetailList(result)
						}
					}

					override fun onFailure(code: Int, msg: String) {
						view?.onSuccessProductDetailList(ArrayList())
					}
				})
		}
	}

	override fun getProductAndPackageList(
		productList: String?,
		packageList: String?,
		sortList: List<RecommendListData>
	) {
		// Fetching and combining are left to RecommendListRequest; a failure and an empty result
		// both reach the view as an empty list.
		RecommendListRequest.getProductAndPackageList(
			productList,
			packageList,
			sortList,
			object : RecommendListRequest.IRecommendListRequestCallBack {
				override fun failedCall(msg: String?) {
					view?.onSuccessProductDetailList(ArrayList())
				}

				override fun succeed(listData: List<MultiItemEntity>) {
					if (listData.isEmpty()) {
						view?.onSuccessProductDetailList(ArrayList())
					} else {
						view?.onSuccessProductDetailList(listData)
					}
				}
			})
	}
}
