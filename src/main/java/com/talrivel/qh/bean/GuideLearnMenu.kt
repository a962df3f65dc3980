/*
 * One menu entry: label text, icon resource id and type code.
 */
package com.talrivel.qh.bean

data class GuideLearnMenu(
    var name:String,
    var iconRes:Int,
    var type:Int
)
