package com.baijiayun.blive.bean

import com.baijiayun.blive.context.BLiveDef

/**
 * 登陆请求
 * @param userId 用户 id
 * @param roomId 房间 id
 * @param role   用户 role
 * @param token  token
 * @param extra  附加参数
 */
data class LoginReq(
        val roomId:String,
        val userId:String,
        val role: Int,
        val token:String,
        var extra: BLiveDef.BLiveExtraParams = BLiveDef.BLiveExtraParams()
)
