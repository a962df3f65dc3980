package com.obdevik.mine.main

/**
 * 权益项目数据类
 *
 * @param iconRes 权益图标资源 ID
 * @param name 权益名称
 */
data class BenefitItem(
    val iconRes: Int,
    val name: String
)
