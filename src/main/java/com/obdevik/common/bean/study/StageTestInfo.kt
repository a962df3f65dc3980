/*
 * Serializable stage-test entry with exam and sku ids, H5 and PC jump URLs and an optional exam
 * status, usable as a multi-type list item.
 */
package com.obdevik.common.bean.study

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class StageTestInfo(
    var examId: Int = 0,
    var id: Int = 0,
    var h5JumpUrl: String = "",
    var pcJumpUrl: String = "",
    var productId: Int = 0,
    var skuId: Int = 0,
    var sort: Int = 0,
    var userExamStatusVO: UserExamStatusVO? = null
) : Serializable,MultiItemEntity{
    /**
     * The constant 2 gives every instance the same view type.
     */
    override fun getItemType(): Int {
        return 2
    }
}
