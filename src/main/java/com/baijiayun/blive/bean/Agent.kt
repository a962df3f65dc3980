package com.baijiayun.blive.bean

/**
 * 教学点信息
 * @param location 位置信息
 * @param delay 延迟
 * @param url 链接
 */
data class Agent(
        val location: String,
        val delay: Int,
        val url: String
)
