/*
 * Holds one recommended coupon's fields, and its companion turns the numeric codes into display
 * labels. Each helper reads codes from a RecommendCoupon and maps them to Chinese text. Unhandled
 * codes give an empty string. No helper changes the coupon, so they can be called in any order.
 */
package com.obdevik.common.bean.reommend

import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.getDateYMD
import com.obdevik.common.utils.getDateYMDHM
import com.obdevik.common.utils.getYMD3

data class RecommendCoupon(
    var couponId: String = "", //  优惠券ID
    var couponName: String = "", //优惠券名称
    var discountAmount: Double = 0.0, //优惠金额（非折扣时生效）
    var discountType: Int = 0, //优惠类型: 1:非折扣券；2:折扣券
    var discountUpper: Double = 0.0,// 最高减免金额（折扣券时生效）
    var effectiveDays: Int = 0, //有效天数
    var effectiveHours: Int = 0,//有效小时数
    var effectiveTimeBegin: String = "",//有效期起始时间
    var effectiveTimeEnd: String = "",//有效期结束时间
    var effectiveTimeType: Int = 0,//有效期类型
    var frontEndName: String = "",//优惠券名称
    var usableCondition: Double = 0.0,//使用条件
    var fitUser: Int = 0,
    var hasGetAlready: Int = 0,
    var productionFitType: Int = 0,
    var packageFitType: Int = 0,
    var couponVersion: Int = 0,

) {
    companion object{
        /**
         * Codes 1 and 4 embed effectiveDays or effectiveHours, code 2 formats the begin and end
         * strings, and code 3 is fixed text. isFormatDay matters only for code 2.
         */
        fun getEffectiveTimeStr(recommendCoupon: RecommendCoupon, isFormatDay: Boolean = false): String {
            return when (recommendCoupon.effectiveTimeType) {
                1 -> "领取后${recommendCoupon.effectiveDays}天内有效"
                2 -> {
                    recommendCoupon.effectiveTimeBegin ?: return ""
                    recommendCoupon.effectiveTimeEnd ?: return ""
                    // Each bound goes through changeToYMDHMSLong, then getDateYMD(getYMD3()) when
                    // isFormatDay is true, or getDateYMDHM otherwise. The two results are joined
                    // with a hyphen.
                    if (isFormatDay) {
                        "${recommendCoupon.effectiveTimeBegin.changeToYMDHMSLong()
                            .getDateYMD(getYMD3())}-${recommendCoupon.effectiveTimeEnd.changeToYMDHMSLong()
                            .getDateYMD(getYMD3())}"
                    } else {
                        "${recommendCoupon.effectiveTimeBegin.changeToYMDHMSLong()
                            .getDateYMDHM()}-${recommendCoupon.effectiveTimeEnd.changeToYMDHMSLong()
                            .getDateYMDHM()}"
                    }
                }
                3 -> "领取后当天有效"
                4 -> "领取后${recommendCoupon.effectiveHours}小时内有效"
                else -> ""
            }
        }

        /**
         * 适用产品
         * 新产品适用类型 1:适用所有产品；2: 适用特定产品模块；3: 适用特定产品
         * 新套餐适用类型: 1不限套餐; 2: 指定套餐不可用; 3:指定套餐可用; 4: 品牌内单品整体折扣券适用; 5: 品牌内套餐折扣单券适用
         */
        fun getProductionFitTypeStr(recommendCoupon: RecommendCoupon): String {
            return showType(recommendCoupon.productionFitType, recommendCoupon.packageFitType)
        }

        /**
         * packageFitType 4 and 5 take precedence over the map. With 4, productionFitType 1 gives
         * 所有产品 and anything else gives 指定产品可用. With 5 the result is always 指定产品可用, so showType(1,
         * 5) gives 指定产品可用.
         */
        fun showType(productionFitType: Int?, packageFitType: Int?): String {
            // Codes 2 and 3 share a label, and a null or unlisted code yields an empty string.
            val showTypeMap =
                mapOf(1 to "所有产品", 2 to "指定产品可用", 3 to "指定产品可用")
            return if (packageFitType == 4) {
                if (productionFitType == 1) "所有产品" else "指定产品可用"
            } else if (packageFitType == 5) {
                "指定产品可用"
            } else showTypeMap[productionFitType] ?: ""
        }

        fun getFitUser( recommendCoupon: RecommendCoupon): String {
            // Any other code, including the default 0, gives an empty label.
            return when (recommendCoupon.fitUser) {
                2 -> "新用户专享"
                3 -> "老用户专享"
                else -> ""
            }
        }
    }
}
