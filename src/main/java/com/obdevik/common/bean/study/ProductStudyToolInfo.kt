package com.obdevik.common.bean.study

import java.io.Serializable

/**
 * 学习工具信息
 */
data class ProductStudyToolInfo(
    var appId: String = "",
    var originalId: String = "",
    var code: String = "",
    var img: String = "",
    var name: String = "",
    var path: String = "",
    var iconInt: Int = 0
) : Serializable
