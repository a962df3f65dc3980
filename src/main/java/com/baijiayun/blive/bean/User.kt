package com.baijiayun.blive.bean

import com.baijiayun.blive.context.BLiveDef

/**
 * 用户信息
 * @property code       错误码
 * @property userId     用户 id
 * @property roleType   用户角色
 */
data class User(
    val code: Int,
    val userId: String,
    val roleType: BLiveDef.BLiveRoleType
)
