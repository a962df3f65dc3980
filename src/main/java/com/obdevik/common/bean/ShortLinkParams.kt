/*
 * Ids a short link can carry; each one defaults to zero when absent.
 */
package com.obdevik.common.bean

import androidx.annotation.Keep

@Keep
data class ShortLinkParams(
    //关联的默认课
    var curriculumId: Int = 0,
    //直播ID
    var liveId: Int = 0,
    //课程id
    var productId: Int = 0,
    //课程规格id
    var skuId: Int = 0,
)
