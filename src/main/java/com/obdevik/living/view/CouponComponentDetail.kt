/*
 * Fills a fixed coupon card layout from a RecommendCoupon. Each constructor inflates
 * view_coupon_component_detail into this RelativeLayout and caches its eight child views in the
 * nullable fields. setData then writes coupon fields and helper-derived strings into those views.
 * Both constructors do this setup before setData can be called, and setData can be called again to
 * rebind the same views to another coupon.
 */
package com.obdevik.living.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.obdevik.ccvideo.R
import com.obdevik.common.bean.reommend.RecommendCoupon
import com.obdevik.common.utils.ext.formatZero
import com.ixnotix.commonui.MediumBoldTextView

class CouponComponentDetail : RelativeLayout {
    var mContext: Context? = null
    var mView: View? = null
    var mTvExclusiveForNewUsers: TextView? = null
    var mDiscount: TextView? = null
    var mDiscountTag: TextView? = null
    var mFullMinus: TextView? = null
    var mSchoolSeason: MediumBoldTextView? = null
    var mUsageTime: TextView? = null
    var mDesignatedProducts: TextView? = null
    var mReceive: TextView? = null

    /**
     * Inflating with attachToRoot true adds the layout as a child and returns this view itself, so
     * mView is this layout and every lookup below searches its children.
     */
    constructor(context: Context) : super(context) {
        mContext = context
        mView = LayoutInflater.from(context).inflate(R.layout.view_coupon_component_detail, this, true)
        mTvExclusiveForNewUsers = mView?.findViewById(R.id.tv_exclusive_for_new_users)
        mDiscount = mView?.findViewById(R.id.tv_discount)
        mDiscountTag = mView?.findViewById(R.id.tv_discount_tag)
        mFullMinus = mView?.findViewById(R.id.tv_full_minus)
        mSchoolSeason = mView?.findViewById(R.id.tv_school_season)
        mUsageTime = mView?.findViewById(R.id.tv_usage_time)
        mDesignatedProducts = mView?.findViewById(R.id.tv_designated_products)
        mReceive = mView?.findViewById(R.id.tv_receive)
    }

    /**
     * Used when the view is inflated from XML; attrs go only to the superclass. The setup repeats
     * the one-argument constructor, so a new child view has to be looked up in both constructors.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        mView = LayoutInflater.from(context).inflate(R.layout.view_coupon_component_detail, this, true)
        mTvExclusiveForNewUsers = mView?.findViewById(R.id.tv_exclusive_for_new_users)
        mDiscount = mView?.findViewById(R.id.tv_discount)
        mDiscountTag = mView?.findViewById(R.id.tv_discount_tag)
        mFullMinus = mView?.findViewById(R.id.tv_full_minus)
        mSchoolSeason = mView?.findViewById(R.id.tv_school_season)
        mUsageTime = mView?.findViewById(R.id.tv_usage_time)
        mDesignatedProducts = mView?.findViewById(R.id.tv_designated_products)
        mReceive = mView?.findViewById(R.id.tv_receive)
    }

    /**
     * A null item leaves every view unchanged, so the card keeps showing the last coupon it was
     * given.
     */
    fun setData(item: RecommendCoupon?) {
        item?.run {
            val fitUser = RecommendCoupon.getFitUser(this)
            // The badge is shown only when getFitUser returns text; a null or empty result hides
            // it with GONE, which also removes its space from the layout.
            if (!TextUtils.isEmpty(fitUser)) {
                mTvExclusiveForNewUsers?.text = fitUser
                mTvExclusiveForNewUsers?.visibility = View.VISIBLE
            } else {
                mTvExclusiveForNewUsers?.visibility = View.GONE
            }
            // Type 1 shows the formatted amount bare with the tag view visible; any other value
            // appends 折 and hides the tag, so an amount formatted as 8 shows as "8折".
            if (this.discountType == 1) {
                mDiscount?.text = "" + formatZero(this.discountAmount)
                mDiscountTag?.visibility = View.VISIBLE
            } else {
                mDiscount?.text = "${formatZero(this.discountAmount)}折"
                mDiscountTag?.visibility = View.GONE
            }
            // The threshold text is wrapped the same way for every coupon, whatever its discount
            // type.
            mFullMinus?.text = "满${formatZero(this.usableCondition)}可用"
            mSchoolSeason?.text = this.frontEndName
            // The validity text and the product-scope text come from static helpers on
            // RecommendCoupon and are shown exactly as returned.
            mUsageTime?.text = RecommendCoupon.getEffectiveTimeStr(this)
            val productionFitStr = RecommendCoupon.getProductionFitTypeStr(this)
            mDesignatedProducts?.text = productionFitStr
        }
    }

}
