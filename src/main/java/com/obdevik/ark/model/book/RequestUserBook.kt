/*
 * Groups a batch id, batch ids to delete and request items for one user.
 */
package com.obdevik.ark.model.book

import com.obdevik.common.config.UserInfoHolder

data class RequestUserBook(
    var batchId: Int = 0,
    var deleteBatchIds: MutableList<Int> = mutableListOf(),
    var reqVOList: MutableList<ReqVo> = mutableListOf(),
    val userId: Int = UserInfoHolder.getUserInfo().id
)
