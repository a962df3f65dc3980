/*
 * Immutable holder of video and product fields; each defaults to empty or zero.
 */
package com.obdevik.common.gio

data class GioVideoValueEvent(
    val videoId: String = "",val videoName: String = "",val videoType: String = "",
    val productId: Int = 0,val productName: String = "",
)
