package com.obdevik.common.bean.login

import java.io.Serializable

/**
 * 目标高校列表item
 */
data class TargetUniversity(
    // 机构ID
    var id: Int = 0,
    // 机构代码
    var code: String = "",
    // 机构简称
    var name: String = ""
) : Serializable
