/*
 * One feedback history entry; every field has a default, so it can be built with no arguments.
 */
package com.obdevik.common.bean.feedback

data class HelpFeedbackHistory(
    //问题内容
    var question: String = "",
    //创建时间
    var createTime: String = "",
    //图片
    var images: String = "",

    var type: Int = 0
)
