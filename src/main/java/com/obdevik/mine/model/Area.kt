package com.obdevik.mine.model

/**
 * 地区类
 */
data class Area(
        var id: Int = 0,
        var code: String = "",
        var name: String = "",
        var pinyinName: String = ""

)
