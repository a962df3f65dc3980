package com.obdevik.mine.main

/**
 * 会员卡片的类型枚举，定义不同类型的会员卡片
 */
enum class MemberCardType {

    /**
     * 入门导引
     */
    ENTRY,

    /**
     * Vip 专属
     */
    VIP,

    /**
     * 尊享权益 svip
     */
    SVIP
}
