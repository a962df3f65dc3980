/*
 * Serves four view requests. User info is delegated to a lazily created UserInfoModel. The exam
 * type and the unread count come from network calls whose callbacks run through
 * RxUtils.applySchedulers and observers tied to compositeDisposable. The function list is built
 * locally with no request. Results handled here reach the view through getView(), so when it
 * returns null they are dropped.
 */
package com.obdevik.ark.model.impl

import com.obdevik.ark.R
import com.obdevik.ark.model.interf.IMineModel
import com.obdevik.ark.model.interf.IUserInfoModel
import com.obdevik.ark.view.interf.IMineView
import com.obdevik.ark.view.interf.IUserInfoView
import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.bean.mine.ImageTextItemBean
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.ParamsHandler
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver

/**
 * Model of the legacy Mine tab (ArkMineFragment): the user through a UserInfoModel made on first
 * use, the exam type, the unread count and the function list whose positions the tab opens.
 */
class MineModel(view: IMineView) : BaseModel<IMineView>(view), IMineModel<IMineView> {

    /**
     * Created by the first getUserInfo call that finds a view, then reused by later calls.
     */
    private var iUserInfoModel: IUserInfoModel<IUserInfoView>? = null

    override fun getUserInfo() {
        getView()?.let {
            if (iUserInfoModel == null) {
                iUserInfoModel = UserInfoModel(it)
                // Registered once, right after creation, so it is not added to the cache twice.
                addDelegateModelToCache(iUserInfoModel!!)
            }
            iUserInfoModel!!.getUserInfo()
        }
    }

    override fun setExamType(examType: Int) {
        // Each path below hides the loading view again, on success and on failure.
        getView()?.showLoadingView()
        ArkNetWorkManager.getInstance()
            .getService(NetworkCommonApi::class.java)
            .setExamType(
                ParamsHandler()
                    .addParams("examTypeId", examType)
                    .addParams("userId", UserInfoHolder.getUserInfo().id)
                    .build()
            ).compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<Any>(compositeDisposable) {
                // The response body is ignored; the exam type reported is the one passed in.
                override fun onSuccess(result: Any?) {
                    getView()?.hideLoadingView()
                    getView()?.onSetExamTypeSuccess(examType)
                }

                override fun onFailure(code: Int, msg: String) {
                    getView()?.hideLoadingView()
                    getView()?.onFailure(msg)
                }
            })
    }

    /**
     * The view only shows the badge, so it is told when there is at least one unread message.
     */
    override fun getUnreadMsgCount() {
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .getUnReadMsgCount()
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<HashMap<String, Int>>(compositeDisposable) {
                override fun onSuccess(result: HashMap<String, Int>?) {
                    // A null map or one without a count key is treated as 0; only a positive count
                    // such as 3 reaches the view, while 0 or a negative value makes no call.
                    if ((result?.get("count") ?: 0) > 0) {
                        getView()?.onUnReadMsgCountSuccess()
                    }
                }

                // Failures make no call to the view.
                override fun onFailure(code: Int, msg: String) {
                }
            })
    }

    /**
     * The order is the one ArkMineFragment.gotoFunctionActivity opens by position (0..11).
     */
    override fun getFunctionList() {
        // All twelve entries share this trailing arrow icon.
        val arrow = R.mipmap.icon_mine_right_arrow
        // Built synchronously with fixed labels, so the list is the same on every call; for
        // example position 9 is the settings entry and position 11 is help and feedback.
        getView()?.onFunctionListSuccess(
            listOf(
                ImageTextItemBean(R.mipmap.ic_mine_off_cache, "离线缓存", arrow),
                ImageTextItemBean(R.mipmap.ic_mine_collect, "我的收藏", arrow),
                ImageTextItemBean(R.mipmap.ic_mine_express, "我的快递", arrow),
                ImageTextItemBean(R.mipmap.ic_mine_my_order, "我的订单", arrow),
                ImageTextItemBean(R.mipmap.ic_mine_my_coupon, "优惠券", arrow),
                ImageTextItemBean(R.mipmap.ic_mine_my_activity, "我的活动", arrow),
                ImageTextItemBean(R.mipmap.ic_mine_return_class, "退换课", arrow),
                ImageTextItemBean(R.mipmap.ic_mine_sys_address, "地址管理", arrow),
                ImageTextItemBean(R.mipmap.ic_mine_course_activation_2, "课程激活", arrow),
                ImageTextItemBean(R.mipmap.ic_mine_sys_settings, "设置", arrow),
                ImageTextItemBean(R.mipmap.ic_mine_custom_service, "咨询客服", arrow),
                ImageTextItemBean(R.mipmap.ic_mine_suggestion_feedback, "帮助与反馈", arrow)
            )
        )
    }
}
