/*
 * One short-link record: a key, business type, id and its nested parameters.
 */
package com.obdevik.common.bean

import androidx.annotation.Keep

@Keep
data class ShortLink(
    //短链标识
    var bizKey: String = "",
    //短链参数
    var bizParams: ShortLinkParams = ShortLinkParams(),
    //业务类型
    var bizType: Int = 0,
    //主键id
    var id: Int = 0,
)
