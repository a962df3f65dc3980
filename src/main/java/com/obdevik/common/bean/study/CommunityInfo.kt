/*
 * Plain data for a community record; every field has a default, and the class implements
 * Serializable.
 */
package com.obdevik.common.bean.study

import java.io.Serializable

/**
 * Only communityId and isNull are mutable; groupEntryMode defaults to 1, the other Ints to 0.
 */
data class CommunityInfo(
        val id: Int = 0,
        val account: String = "",
        val accountType: Int = 0,
        var communityId: Int = 0,
        val createTime: String = "",
        val isDefault: Int = 0,
        val isUse: Int = 0,
        val linkUrl: String = "",
        val name: String = "",
        val communityName: String = "",
        val platform: Int = 0,
        val productId: Int = 0,
        val productSkuId: Int = 0,
        val groupEntryMode: Int = 1,
        val qrcode: String = "",
        val specJson: String = "",
        var isNull: Boolean = false
): Serializable
