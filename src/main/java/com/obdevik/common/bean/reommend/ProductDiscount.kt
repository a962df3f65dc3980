package com.obdevik.common.bean.reommend

/**
 * 推荐广告商品的子属性
 */
data class ProductDiscount(
    var couponDiscount: Double = 0.0,
    var couponId: String = "",  //	优惠券id
    var couponVersion: Int = 0,//	优惠券版本
    var discountPrice: Double = 0.0,//	优惠价格
    var payPrice: Double = 0.0,//	商品支付价格，有属性时为属性价格，没有属性时为商品价格
    //	满减满折折扣金额
    var discountAmount: Double = 0.0,
    // VOICE商品的折扣价格
    var discountMinPrice: Double = 0.0,
    // 砍价商品活动信息
    var bargainActivityDetail: BargainActivityDetail? = null,
    // 标签flag	 是否有优惠券	boolean
    var isCouponDiscount: Boolean = false,
    // 标签flag	 是否组合活动	boolean
    var isUnionDiscount: Boolean = false,
    //标签flag	 是否有限时折扣	boolean
    var isSingleDiscount: Boolean = false,
    //标签flag	 是否买赠活动	boolean
    var isBuyGiftGiveawaysDiscount: Boolean = false,
    //标签flag	 是否满减活动	boolean"
    var isFullDiscount: Boolean = false,
    //标签flag	 是否拼团活动	boolean"
    var isGroupDiscount: Boolean = false,
    var groupDiscountDiscount: Double = 0.0,
    // 	商品id	integer
    var productId: Int = 0,
    //当前商品的限时折扣开始时间
    var promotionBeginTime: String = "",
    //当前商品的限时折扣结束时间
    var promotionEndTime: String = "",
    //当前商品的限时折扣显示时间
    var promotionShowTime: String = "",
    var promotionLabel: Int = 0,
    //	优惠sku	integer
    var skuId: Int = 0
)
