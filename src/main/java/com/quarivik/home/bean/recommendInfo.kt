package com.quarivik.home.bean

/**
 * 功能：推荐列表名字
 */
data class recommendInfo(
    var recommendId:Int = 0,
    var name:String = ""
)
