package com.baijiayun.blive.bean

/**
 * 视频分辨率信息
 * @property cdnName 分辨率描述
 * @property cdnList 分辨率信息列表
 */
data class StreamResolution(
    val cdnName: String,
    val cdnList: MutableList<StreamCDNInfo>
)
