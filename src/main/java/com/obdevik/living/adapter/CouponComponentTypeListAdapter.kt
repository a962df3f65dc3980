/*
 * Binds each RecommendCoupon to a CouponComponentDetail row: the detail view receives the coupon,
 * its receive button is labelled and styled from hasGetAlready, and a tap passes the coupon id and
 * item to the IReceiveListener. setReceiveListener has to run before the first tap.
 */
package com.obdevik.living.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ccvideo.R
import com.obdevik.common.bean.reommend.RecommendCoupon
import com.obdevik.living.view.CouponComponentDetail

class CouponComponentTypeListAdapter(data: MutableList<RecommendCoupon>) : BaseQuickAdapter<RecommendCoupon, BaseViewHolder>(R.layout.coupon_component_type_list_adapter, data) {

    var mIReceiveListener: IReceiveListener? = null
    override fun convert(helper: BaseViewHolder?, item: RecommendCoupon?) {
        if (item != null) {
            helper!!.getView<CouponComponentDetail>(R.id.view_couponComponentDetail).apply {
                setData(item)
                // Any value other than 1 falls to the unclaimed branch. Both the label and the
                // background are written on every bind, so a recycled row never keeps the previous
                // coupon's state.
                if (item.hasGetAlready == 1) {
                    //1表示已领取 0表示未领取
                    mReceive?.apply {
                        text = "已领取"
                    }
                    mReceive?.setBackgroundResource(R.drawable.shape_gray_radius)
                } else {
                    mReceive?.apply {
                        text = "领取"
                    }
                    mReceive?.setBackgroundResource(R.drawable.shape_tv_receive)
                }
                // The click handler is replaced on each bind, so a recycled row reports the item
                // it currently shows.
                mReceive?.setOnClickListener(View.OnClickListener {

                    mIReceiveListener!!.getReceive(item.couponId,item)

                })
            }

        }
    }

    fun setReceiveListener(iReceiveListener: IReceiveListener) {
        mIReceiveListener = iReceiveListener
    }


}
