/*
 * Holds one video's fields as read-only values, except duration, which can be reassigned.
 */
package com.obdevik.catalog.model

data class VideoInfo(
    val businessLineId: Int,
    var duration: Int,
    val id: Int,
    val isAllowAudition: Int,
    val name: String,
    val resourceGroupId: Int,
    val size: Long,
    val status: Int,
    val type: Int,
    val vid: String,
    val videoSource: Int
)
