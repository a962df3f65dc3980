/*
 * Fills one live-stream recommendation popup, picking a course, package, coupon or form layout by
 * the recommendation type given to setData. The binding is inflated lazily into this FrameLayout,
 * so the first call to setGravity or setData puts the layout on screen. Clicks go one of three
 * ways: to web-service navigation after notifying mLiveEnterPipListener, to ILiveRecommendPop
 * callbacks, or to onOpenForm. The click handlers read the listener and the lambdas only when a
 * click happens, so these can be assigned before or after setData.
 */
package com.obdevik.living.view

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.databinding.ViewVerticalLiveRecommendPopBinding
import com.obdevik.common.bean.reommend.AlertRecommend
import com.obdevik.common.bean.reommend.RecommendCoupon
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.ui.CommonPriceView
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.common.utils.ext.formatZero
import com.obdevik.living.interf.LiveEnterPipListener
import com.qh.tool.glide.loadImage
import org.json.JSONArray
import org.json.JSONObject

/**
 * mContext is used for navigation and image loading, and the inherited context for inflation and
 * string lookup; both are the same object passed to super.
 */
class LiveRecommendView @JvmOverloads constructor(var mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(mContext, attrs, defStyleAttr) {
    // Inflated on first access
    val binding: ViewVerticalLiveRecommendPopBinding by lazy {
        // attachToParent is true, so inflation adds the layout as a child of this view and the
        // returned binding holds no separate root to add.
        ViewVerticalLiveRecommendPopBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * A null value skips the picture-in-picture notification; course and package clicks still
     * navigate.
     */
    var mLiveEnterPipListener: LiveEnterPipListener? = null

    var onDismiss : (() -> Unit)? = null
    /**
     * For form recommendations, receives the formId and the unmodified formName after the popup
     * has been closed.
     */
    var onOpenForm : ((Int, String?) -> Unit)? = null

    fun setLiveEnterPipListener(liveEnterPipListener :LiveEnterPipListener?){
        this.mLiveEnterPipListener = liveEnterPipListener
    }

    /**
     * Both branches use right gravity and a 20dp end padding, and only the bottom padding differs:
     * 20dp in landscape, 60dp otherwise. Any value other than ORIENTATION_LANDSCAPE, undefined
     * included, takes the 60dp branch.
     */
    fun setGravity(orientation: Int){
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.clVerticalLiveRecommendPopRoot.gravity = Gravity.RIGHT
            binding.clVerticalLiveRecommendPopRoot.setPadding(0, 0, 20f.dp2Px().toInt(), 20f.dp2Px().toInt())
        } else {
            binding.clVerticalLiveRecommendPopRoot.gravity = Gravity.RIGHT
            binding.clVerticalLiveRecommendPopRoot.setPadding(0, 0, 20f.dp2Px().toInt(), 60f.dp2Px().toInt())
        }
    }

    /**
     * Each call hides the form root first, then only the matching branch changes the course and
     * coupon roots, so a type outside 0 to 3 leaves their earlier visibility as it was. Listeners
     * are replaced only on views the chosen branch touches, so listeners set by an earlier call
     * stay on the other views.
     */
    fun setData(alertRecommend: AlertRecommend, iLiveRecommendPop: VerticalLiveRecommendPop.ILiveRecommendPop) {
        binding.liveFormRecommendRoot.isVisible = false
        when (alertRecommend.recommendType) {
            0 -> {

                binding.clVerticalLiveRecommendCourseRoot.setOnClickListener {
                    // The PiP listener is notified before navigation starts, on every course
                    // click.
                    mLiveEnterPipListener?.onLiveEnterPip()
                    // skipType 2 goes straight to the pay order screen and needs at least one SKU,
                    // because index 0 is read without a check. With productId 12 and SKU 34, the
                    // argument becomes product=[{"productId":12,"skuId":34}].
                    if(alertRecommend.productDetail.skipType == 2){
                        val array = JSONArray()
                        val jsonObject =  JSONObject()
                        jsonObject.put("productId",alertRecommend.productId)
                        jsonObject.put("skuId",alertRecommend.productDetail.productSkuSimpleVOS[0].productSkuId)
                        array.put(jsonObject)
                        WebServiceARouterTurn.getWebService().goToPayOrderActivity(mContext, "product=${array}")
                    }else{
                        // Any other skipType opens the course detail page, with productId passed
                        // as a string.
                        WebServiceARouterTurn.getWebService().goToCourseDetailActivity(mContext,alertRecommend.productId.toString())
                    }
                }
                binding.clVerticalLiveRecommendCourseRoot.visibility = View.VISIBLE
                binding.clVerticalLiveRecommendCouponRoot.visibility = View.GONE
                binding.ivVerticalLiveRecommendCoursePic.loadImage(
                    mContext,
                    alertRecommend.productDetail.coverMobile,
                    R.mipmap.ic_place_holder
                )
                binding.tvVerticalLiveRecommendCourseName.text = alertRecommend.productDetail.name
                // The result supplies the tag text in type and the shown price in activityPrice,
                // and both are used below.
                val data = CommonPriceView.getPriceData(
                    alertRecommend.productDetail.productDiscountRespVO,
                    alertRecommend.productDetail.sellPrice,
                    alertRecommend.productDetail.originalPrice
                )
                if (TextUtils.isEmpty(data.type)) {
                    binding.tvActivityPriceTag.visibility = View.GONE
                } else {
                    binding.tvActivityPriceTag.visibility = View.VISIBLE
                    binding.tvActivityPriceTag.text = data.type
                }
                // Only an exact zero price shows the fixed label; any other value is shown as ¥
                // plus the formatZero form of the amount.
                if (data.activityPrice == 0.toDouble()) {
                    binding.tvActivityPrice.text = "限时免费"
                } else {
                    binding.tvActivityPrice.text = "¥${data.activityPrice.formatZero()}"
                }
                binding.icVerticalLiveRecommendPopCourseClose.setOnClickListener {
                    iLiveRecommendPop.onClose()
                }

            }
            // Package recommendations reuse the course layout; the go button and the whole root
            // open the same combination course page by packageId.
            1 -> {
                binding.btnVerticalLiveRecommendPopCourseGo.setOnClickListener {
                    mLiveEnterPipListener?.onLiveEnterPip()
                    WebServiceARouterTurn.getWebService().goToCombinationCourseDetailActivity(mContext,
                        alertRecommend.packageId.toString()
                    )
                }
                binding.clVerticalLiveRecommendCourseRoot.setOnClickListener {
                    mLiveEnterPipListener?.onLiveEnterPip()
                    WebServiceARouterTurn.getWebService().goToCombinationCourseDetailActivity(mContext,
                        alertRecommend.packageId.toString()
                    )
                }
                binding.clVerticalLiveRecommendCourseRoot.visibility = View.VISIBLE
                binding.clVerticalLiveRecommendCouponRoot.visibility = View.GONE
                binding.ivVerticalLiveRecommendCoursePic.loadImage(
                    mContext,
                    alertRecommend.packageDetail.coverMobile,
                    R.mipmap.ic_place_holder
                )
                binding.tvVerticalLiveRecommendCourseName.text = alertRecommend.packageDetail.name
                val priceData = CommonPriceView.getPriceData(
                    alertRecommend.packageDetail.packageDiscountRespVO,
                    alertRecommend.packageDetail.sellPrice,
                    alertRecommend.packageDetail.originalPrice,
                    true,
                )
                // The tag text is assigned only when type is non-empty; when it is empty the old
                // text stays on the hidden view.
                binding.tvActivityPriceTag.visibility = if (TextUtils.isEmpty(priceData.type)) {View.GONE} else {binding.tvActivityPriceTag.text = priceData.type;View.VISIBLE}
                binding.tvActivityPrice.text = if(priceData.activityPrice == 0.0) {"限时免费"} else {"¥${priceData.activityPrice.formatZero()}" }

                binding.icVerticalLiveRecommendPopCourseClose.setOnClickListener {
                    iLiveRecommendPop.onClose()
                }
            }
            2 -> {
                // The coupon go button only delegates the whole recommendation to onGoCoupon, with
                // no PiP notification or navigation here.
                binding.btnVerticalLiveRecommendPopGo.setOnClickListener {
                    iLiveRecommendPop.onGoCoupon(alertRecommend)
                }
                binding.clVerticalLiveRecommendCourseRoot.visibility = View.GONE
                binding.clVerticalLiveRecommendCouponRoot.visibility = View.VISIBLE
                binding.tvVerticalLiveRecommendCouponName.text =
                    alertRecommend.recommendCoupon.frontEndName
                binding.tvVerticalLiveRecommendCouponFull.text =
                    "满${alertRecommend.recommendCoupon.usableCondition.formatZero()}可用"
                binding.tvVerticalLiveRecommendCouponTime.text =
                    RecommendCoupon.getEffectiveTimeStr(alertRecommend.recommendCoupon, true)
                // discountType 1 shows the price tag and the formatZero amount; any other value
                // shows the discount tag and the raw toString of discountAmount.
                if (alertRecommend.recommendCoupon.discountType == 1) {
                    binding.tvVerticalLiveRecommendCouponDiscountTag.visibility = View.GONE
                    binding.tvVerticalLiveRecommendCouponPriceTag.visibility = View.VISIBLE
                    binding.tvVerticalLiveRecommendCouponDiscount.text =
                        alertRecommend.recommendCoupon.discountAmount.formatZero().toString()
                } else {
                    binding.tvVerticalLiveRecommendCouponDiscountTag.visibility = View.VISIBLE
                    binding.tvVerticalLiveRecommendCouponPriceTag.visibility = View.GONE
                    binding.tvVerticalLiveRecommendCouponDiscount.text =
                        alertRecommend.recommendCoupon.discountAmount.toString()
                }
                val productionFitTypeStr =
                    RecommendCoupon.getProductionFitTypeStr(alertRecommend.recommendCoupon)
                binding.tvVerticalLiveRecommendCouponTag.text = productionFitTypeStr
                val fitUser = RecommendCoupon.getFitUser(alertRecommend.recommendCoupon)
                // An empty fit-user text makes the label INVISIBLE rather than GONE, so it keeps
                // its space in the layout.
                if (!TextUtils.isEmpty(fitUser)) {
                    binding.tvVerticalLiveRecommendPopNew.visibility = View.VISIBLE
                    binding.tvVerticalLiveRecommendPopNew.text = fitUser
                } else {
                    binding.tvVerticalLiveRecommendPopNew.visibility = View.INVISIBLE
                    binding.tvVerticalLiveRecommendPopNew.text = fitUser
                }
                binding.icVerticalLiveRecommendPopCouponClose.setOnClickListener {
                    iLiveRecommendPop.onClose()
                }
            }
            // Form recommendations hide both course and coupon roots, undoing the form-root hiding
            // done at the start of setData.
            3 -> {
                binding.clVerticalLiveRecommendCourseRoot.visibility = View.GONE
                binding.clVerticalLiveRecommendCouponRoot.visibility = View.GONE
                binding.liveFormRecommendRoot.visibility = View.VISIBLE
                // A null or blank formName falls back to the live_form_title string resource.
                binding.liveFormRecommendName.text =
                    alertRecommend.formName
                        ?.takeIf { it.isNotBlank() }
                        ?: context.getString(R.string.live_form_title)
                // The popup is closed before onOpenForm runs, and onOpenForm gets the original
                // formName, which may be null or blank, not the fallback title shown.
                binding.liveFormRecommendFill.setOnClickListener {
                    iLiveRecommendPop.onClose()
                    onOpenForm?.invoke(alertRecommend.formId, alertRecommend.formName)
                }
                binding.liveFormRecommendClose.setOnClickListener {
                    iLiveRecommendPop.onClose()
                }
            }
        }
    }
}
