/*
 * Declares the callbacks a live room screen receives: the product list as adapter entities, and
 * the live detail.
 */
package com.obdevik.ccvideo.video.view.interf

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.reommend.LiveDetail

/**
 * 直播间
 */
interface ILivingVideoView : IBaseView {
    fun onSuccessProductDetailList(productDetailList: List<MultiItemEntity>)
    fun onSuccessLiveDetail(liveDetail: LiveDetail)
}
