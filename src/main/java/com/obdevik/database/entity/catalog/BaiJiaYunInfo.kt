package com.obdevik.database.entity.catalog

/**
 * Every field has a default, so the class can be built with no arguments. isCommentGroup is an Int
 * flag, not a Boolean.
 */
data class BaiJiaYunInfo(
    /**
     * 直播回放id
     */
    var replayId: Int = 0,

    /**
     * 访问令牌
     */
    var videoToken: String? = null,

    /**
     * 唯一标识id
     */
    var baiJiaYunId: String? = null,

    /**
     * 是否 comment_group
     */
    var isCommentGroup: Int = 0,
)
