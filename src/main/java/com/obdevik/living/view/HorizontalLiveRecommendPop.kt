/*
 * Shows a course, course-package or coupon recommendation as a card inside the landscape live-room
 * screen. Both constructors store the context and call initView, which inflates the layout into
 * this LinearLayout and caches each child view in a nullable field. setData then branches on
 * recommendType: it shows one card root and hides the other, fills in the image, texts and price,
 * and sets the click listeners. Course and package clicks open screens through
 * WebServiceARouterTurn.webService, while coupon and close clicks go to the caller's
 * ILiveRecommendPop callback.
 */
package com.obdevik.living.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.obdevik.ccvideo.R
import com.obdevik.common.bean.reommend.AlertRecommend
import com.obdevik.common.bean.reommend.RecommendCoupon
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.ui.CommonPriceView
import com.obdevik.common.utils.ext.formatZero
import com.ixnotix.commonui.MediumBoldTextView
import com.ixnotix.commonui.view.scardview.SCardView
import com.makeramen.roundedimageview.RoundedImageView
import com.qh.tool.glide.loadImage
import org.json.JSONArray
import org.json.JSONObject

/**
 * 直播界面横屏课程推荐
 */
class HorizontalLiveRecommendPop : LinearLayout {

    /**
     * Inflating with attachToRoot true returns the root it was given, so this ends up referring to
     * this layout itself.
     */
    var mView: View? = null

    /**
     * Course-card views. They are nullable because findViewById returns null for an id that is
     * missing from the layout, so every use below goes through a safe call.
     */
    var mCourseRoot: SCardView? = null
    var mIvCoursePic: RoundedImageView? = null
    var mTvCourseName: MediumBoldTextView? = null
    var mBtnHorizontalLiveRecommendCourseGo: AppCompatButton? = null
    var mCoursePrice: CommonPriceView? = null

    /**
     * Coupon-card views. They are filled only when recommendType is 2.
     */
    var mCouponRoot: SCardView? = null
    var mTvCouponName: MediumBoldTextView? = null
    var mTvCouponFull: TextView? = null
    var mTvCouponTime: TextView? = null
    var mTvCouponDiscount: TextView? = null
    var mBtnHorizontalLiveRecommendCouponGo: AppCompatButton? = null
    var mTvCouponTag:TextView? = null
    var mIvCouponClose: ImageView? = null

    /**
     * Exactly one of these two tags is made visible, depending on the coupon's discountType.
     */
    var mTvCouponDiscountTag: TextView? = null
    var mTvCouponPriceTag: TextView? = null

    /**
     * Set before initView in both constructors, because inflation, image loading and every
     * navigation call read it.
     */
    lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initView()
    }

    /**
     * Must run before setData; otherwise every field is still null and setData has no visible
     * effect.
     */
    fun initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_horizontal_live_recommend_pop, this, true)
        mBtnHorizontalLiveRecommendCourseGo = mView?.findViewById(R.id.btn_horizontal_live_recommend_course_go)
        mCourseRoot = mView?.findViewById(R.id.sc_horizontal_live_recommend_course_root)
        mIvCoursePic = mView?.findViewById(R.id.iv_horizontal_live_recommend_course_pic)
        mTvCourseName = mView?.findViewById(R.id.tv_horizontal_live_recommend_course_name)
        mCoursePrice = mView?.findViewById(R.id.common_horizontal_price_view)

        mBtnHorizontalLiveRecommendCouponGo = mView?.findViewById(R.id.btn_horizontal_live_recommend_coupon_go)
        mCouponRoot = mView?.findViewById(R.id.sc_horizontal_live_recommend_coupon_root)
        mTvCouponName = mView?.findViewById(R.id.tv_horizontal_live_recommend_coupon_name)
        mTvCouponFull = mView?.findViewById(R.id.tv_horizontal_live_recommend_coupon_full)
        mTvCouponTime = mView?.findViewById(R.id.tv_horizontal_live_recommend_coupon_time)
        mTvCouponDiscountTag = mView?.findViewById(R.id.tv_horizontal_live_recommend_coupon_discount_tag)
        mTvCouponPriceTag = mView?.findViewById(R.id.tv_horizontal_live_recommend_coupon_price_tag)

        mTvCouponDiscount = mView?.findViewById(R.id.tv_horizontal_live_recommend_coupon_discount)

        mTvCouponTag = mView?.findViewById(R.id.tv_horizontal_live_recommend_coupon_tag)
        mIvCouponClose = mView?.findViewById(R.id.ic_horizontal_live_recommend_pop_close)
    }

    /**
     * A recommendType other than 0, 1 or 2 leaves both cards' visibility as it was and only sets
     * the close listener. Calling this again replaces the listeners on the views it touches.
     * Listeners on views the new type does not touch stay in place, but those views sit inside the
     * hidden card.
     */
    fun setData(alertRecommend: AlertRecommend, iLiveRecommendPop: VerticalLiveRecommendPop.ILiveRecommendPop) {
        when (alertRecommend.recommendType) {
            0 -> {//课程
                mBtnHorizontalLiveRecommendCourseGo?.setOnClickListener {
                    // When skipType is 2, the button goes straight to the pay-order screen with a
                    // one-item product list. For example, productId 12 and skuId 34 give
                    // "product=[{"productId":12,"skuId":34}]". The SKU is read only when the
                    // button is clicked, so an empty productSkuSimpleVOS list throws at that
                    // point.
                    if (alertRecommend.productDetail.skipType == 2) {
                        val productList = JSONArray()
                        val productSkuItem = JSONObject()
                        productSkuItem.put("productId", alertRecommend.productId)
                        productSkuItem.put("skuId", alertRecommend.productDetail.productSkuSimpleVOS[0].productSkuId)
                        productList.put(productSkuItem)
                        WebServiceARouterTurn.webService.goToPayOrderActivity(mContext, "product=$productList")
                    } else {
                        WebServiceARouterTurn.webService.goToCourseDetailActivity(mContext, alertRecommend.productId.toString())
                    }
                }
                // Tapping the card body always opens the course detail screen, whatever the
                // skipType.
                mCourseRoot?.setOnClickListener {
                    WebServiceARouterTurn.webService.goToCourseDetailActivity(mContext, alertRecommend.productId.toString())
                }
                // Both visibilities are set each time because the same view may have shown the
                // other type before.
                mCourseRoot?.visibility = View.VISIBLE
                mCouponRoot?.visibility = View.GONE
                mIvCoursePic?.loadImage(mContext, alertRecommend.productDetail.coverMobile, R.mipmap.ic_place_holder)
                mTvCourseName?.text = alertRecommend.productDetail.name
                mCoursePrice?.setProductPrice(alertRecommend.productDetail.productDiscountRespVO, alertRecommend.productDetail.sellPrice, alertRecommend.productDetail.originalPrice)
            }

            1 -> {//组课

                // For a package, the button and the card both open the combination detail screen
                // by packageId. The price call passes an extra true flag that the single-course
                // branch does not pass.
                mBtnHorizontalLiveRecommendCourseGo?.setOnClickListener {
                    WebServiceARouterTurn.webService.goToCombinationCourseDetailActivity(mContext, alertRecommend.packageId.toString())
                }
                mCourseRoot?.setOnClickListener {
                    WebServiceARouterTurn.webService.goToCombinationCourseDetailActivity(mContext, alertRecommend.packageId.toString())
                }
                mCourseRoot?.visibility = View.VISIBLE
                mCouponRoot?.visibility = View.GONE
                mIvCoursePic?.loadImage(mContext, alertRecommend.packageDetail.coverMobile, R.mipmap.ic_place_holder)
                mTvCourseName?.text = alertRecommend.packageDetail.name
                mCoursePrice?.setProductPrice(alertRecommend.packageDetail.packageDiscountRespVO, alertRecommend.packageDetail.sellPrice, alertRecommend.packageDetail.originalPrice, true)
            }

            2 -> {//优惠券
                // Only the button reacts to taps here; the coupon card root gets no listener, and
                // handling the coupon is left to the callback.
                mBtnHorizontalLiveRecommendCouponGo?.setOnClickListener {
                    iLiveRecommendPop.onGoCoupon(alertRecommend)
                }
                mCourseRoot?.visibility = View.GONE
                mCouponRoot?.visibility = View.VISIBLE
                mTvCouponName?.text = alertRecommend.recommendCoupon.couponName
                // Builds the "满…可用" condition text from usableCondition after formatZero.
                mTvCouponFull?.text = "满" + alertRecommend.recommendCoupon.usableCondition.formatZero() + "可用"
                mTvCouponTime?.text = RecommendCoupon.getEffectiveTimeStr(alertRecommend.recommendCoupon)
                // With discountType 1, the price tag is shown and the amount goes through
                // formatZero. Any other type shows the raw amount next to the discount tag.
                if (alertRecommend.recommendCoupon.discountType == 1) {
                    mTvCouponDiscountTag?.visibility = View.GONE
                    mTvCouponPriceTag?.visibility = View.VISIBLE
                    mTvCouponDiscount?.text = alertRecommend.recommendCoupon.discountAmount.formatZero().toString()
                }else{
                    mTvCouponDiscount?.text = alertRecommend.recommendCoupon.discountAmount.toString()
                    mTvCouponDiscountTag?.visibility = View.VISIBLE
                    mTvCouponPriceTag?.visibility = View.GONE
                }

                // The scope label comes from the RecommendCoupon helper rather than from any field
                // of this view.
                val str = RecommendCoupon.getProductionFitTypeStr(alertRecommend.recommendCoupon)
                mTvCouponTag?.text = str
            }
        }

        // Set in every branch, including unknown types, so the close icon always reaches onClose.
        mIvCouponClose?.setOnClickListener {
            iLiveRecommendPop.onClose()
        }
    }
}
