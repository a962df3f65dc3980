/*
 * Shows the result of a price calculation on the order-confirmation screen. On success it splits
 * the course total, the discount and the final total into integer and fractional text views. It
 * shows or hides each coupon row according to the JSON in info, and stores the coupon card number
 * and the parsed installment data on the activity for later use. The loading dialog closes 200 ms
 * later through CancelLoadingRunnable; on error it closes at once and the message is shown as a
 * toast. Every view is looked up through the activity, so the callback changes that activity's
 * layout directly.
 */
package com.talrivel.qh.activity.purchaseprocess

import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.obdevik.network.callback.SingleCallback
import com.talrivel.qh.R
import com.talrivel.qh.bean.buy.CalculationPriceBean
import com.talrivel.qh.bean.buy.ConfirmOrderYouhuiInfo
import com.talrivel.qh.bean.buy.FenQiBean
import com.talrivel.qh.utils.GsonUtils
import com.talrivel.qh.utils.IqhUtils
import com.talrivel.qh.utils.ToastUtils

import java.text.DecimalFormat

class CalculationPriceCallback(private val activity: ConfirmOrderNewActivity) : SingleCallback<CalculationPriceBean> {
    override fun onSuccess(result: CalculationPriceBean?) {
        activity.apply {
            // The delay is posted on the view's message queue, and the runnable skips the
            // dismissal if the activity is already finishing. Because this runs before the null
            // check, a null result still closes the loading dialog.
            findViewById<CardView>(R.id
                    .card_view_address_layout).postDelayed(CancelLoadingRunnable(this), 200)
            // A null result leaves every price, coupon and installment view or field as it was.
            result?.apply {
                // The pattern always gives two fraction digits, so 12.5 becomes 12.50. It uses the
                // default locale's separator, so where that is a comma there is no dot to split
                // on. In that case the else branches show the whole string and hide the fraction
                // view.
                val decimalFormat = DecimalFormat("0.00")
                val courseTotalPriceStr = decimalFormat.format(courseTotalPrice)
                if (!TextUtils.isEmpty(courseTotalPriceStr)) {
                    // Example: 199.9 formats as 199.90, so tv_need_price shows 199 and the point
                    // view shows .90.
                    val priceArr = courseTotalPriceStr.split(".")
                    if (priceArr.size >= 2) {
                        findViewById<TextView>(R.id.tv_need_price).text = priceArr[0]
                        findViewById<TextView>(R.id.tv_need_price_point).text = "." + priceArr[1]
                        findViewById<TextView>(R.id.tv_need_price_point).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_need_price).text = courseTotalPriceStr
                        findViewById<TextView>(R.id.tv_need_price_point).visibility = View.GONE

                    }
                }
                // The float comparison is exact. Only a discount of exactly 0 hides the discount
                // row and its divider; any other value, negative ones included, shows them.
                if (favorablePrice == 0f) {
                    findViewById<RelativeLayout>(R.id.rl_total_youhui).visibility = View.GONE
                    findViewById<View>(R.id.divide_total_youhui).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.rl_total_youhui).visibility = View.VISIBLE
                    findViewById<View>(R.id.divide_total_youhui).visibility = View.VISIBLE
                    val favorablePriceStr = decimalFormat.format(favorablePrice)
                    if (!TextUtils.isEmpty(favorablePriceStr)) {
                        val priceArr = favorablePriceStr.split(".")
                        if (priceArr.size >= 2) {
                            findViewById<TextView>(R.id.tv_youhui_price).text = priceArr[0]
                            findViewById<TextView>(R.id.tv_youhui_price_point).text = "." + priceArr[1]
                            findViewById<TextView>(R.id.tv_youhui_price_point).visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.tv_youhui_price).text = favorablePriceStr
                            findViewById<TextView>(R.id.tv_youhui_price_point).visibility = View.GONE

                        }
                    }
                }

                // The final payable total is split into integer and fraction parts the same way as
                // the course total.
                val totalPriceStr = decimalFormat.format(totalPrice)
                if (!TextUtils.isEmpty(totalPriceStr)) {
                    val priceArr = totalPriceStr.split(".")
                    if (priceArr.size >= 2) {
                        findViewById<TextView>(R.id.tv_need_price_finial).text = priceArr[0]
                        findViewById<TextView>(R.id.tv_need_price_point_finial).text = "." + priceArr[1]
                        findViewById<TextView>(R.id.tv_need_price_point_finial).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_need_price_finial).text = totalPriceStr
                        findViewById<TextView>(R.id.tv_need_price_point_finial).visibility = View.GONE

                    }
                }
                // info carries the coupon JSON. When it is empty, the else branch below hides all
                // three coupon sections and shows the cash-coupon placeholder.
                if (!TextUtils.isEmpty(info)) {
                    // If parsing gives null, each safe-call check below evaluates to false, so
                    // every coupon section is hidden just as for empty lists.
                    val couponBean = GsonUtils.fromJson(info, ConfirmOrderYouhuiInfo::class.java)
                    if (couponBean?.mcdl?.isNotEmpty() == true) {
                        //联报优惠券
                        findViewById<RelativeLayout>(R.id.layout_lianbao).visibility = View.VISIBLE
                        findViewById<View>(R.id.divide_lianbao).visibility = View.VISIBLE
                        // Only the first bundled coupon's disMoney is shown; if it is missing, 0
                        // is used.
                        findViewById<TextView>(R.id.tv_lianbao_value).text = IqhUtils
                                .formatFloatPrice2(couponBean?.mcdl?.get(0)?.disMoney?:0f)

                    } else {
                        //隐藏联报优惠券
                        findViewById<RelativeLayout>(R.id.layout_lianbao).visibility = View.GONE
                        findViewById<View>(R.id.divide_lianbao).visibility = View.GONE

                    }
                    if (couponBean?.dadl?.isNotEmpty() == true) {
                        //满减优惠券
                        findViewById<RelativeLayout>(R.id.layout_manjian).visibility = View.VISIBLE
                        findViewById<View>(R.id.divide_manjian).visibility = View.VISIBLE
                        // As with the bundled coupon, only the first full-reduction entry's amount
                        // is displayed, with 0 as the fallback.
                        findViewById<TextView>(R.id.tv_manjian_value).text = IqhUtils
                                .formatFloatPrice2(couponBean?.dadl?.get(0)?.disMoney?:0f)
                    } else {
                        //隐藏满减优惠券
                        findViewById<RelativeLayout>(R.id.layout_manjian).visibility = View.GONE
                        findViewById<View>(R.id.divide_manjian).visibility = View.GONE

                    }
                    if (couponBean?.tdl?.isNotEmpty() == true) {
                        //优惠券卡号取自shoppinglistchild
                        this@CalculationPriceCallback.activity.couponCardNum = shoppinglistchild?.cardNumber
                        //现金券
                        findViewById<TextView>(R.id.tv_youhuijuan_tag).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_youhuijuan_value).text = IqhUtils
                                .formatFloatPrice2(couponBean?.tdl?.get(0)?.disMoney?:0f)
                        // The coupon row can only be tapped while the activity's orderId is null
                        // or blank. The arrow below is shown under the same condition, so the row
                        // and the arrow always agree.
                        findViewById<LinearLayout>(R.id.layout_youhuijuan).isClickable  =  this@CalculationPriceCallback.activity.orderId
                                .isNullOrBlank()
                        findViewById<TextView>(R.id.tv_youhuijuan_value).setTextColor(ContextCompat
                            .getColor(this@CalculationPriceCallback.activity.context, R.color.color_oranges))
                        findViewById<ImageView>(R.id.iv_youhuijuan_arraw).visibility = if (this@CalculationPriceCallback.activity.orderId
                                .isNullOrBlank()) View.VISIBLE else View
                                .GONE
                    } else {
                        // With no cash coupon, the row cannot be tapped and shows the grey
                        // placeholder instead of an amount.
                        findViewById<LinearLayout>(R.id.layout_youhuijuan).isClickable  =  false
                        findViewById<TextView>(R.id.tv_youhuijuan_tag).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_youhuijuan_value).text = "暂无可用"
                        findViewById<TextView>(R.id.tv_youhuijuan_value).setTextColor(ContextCompat
                            .getColor(this@CalculationPriceCallback.activity.context, R.color.grey_text))
                        findViewById<ImageView>(R.id.iv_youhuijuan_arraw).visibility = View.GONE
                    }
                } else {
                    //隐藏联报优惠券
                    findViewById<RelativeLayout>(R.id.layout_lianbao).visibility = View.GONE
                    findViewById<View>(R.id.divide_lianbao).visibility = View.GONE
                    //隐藏满减优惠券
                    findViewById<RelativeLayout>(R.id.layout_manjian).visibility = View.GONE
                    findViewById<View>(R.id.divide_manjian).visibility = View.GONE
                    //隐藏现金券
                    findViewById<LinearLayout>(R.id.layout_youhuijuan).isClickable  =  false
                    findViewById<TextView>(R.id.tv_youhuijuan_tag).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_youhuijuan_value).text = "暂无可用"
                    findViewById<TextView>(R.id.tv_youhuijuan_value).setTextColor(ContextCompat
                        .getColor(this@CalculationPriceCallback.activity.context, R.color.grey_text))
                    findViewById<ImageView>(R.id.iv_youhuijuan_arraw).visibility = View.GONE
                }
                //分期支付
                this@CalculationPriceCallback.activity.fenqiInfo = GsonUtils.fromJson(spendPayPrice, FenQiBean::class.java)

            }
        }
    }


    /**
     * The dialog closes right away rather than after a delay. The price views are left alone, so
     * they keep any values from an earlier success.
     */
    override fun onError(msg: String?) {
        this.activity.apply {
            cancelLoadingDialog()
            ToastUtils.showMsg(context, msg)
        }
    }

}
