package com.obdevik.common.bean.mine

/**
 * 消费记录
 */
data class PurchaseHistoryBean(
        val consumeType: String,
        val consumeTime: String,
        val consumeMoney: String

)
