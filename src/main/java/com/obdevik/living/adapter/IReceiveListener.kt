/*
 * Callback that receives a tapped coupon's id together with its item.
 */
package com.obdevik.living.adapter

import com.obdevik.common.bean.reommend.RecommendCoupon

interface IReceiveListener {

    fun getReceive(couponId:String,item: RecommendCoupon)

}
