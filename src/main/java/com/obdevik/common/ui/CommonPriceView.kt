/*
 * Displays a product's price inside a RelativeLayout inflated from view_common_price: a
 * struck-through original price, a promotion label, a currency tag and a current price. The XML
 * constructor reads sizes, colors, the show-original flag and the layout style from the
 * ArkPriceView attributes and applies them to the child TextViews once. Callers can pass raw
 * discount data to setProductPrice, which runs the static getPriceData to pick the prices and
 * label and hands the result to setPrice. They can also build a PriceData themselves and call
 * setPrice directly. getPriceData works without a view, but it writes promotionLabel back into the
 * ProductDiscount it is given.
 */
package com.obdevik.common.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.obdevik.common.bean.reommend.ProductDiscount
import com.obdevik.common.utils.ext.formatZero
import com.obdevik.common.utils.ext.px2Sp
import com.obdevik.iqh_common_module.R
import com.ixnotix.commonui.tab_expand.ext.toPx

class CommonPriceView : RelativeLayout {

    var mContext: Context? = null

    companion object {
        /**
         * Values of the ark_price_current_price_style attribute; setPrice treats every value other
         * than LEFT as the top layout.
         */
        val COMMON_PRICE_STYLE_LEFT = 0
        val COMMON_PRICE_STYLE_TOP = 1

        /**
         * Chooses the original price, activity price and label. With no discount, the given
         * originalPrice and sellPrice pass through with an empty label. Otherwise the first match
         * among single, group and coupon activities, each needing a non-zero sellPrice, makes
         * sellPrice the struck-through price. If none matches, the activity price becomes
         * sellPrice and the original stays 0.0, so setPrice hides it. Example: coupon with
         * sellPrice 100 and discountPrice 80 gives PriceData(100, 80, coupon description).
         */
        fun getPriceData(productDiscount: ProductDiscount?, sellPrice: Double, originalPrice: Double,isPackage: Boolean = false): PriceData {
            var priceData = PriceData()
            if (productDiscount != null) {
                // 设置商品活动价
                var initActivityPrice = if(isPackage) productDiscount.payPrice else productDiscount.discountMinPrice
                // 设置商品原价
                var initOriginalPrice = 0.0
                // 优惠类型
                val type: String

                // 单品活动
                if (productDiscount.isSingleDiscount && sellPrice != 0.0) {
                    // 设置商品售卖价
                    initOriginalPrice = sellPrice
                } else if (productDiscount.isGroupDiscount && sellPrice != 0.0) { // 拼团活动
                    // 设置商品售卖价
                    initOriginalPrice = sellPrice
                    // The label is written into the caller's ProductDiscount, so that object keeps
                    // the group code afterwards; the single-item branch leaves whatever label it
                    // already had.
                    productDiscount.promotionLabel = PriceType.GROUP.code

                } else if (productDiscount.isCouponDiscount && sellPrice != 0.0) { // 达标折扣优惠活动
                    // 设置商品售卖价
                    initOriginalPrice = sellPrice
                    // Coupon uses discountPrice instead of the discountMinPrice chosen above,
                    // unless it is a package, which keeps payPrice.
                    initActivityPrice = if(isPackage) productDiscount.payPrice else productDiscount.discountPrice
                    productDiscount.promotionLabel = PriceType.COUPON.code
                } else {
                    // 无活动时，活动价即售卖价
                    initActivityPrice = sellPrice
                }


                // 自定义砍价活动
                if (productDiscount.bargainActivityDetail != null) {
                    // 售后价不高于当前活动价
                    if (productDiscount.bargainActivityDetail!!.floorPrice <= initActivityPrice) {
                        // 设置活动价-售后活动价
                        productDiscount.promotionLabel = PriceType.AFTER_SALES_PRICE.code
                        // Reached only when the bargain floorPrice is at most the activity price
                        // chosen so far. A floor of 70 against 80 replaces both prices with the
                        // bargain's own values, while a floor of 90 is ignored and the earlier
                        // result stands.
                        initOriginalPrice = productDiscount.bargainActivityDetail!!.sellPrice
                        initActivityPrice = productDiscount.bargainActivityDetail!!.floorPrice
                    }
                }
                // 优惠类型
                type = PriceType.getDescByCode(productDiscount.promotionLabel)
                priceData = PriceData(initOriginalPrice, initActivityPrice, type)
            }else{
                // Without discount data the caller's prices are shown as given and no label text
                // is set.
                priceData = PriceData(originalPrice, sellPrice, "")
            }
            return priceData
        }
    }

    var mView: View? = null
    var mOriginalPriceSize: Float = 0f
    var mOriginalPriceColor: Int = 0
    var mCurrentPriceSize: Float = 0f
    /**
     * The 10f default is overwritten in the constructor by the attribute value or 12.toPx().
     */
    var mTagPriceSize: Float = 10f
    var mCurrentPriceColor: Int = 0
    var mCurrentActivityColor: Int = 0

    var mShowOriginal: Boolean = true
    var mEnumStyle: Int = COMMON_PRICE_STYLE_LEFT

    /**
     * Only constructor, used for XML inflation; the context must not be null because it is
     * dereferenced for inflation and attribute reading.
     */
    constructor(context: Context?, attr: AttributeSet?) : super(context, attr) {
        mContext = context
        mView = LayoutInflater.from(context).inflate(R.layout.view_common_price, this, true)

        val typedArray = context!!.obtainStyledAttributes(attr, R.styleable.ArkPriceView)
        mOriginalPriceSize = typedArray.getDimensionPixelSize(R.styleable.ArkPriceView_ark_price_original_price_size, 12.toPx()).toFloat()
        mTagPriceSize = typedArray.getDimensionPixelSize(R.styleable.ArkPriceView_ark_price_tag_size, 12.toPx()).toFloat()
        mOriginalPriceColor = typedArray.getColor(R.styleable.ArkPriceView_ark_price_original_price_color, resources.getColor(R.color.color_A5A5A5))
        mCurrentPriceSize = typedArray.getDimensionPixelSize(R.styleable.ArkPriceView_ark_price_current_price_size, 16.toPx()).toFloat()
        mCurrentPriceColor = typedArray.getColor(R.styleable.ArkPriceView_ark_price_current_price_color, resources.getColor(R.color.colorPrimary))

        mCurrentActivityColor = typedArray.getColor(R.styleable.ArkPriceView_ark_price_activity_price_color, resources.getColor(R.color.colorPrimary))

        mShowOriginal = typedArray.getBoolean(R.styleable.ArkPriceView_ark_price_show_original_price, true)
        mEnumStyle = typedArray.getInt(R.styleable.ArkPriceView_ark_price_current_price_style, 0)
        // Recycled only after every attribute has been read, since reading a recycled TypedArray
        // fails.
        typedArray.recycle()


        // Both original-price views get a strike-through, so whichever style is active shows the
        // old price crossed out.
        mView!!.findViewById<TextView>(R.id.tv_ark_original_price).apply {
            paintFlags = paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
        }

        mView!!.findViewById<TextView>(R.id.tv_ark_original_top_price).apply {
            paintFlags = paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
        }

        mView!!.findViewById<TextView>(R.id.tv_ark_original_price).setTextColor(mOriginalPriceColor)
        mView!!.findViewById<TextView>(R.id.tv_ark_original_price).textSize = px2Sp(mOriginalPriceSize)
        // The activity label reuses the original-price size rather than a size of its own.
        mView!!.findViewById<TextView>(R.id.tv_ark_price_activity).textSize = px2Sp(mOriginalPriceSize)
        mView!!.findViewById<TextView>(R.id.tv_ark_price_tag).textSize = px2Sp(mTagPriceSize)
        mView!!.findViewById<TextView>(R.id.tv_ark_price_activity).setTextColor(mCurrentActivityColor)
        mView!!.findViewById<TextView>(R.id.tv_ark_price_tag).setTextColor(mCurrentPriceColor)
        mView!!.findViewById<TextView>(R.id.tv_ark_price).setTextColor(mCurrentPriceColor)
        mView!!.findViewById<TextView>(R.id.tv_ark_price).textSize = px2Sp(mCurrentPriceSize)
    }

    /**
     * isGoneType hides the activity label view, though setPrice still writes its text.
     */
    fun setProductPrice(productDiscount: ProductDiscount?, sellPrice: Double, originalPrice: Double, isPackage: Boolean = false,isGoneType:Boolean = false) {
        if(isGoneType){
            mView!!.findViewById<TextView>(R.id.tv_ark_price_activity).visibility = GONE
        }else{
            mView!!.findViewById<TextView>(R.id.tv_ark_price_activity).visibility = VISIBLE
        }


        val priceData = getPriceData(productDiscount, sellPrice, originalPrice,isPackage)
        setPrice(priceData)
    }

    fun setPrice(priceData: PriceData) {
        // A zero original price hides both original views regardless of style or mShowOriginal.
        if (priceData.originalPrice == 0.0) {
            mView!!.findViewById<TextView>(R.id.tv_ark_original_price).visibility = View.GONE
            mView!!.findViewById<TextView>(R.id.tv_ark_original_top_price).visibility = View.GONE
        } else {
            // Only the view for the current style is changed here; the other view keeps its
            // earlier visibility.
            if (mEnumStyle == COMMON_PRICE_STYLE_LEFT) {
                if (mShowOriginal) {
                    mView!!.findViewById<TextView>(R.id.tv_ark_original_price).text = "￥${priceData.originalPrice.formatZero()}"
                    mView!!.findViewById<TextView>(R.id.tv_ark_original_price).visibility = View.VISIBLE
                } else {
                    mView!!.findViewById<TextView>(R.id.tv_ark_original_price).visibility = View.GONE
                }
            } else {
                if (mShowOriginal) {
                    mView!!.findViewById<TextView>(R.id.tv_ark_original_top_price).text = "￥${priceData.originalPrice.formatZero()}"
                    mView!!.findViewById<TextView>(R.id.tv_ark_original_top_price).visibility = View.VISIBLE
                } else {
                    mView!!.findViewById<TextView>(R.id.tv_ark_original_top_price).visibility = View.GONE
                }
            }
        }

        // A zero activity price with no label counts as free: the tag is empty and the price reads
        // 限时免费. A zero price that has a label still shows the tag and the formatted zero.
        val pricePre = if (priceData.activityPrice == 0.0 && TextUtils.isEmpty(priceData.type)) {
            ""
        } else {
            " ¥"
        }

        val price = if (priceData.activityPrice == 0.0 && TextUtils.isEmpty(priceData.type)) {
            "限时免费"
        } else {
            priceData.activityPrice.formatZero().toString()
        }

        // The label text is set even when empty, clearing any label from an earlier call.
        mView!!.findViewById<TextView>(R.id.tv_ark_price_activity).text = priceData.type
        mView!!.findViewById<TextView>(R.id.tv_ark_price_tag).text = pricePre
        mView!!.findViewById<TextView>(R.id.tv_ark_price).text = price
    }
}
