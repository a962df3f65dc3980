/*
 * Holds one video's fields as a data class; only duration is a var, so it alone can be reassigned
 * after construction.
 */
package com.obdevik.common.bean.arkcatalog

data class VideoInfo(
    val businessLineId: Int,
    var duration: Int,
    val id: Int,
    val isAllowAudition: Int,
    val name: String,
    val resourceGroupId: Int,
    val size: Int,
    val status: Int,
    val type: Int,
    val vid: String,
    val videoSource: Int
)
