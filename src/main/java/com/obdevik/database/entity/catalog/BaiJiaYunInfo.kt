package com.obdevik.database.entity.catalog

/**
 * Every field has a default, so the class can be built with no arguments. isCommentGroup is an Int
 * flag, not a Boolean.
 * It is a public field, since fastjson reads is-getters for booleans only and would leave the
 * flag out of the resource's extra.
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
    @JvmField var isCommentGroup: Int = 0,
)
