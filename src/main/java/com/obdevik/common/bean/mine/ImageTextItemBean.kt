package com.obdevik.common.bean.mine

/**
 * One entry of the "mine" function list: icon, title and the arrow drawn at its end.
 */
data class ImageTextItemBean(
    val imageRes: Int,
    val text: String,
    val arrowRes: Int
)
