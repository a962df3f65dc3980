/*
 * Read-only pair of an Int resId and a String name.
 */
package com.obdevik.common.bean.study

data class IntStrBean(
    val resId:Int,
    val name:String
)
