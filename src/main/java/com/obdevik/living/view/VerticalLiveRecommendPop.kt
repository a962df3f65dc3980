/*
 * Shows a full-screen dialog that recommends one item to a live-stream viewer: a course package, a
 * single product, or a coupon. The init block inflates one layout holding both a course card and a
 * coupon card and caches their views in nullable fields. setData picks the card from
 * recommendType, fills it, and wires its clicks. Course and product clicks first notify the
 * optional picture-in-picture listener and then open a page through the web service router. Coupon
 * and close clicks go to the ILiveRecommendPop callback passed into setData.
 */
package com.obdevik.living.view

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obdevik.ccvideo.R
import com.obdevik.common.bean.reommend.AlertRecommend
import com.obdevik.common.bean.reommend.RecommendCoupon
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.utils.ext.formatZero
import com.obdevik.living.interf.LiveEnterPipListener
import com.ixnotix.commonui.MediumBoldTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.qh.tool.glide.loadImage
import org.json.JSONArray
import org.json.JSONObject

class VerticalLiveRecommendPop(var mContext: Context, var onDismiss:() -> Unit) :
    Dialog(mContext, R.style.BottomEnterDialogStyle) {

    /**
     * Callback supplied on each setData call; the dialog never dismisses itself in the shown code,
     * so onClose must close it if that is wanted.
     */
    interface  ILiveRecommendPop{
        fun onClose()
        /**
         * Receives the whole AlertRecommend, so the handler decides what claiming the coupon
         * means; no navigation happens inside the dialog for coupons.
         */
        fun onGoCoupon(alertRecommend: AlertRecommend)
    }

    /**
     * Read inside each click lambda at click time rather than when setData runs, so a listener set
     * after setData is still used.
     */
    var mLiveEnterPipListener: LiveEnterPipListener? = null

    /**
     * All view fields stay null until init runs findViewById, and each later use goes through ?.
     * so a view absent from the layout is skipped silently.
     */
    var mBtnVerticalLiveRecommendPopCourseGo: LinearLayout? = null
    var mClVerticalLiveRecommendCourseRoot: ConstraintLayout? = null
    var mClVerticalLiveRecommendCouponRoot: ConstraintLayout? = null
    var mIvVerticalLiveRecommendCoursePic: RoundedImageView? = null
    var mTvVerticalLiveRecommendCourseName: MediumBoldTextView? = null
    var mIcVerticalLiveRecommendPopCourseClose: ImageView? = null
    var mBtnVerticalLiveRecommendPopGo: ImageView? = null
    var mTvVerticalLiveRecommendCouponName: MediumBoldTextView? = null
    var mTvVerticalLiveRecommendCouponFull: TextView? = null
    var mTvVerticalLiveRecommendCouponTime: TextView? = null
    var mTvVerticalLiveRecommendCouponDiscountTag: MediumBoldTextView? = null
    var mTvVerticalLiveRecommendCouponPriceTag: MediumBoldTextView? = null
    var mTvVerticalLiveRecommendCouponDiscount: MediumBoldTextView? = null
    var mTvVerticalLiveRecommendCouponTag: TextView? = null
    var mTvVerticalLiveRecommendPopNew: TextView? = null
    var mIcVerticalLiveRecommendPopCouponClose: ImageView? = null

    init {
        // Runs before setContentView so the full-screen flag is in place before the content is
        // attached.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.view_vertical_live_recommend_pop)

        setCanceledOnTouchOutside(true)
        // Stretches the window to MATCH_PARENT in both directions with zero decor padding, so the
        // layout itself positions the cards on the screen.
        window!!.run {
            attributes.run {
                gravity = Gravity.CENTER
                width =  WindowManager.LayoutParams.MATCH_PARENT
                height =  WindowManager.LayoutParams.MATCH_PARENT
                decorView.setPadding(0,0, 0, 0)
                // Writing the edited attributes object back is what makes the window apply the new
                // gravity and size.
                window!!.attributes = this
            }
        }

        mBtnVerticalLiveRecommendPopCourseGo = findViewById(R.id.btn_vertical_live_recommend_pop_course_go)
        mClVerticalLiveRecommendCourseRoot = findViewById(R.id.cl_vertical_live_recommend_course_root)
        mClVerticalLiveRecommendCouponRoot = findViewById(R.id.cl_vertical_live_recommend_coupon_root)
        mIvVerticalLiveRecommendCoursePic = findViewById(R.id.iv_vertical_live_recommend_course_pic)
        mTvVerticalLiveRecommendCourseName = findViewById(R.id.tv_vertical_live_recommend_course_name)
        mIcVerticalLiveRecommendPopCourseClose = findViewById(R.id.ic_vertical_live_recommend_pop_course_close)
        mBtnVerticalLiveRecommendPopGo = findViewById(R.id.btn_vertical_live_recommend_pop_go)
        mTvVerticalLiveRecommendCouponName = findViewById(R.id.tv_vertical_live_recommend_coupon_name)
        mTvVerticalLiveRecommendCouponFull = findViewById(R.id.tv_vertical_live_recommend_coupon_full)
        mTvVerticalLiveRecommendCouponTime = findViewById(R.id.tv_vertical_live_recommend_coupon_time)
        mTvVerticalLiveRecommendCouponDiscountTag = findViewById(R.id.tv_vertical_live_recommend_coupon_discount_tag)
        mTvVerticalLiveRecommendCouponPriceTag = findViewById(R.id.tv_vertical_live_recommend_coupon_price_tag)
        mTvVerticalLiveRecommendCouponDiscount = findViewById(R.id.tv_vertical_live_recommend_coupon_discount)
        mTvVerticalLiveRecommendCouponTag = findViewById(R.id.tv_vertical_live_recommend_coupon_tag)
        mTvVerticalLiveRecommendPopNew = findViewById(R.id.tv_vertical_live_recommend_pop_new)
        mIcVerticalLiveRecommendPopCouponClose = findViewById(R.id.ic_vertical_live_recommend_pop_coupon_close)
    }

    override fun dismiss() {
        super.dismiss()
    }

    fun setLiveEnterPipListener(liveEnterPipListener: LiveEnterPipListener?) {
        mLiveEnterPipListener = liveEnterPipListener
    }

    /**
     * Each call replaces the click listeners and visibility of the views it touches, so calling it
     * again with a new recommendation switches the card; a recommendType other than 0, 1 or 2
     * changes nothing.
     */
    fun setData(alertRecommend:AlertRecommend, iLiveRecommendPop: ILiveRecommendPop){
        when (alertRecommend.recommendType) {
            // Type 1 is a package: both the button and the whole card open the combination course
            // detail page, keyed by packageId as a string.
            1 -> {
                mBtnVerticalLiveRecommendPopCourseGo?.run {
                    setOnClickListener {
                        // The listener is notified before navigation starts, so the caller can
                        // react before the detail page opens.
                        mLiveEnterPipListener?.run {
                            if (null != mLiveEnterPipListener) {
                                mLiveEnterPipListener!!.onLiveEnterPip()
                            }
                        }
                        WebServiceARouterTurn.getWebService().goToCombinationCourseDetailActivity(
                            mContext, alertRecommend.packageId.toString()
                        )
                    }
                }

                mClVerticalLiveRecommendCourseRoot?.run {
                    this.setOnClickListener {
                        mLiveEnterPipListener?.run {
                            if (null != mLiveEnterPipListener) {
                                mLiveEnterPipListener!!.onLiveEnterPip()
                            }
                        }
                        WebServiceARouterTurn.getWebService().goToCombinationCourseDetailActivity(
                            mContext, alertRecommend.packageId.toString()
                        )
                    }
                }

                // Shows the course card and hides the coupon card, since both share one layout.
                mClVerticalLiveRecommendCourseRoot?.let {
                    it.visibility = View.VISIBLE
                }
                mClVerticalLiveRecommendCouponRoot?.let {
                    it.visibility = View.GONE
                }

                mIvVerticalLiveRecommendCoursePic?.run {
                    // Uses the mipmap placeholder while the cover image loads or if it cannot be
                    // shown.
                    this.loadImage(mContext, alertRecommend.packageDetail.coverMobile, R.mipmap.ic_place_holder)
                }
                mTvVerticalLiveRecommendCourseName?.run {
                    this.text = (alertRecommend.packageDetail.name)
                }
                mIcVerticalLiveRecommendPopCourseClose?.run {
                    setOnClickListener { iLiveRecommendPop.onClose() }
                }
            }
            // Type 0 is a single product, and its fields come from productDetail rather than
            // packageDetail.
            0 -> {
                mBtnVerticalLiveRecommendPopCourseGo?.run {
                    setOnClickListener {
                        mLiveEnterPipListener?.run {
                            if (null != mLiveEnterPipListener) {
                                mLiveEnterPipListener!!.onLiveEnterPip()
                            }
                        }
                        // When skipType is 2, the button goes straight to the pay order page; any
                        // other value opens the course detail page for productId.
                        if (alertRecommend.productDetail.skipType==2){
                            var productArr = JSONArray();
                            var proJson = JSONObject();
                            proJson.put("productId",alertRecommend.productId);
                            // Always takes the first SKU, so productSkuSimpleVOS must hold at
                            // least one entry on this path.
                            proJson.put("skuId",alertRecommend.productDetail.productSkuSimpleVOS[0].productSkuId);
                            productArr.put(proJson);
                            // The array's JSON text is appended after "product=", so with numeric
                            // ids 12 and 34 the argument reads
                            // product=[{"productId":12,"skuId":34}].
                            WebServiceARouterTurn.getWebService().goToPayOrderActivity(mContext, "product=" + productArr)
                        }else{
                            WebServiceARouterTurn.getWebService().goToCourseDetailActivity(
                                mContext, alertRecommend.productId.toString()
                            )
                        }

                    }
                }
                mClVerticalLiveRecommendCourseRoot?.run {
                    // Clicking the card simulates a click on the button, so both run the same
                    // picture-in-picture and navigation steps.
                    this.setOnClickListener { mBtnVerticalLiveRecommendPopCourseGo?.performClick() }
                    this.visibility = View.VISIBLE
                }
                mClVerticalLiveRecommendCouponRoot?.let {
                    it.visibility = View.GONE
                }

                mIvVerticalLiveRecommendCoursePic?.run {
                    this.loadImage(
                        mContext,alertRecommend.productDetail.coverMobile,
                        R.mipmap.ic_place_holder
                     )

                }
                mTvVerticalLiveRecommendCourseName?.run {
                    this.text = (alertRecommend.productDetail.name)
                }
                mIcVerticalLiveRecommendPopCourseClose?.run {
                    setOnClickListener {
                       iLiveRecommendPop.onClose()
                    }
                }
            }
            // Type 2 is a coupon: only the coupon card is shown, and its go button hands the
            // recommendation to onGoCoupon without notifying the picture-in-picture listener.
            2 -> {


                mBtnVerticalLiveRecommendPopGo?.run {
                    setOnClickListener {
                        iLiveRecommendPop.onGoCoupon(alertRecommend)
                    }
                }

                //整行
                mClVerticalLiveRecommendCourseRoot?.run {
                    this.visibility = View.GONE
                }
                //优惠卷leirong
                mClVerticalLiveRecommendCouponRoot?.run {this.visibility = View.VISIBLE}

                //名称
                mTvVerticalLiveRecommendCouponName?.run {this.text = (alertRecommend.recommendCoupon.frontEndName)}
                //使用门槛
                mTvVerticalLiveRecommendCouponFull?.run {
                    // Wraps the formatZero output of usableCondition between the two fixed
                    // characters to build the threshold line.
                    this.text = ("满" + formatZero(alertRecommend.recommendCoupon.usableCondition) + "可用")
                }
                //优惠时间
                mTvVerticalLiveRecommendCouponTime?.run {this.text = (RecommendCoupon.getEffectiveTimeStr(alertRecommend.recommendCoupon,true))}

                //[折扣]
                if (alertRecommend.recommendCoupon.discountType == 1) {
                    mTvVerticalLiveRecommendCouponDiscountTag?.run { this.visibility = View.GONE }
                    mTvVerticalLiveRecommendCouponPriceTag?.run { this.visibility = View.VISIBLE }

                    //[折扣/抵扣]
                    mTvVerticalLiveRecommendCouponDiscount?.run {
                        this.text = (formatZero(alertRecommend.recommendCoupon.discountAmount).toString())
                    }
                } else {
                    mTvVerticalLiveRecommendCouponDiscountTag?.run { this.visibility = View.VISIBLE }
                    mTvVerticalLiveRecommendCouponPriceTag?.run { this.visibility = View.GONE }

                    //[折扣/抵扣]
                    mTvVerticalLiveRecommendCouponDiscount?.run {
                        this.text = (alertRecommend.recommendCoupon.discountAmount.toString())

                    }
                }

                //类型
                var productType=RecommendCoupon.getProductionFitTypeStr(alertRecommend.recommendCoupon);
                mTvVerticalLiveRecommendCouponTag?.run {
                    this.text = (productType)
                }

                //fitUser
                var fitUserText = RecommendCoupon.getFitUser(alertRecommend.recommendCoupon)
                // TextUtils.isEmpty treats both null and "" as empty, so the new-user note appears
                // only when the helper returns real text.
                if(!TextUtils.isEmpty(fitUserText)) {
                    //新用户限制
                    mTvVerticalLiveRecommendPopNew?.run {
                        this.visibility = View.VISIBLE
                    }
                    mTvVerticalLiveRecommendPopNew?.run {
                        this.text = (fitUserText)
                    }
                }else{
                    mTvVerticalLiveRecommendPopNew?.run {
                        this.visibility = View.GONE
                    }
                    // The text is still written while the view is hidden, so the view never keeps
                    // an older value from a previous setData call.
                    mTvVerticalLiveRecommendPopNew?.run {
                        this.text = (fitUserText)
                    }
                }

                // The coupon card has its own close icon, separate from the course card's, so this
                // listener must be wired on the coupon path as well.
                mIcVerticalLiveRecommendPopCouponClose?.run {
                    setOnClickListener {
                        iLiveRecommendPop.onClose()
                    }
                }
            }
        }
    }
}
