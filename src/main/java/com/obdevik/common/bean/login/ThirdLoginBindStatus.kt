package com.obdevik.common.bean.login

/**
 * Each flag defaults to false, meaning unbound, when no value is supplied.
 */
data class ThirdLoginBindStatus(
    /**
     * QQ
     * 绑定状态 false：未绑定，true：已绑定
     */
    var qqBind: Boolean = false,
    /**
     * 微信
     * 绑定状态 false：未绑定，true：已绑定
     */
    var wechatBind: Boolean = false,
    /**
     * 微博
     * 绑定状态 false：未绑定，true：已绑定
     */
    var weiboBind: Boolean = false,
)
