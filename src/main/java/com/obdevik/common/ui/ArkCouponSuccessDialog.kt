/*
 * Builds a bottom-anchored dialog for a coupon that fills the screen width. Its constructor
 * fetches the coupon's details by id, then fills the title, description, amount and unit from the
 * first result. The close button only dismisses. The action button opens the coupon page in a web
 * view and then dismisses. If the fetch reports an error, the dialog dismisses itself.
 */
package com.obdevik.common.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.bean.reommend.RecommendCoupon
import com.obdevik.common.config.CommonApiManager
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.utils.ext.formatZero
import com.obdevik.iqh_common_module.R
import com.obdevik.network.cookie.GlobalConfig

class ArkCouponSuccessDialog(context: Context, couponId: String) :
    Dialog(context, R.style.BottomEnterDialogStyle) {

    init {
        setContentView(R.layout.dialog_ark_coupon_success)
        window!!.attributes.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
            window!!.decorView.setPadding(0, 0, 0, 0)
            // Assigning the attributes back is what applies the changed gravity and size to the
            // window.
            window!!.attributes = this
        }

        findViewById<ImageView>(R.id.iv_coupon_success_close).setOnClickListener {
            dismiss()
        }
        findViewById<AppCompatButton>(R.id.btn_go_to_course).setOnClickListener {
            WebServiceARouterTurn.webService.goToCommonWebviewActivity(
                context, "优惠券",
                "${GlobalConfig.getInstance().ARK_H5_BASE_URL}personalCenter/myCoupon",
            )
            dismiss()
        }

        // The request starts from the constructor. Going by their parameters, the first lambda
        // handles an error code and message by dismissing, the second makes the call and the third
        // receives the response.
        CoroutineLaunchers.launchUIWithResult(
            { code, message ->
                dismiss()
            },
            {
                CommonApiManager.api.getCouponList(mutableListOf(couponId))
            },
            {
                it?.data?.let { it ->
                    if (it.isNotEmpty()) {
                        val coupon = it[0]
                        findViewById<TextView>(R.id.tv_coupon_title).text = coupon.frontEndName
                        findViewById<TextView>(R.id.tv_coupon_desc).text =
                            RecommendCoupon.getProductionFitTypeStr(coupon)
                        findViewById<TextView>(R.id.tv_amount).text =
                            coupon.discountAmount.formatZero().toString()
                        // Discount type 2 is shown as a rate with the 折 unit, aligned to the
                        // bottom. Any other type is shown as an amount in 元, centred.
                        if (coupon.discountType == 2) {//2为折扣
                            findViewById<TextView>(R.id.tv_unit).text = "折"
                            findViewById<LinearLayout>(R.id.ll_amount).gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                        } else {
                            findViewById<TextView>(R.id.tv_unit).text = "元"
                            findViewById<LinearLayout>(R.id.ll_amount).gravity = Gravity.CENTER
                        }
                    }
                }
            }
        )
    }
}
