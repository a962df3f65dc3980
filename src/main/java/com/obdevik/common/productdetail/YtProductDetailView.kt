/*
 * Fills a product-detail header, inflated into this RelativeLayout, from one ProductDetail.
 * setData builds the class-period, start-time and buyer-count text and shows up to three teachers
 * and the discount tags in horizontal lists. It then picks the shown price, the struck-out price
 * and a price tag from the discount data, and setPrice turns them into text. An optional
 * IOnAuditionLisenter receives clicks on the audition button.
 */
package com.obdevik.common.productdetail

import android.content.Context
import android.graphics.Paint
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.utils.DateUtils
import com.obdevik.iqh_common_module.R
import kotlinx.android.synthetic.main.view_yt_product_detail.view.*

/**
 * 课程详情头部信息
 */
class YtProductDetailView(context: Context?, attr: AttributeSet?) : RelativeLayout(context, attr) {
    var mContext = context
    var mView = LayoutInflater.from(context).inflate(R.layout.view_yt_product_detail, this, true)
    var mIOnAuditionLisenter: IOnAuditionLisenter? = null

    fun setIOnAuditionLisenter(mIOnAuditionLisenter: IOnAuditionLisenter) {
        this.mIOnAuditionLisenter = mIOnAuditionLisenter
    }

    // Each call sets a new teacher adapter, but the tab list is only replaced when discount data
    // is present.
    fun setData(productDetail: ProductDetail) {
        // Both strings depend on startTime only: when it is empty, class period and start time are
        // both blank.
        var classTime = if (!TextUtils.isEmpty(productDetail.startTime)) "课时 ${productDetail.classPeriod}" else ""
        var classStartTime = if (!TextUtils.isEmpty(productDetail.startTime)) "开课时间 ${DateUtils.formatTimeDataDetail(productDetail.startTime)}" else ""
        // Buyer count is realSales plus initialSales, e.g. 40 real and 60 initial give 100人已购买.
        var classPersonNumber = "${productDetail.realSales + productDetail.initialSales}人已购买"

        // Bitwise OR keeps the existing paint flags, so repeated calls keep a single
        // strike-through.
        tv_ark_product_detail_original_price.paintFlags = tv_ark_product_detail_original_price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        //讲师列表
        val adapter = ProductDetailTeacherListAdapter()
        rcv_ark_product_detail_teacher_list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rcv_ark_product_detail_teacher_list.adapter = adapter
        if (null != productDetail.teacherRespVOS) {
            // Keeps the first three teachers by reassigning the field on the passed-in
            // ProductDetail, so the caller's object is truncated too.
            if (productDetail.teacherRespVOS.size > 3) {
                productDetail.teacherRespVOS = productDetail.teacherRespVOS.take(3)
            }
            adapter.setNewData(productDetail.teacherRespVOS)
        }

        //活动名称列表
        val activityList = mutableListOf<String>()
        // Tags appear in a fixed order, union discount then coupon; an empty list is still set as
        // new data.
        productDetail.productDiscountRespVO?.let {
            if (it.isUnionDiscount) {
                activityList.add("联报优惠")
            }
            if (it.isCouponDiscount) {
                activityList.add("优惠券")
            }

            val tabAdapter = YtProductDetailTabListAdapter()
            rcv_ark_product_detail_tab.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rcv_ark_product_detail_tab.adapter = tabAdapter
            tabAdapter.setNewData(activityList)
        }

        //设置价格及活动标签
        var price: Double
        var originalPrice: Double
        var typeTag = ""
        // The discount branch runs only with discount data and a positive sellPrice; otherwise
        // sellPrice is shown against originalPrice with no tag.
        if (productDetail.productDiscountRespVO != null && productDetail.sellPrice > 0) {
            productDetail.productDiscountRespVO!!.let {
                when {
                    //单品活动
                    it.isSingleDiscount && productDetail.sellPrice > it.discountMinPrice -> {
                        // The single-item discount wins only when it is below sellPrice, e.g.
                        // sellPrice 99 and discountMinPrice 59 show 59 with 99 struck out.
                        price = it.discountMinPrice
                        originalPrice = productDetail.sellPrice

                    }
                    //有优惠券
                    it.isCouponDiscount -> {
                        // A coupon changes the price only when couponDiscount is positive;
                        // otherwise the normal sell and original prices are kept.
                        if (it.couponDiscount > 0) {
                            price = it.discountPrice
                            originalPrice = productDetail.sellPrice
                            // Sets promotionLabel to 4 before the mapping below reads it, so this
                            // case shows 券后价; the change stays on the passed-in discount object.
                            it.setPromotionLabel(4)
                        } else {
                            price = productDetail.sellPrice
                            originalPrice = productDetail.originalPrice
                        }

                    }
                    else -> {
                        price = productDetail.sellPrice
                        originalPrice = productDetail.originalPrice
                    }
                }

                // Labels 2 and 3 share one tag, 4 gets the coupon tag, and every other value shows
                // no tag.
                typeTag = when (it.promotionLabel) {
                    0 -> {
                        ""
                    }
                    1 -> {
                        ""
                    }
                    2 -> {
                        "秒杀价 "
                    }
                    3 -> {
                        "秒杀价 "
                    }
                    4 -> {
                        "券后价 "
                    }
                    else -> {
                        ""
                    }
                }
            }
            setPrice(originalPrice, price, typeTag)
        } else {
            price = productDetail.sellPrice
            originalPrice = productDetail.originalPrice
            setPrice(originalPrice, price, typeTag)
        }

        // Only 0 hides the audition button; any other value shows it and wires the click.
        if (productDetail.isExistsAudition == 0) {
            tv_ark_product_detail_price_audition_play.visibility = View.GONE
        } else {
            tv_ark_product_detail_price_audition_play.visibility = View.VISIBLE

            //试听点击回调
            tv_ark_product_detail_price_audition_play.setOnClickListener {
                // The listener is read at click time, so one set after setData still works; with
                // none set, the click does nothing.
                if(mIOnAuditionLisenter !=null){
                    mIOnAuditionLisenter!!.onAuditionLisenter()
                }
            }
        }

        //名称
        tv_ark_product_detail_name.text = productDetail.name
        //课时数
        tv_ark_product_detail_learn_num.text = classTime
        //已购买人数
        tv_ark_product_detail_person.text = classPersonNumber
        //课程时间
        tv_ark_product_detail_time.text = classStartTime

    }

    fun setPrice(originalPrice: Double, sellPrice: Double, type: String) {
        //原价
        if (originalPrice == 0.0) {
            // An originalPrice of exactly 0.0 hides the struck-out price.
            tv_ark_product_detail_original_price.visibility = View.GONE
        } else {
            tv_ark_product_detail_original_price.visibility = View.VISIBLE
            // formatZero drops a zero fraction, so 199.0 shows as ￥199 and 199.5 as ￥199.5.
            tv_ark_product_detail_original_price.text = "\uFFE5${formatZero(originalPrice)}"
        }

        //标签
        val priceTag = if (sellPrice == 0.0 && TextUtils.isEmpty(type)) {
            type
        } else {
            "$type¥ "
        }
        // The free display needs both a zero price and an empty tag, giving an empty tag and 限时免费;
        // with tag 券后价 and price 0 the text is 券后价 ¥ and 0.
        tv_ark_product_detail_price_tag.text = priceTag

        //价格
        val p = if (sellPrice == 0.0 && TextUtils.isEmpty(type)) {
            "限时免费"
        } else {
            "${formatZero(sellPrice)}"
        }

        tv_ark_product_detail_price.text = p
    }

    /**
     *判断小数是不是整数，是则去掉小数点
     */
    private fun formatZero(num: Double): Any? =
            if (num % 1 == 0.0) num.toInt() else num

    interface IOnAuditionLisenter {
        fun onAuditionLisenter()
    }
}
