package com.talrivel.qh.activity.main

import com.obdevik.common.base.view.IBaseView
import com.talrivel.qh.bean.LiveMoreBean

/**
 * <dl>
 * <dt>IMainView</dt>
 * </dl>
 */
interface IMainView : IBaseView {

    /**
     * 当前直播查询，多个
     */
    fun showMoreLiveSuccess(dataList: List<@JvmSuppressWildcards LiveMoreBean>, courseId: String)

    /**
     *  失败
     */
    fun onFailure(errorMsg: String)

    /**
     * 探索显示或隐藏
     */
    fun isFindVisible(isFindVisible: Boolean)

    /**
     * 跳转采集意向
     */
    fun isGoCollectIntention(isCollect: Boolean)

}
