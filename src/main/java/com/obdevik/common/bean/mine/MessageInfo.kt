/*
 * Holds one message-center entry and implements MultiItemEntity, so a multi-type list adapter
 * picks the entry's layout from getItemType. Only status and isSelected are mutable, so read state
 * and checkbox selection can change in place without copying the entry.
 */
package com.obdevik.common.bean.mine

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * description ：消息中心
 */
data class MessageInfo(
    val businessId: Int,
    val content: String,
    val createTime: String,
    val id: Int,
    val isDelete: Int,
    val contentType: Int,
    val contentTypeName: String,
    val contentTypeImg: String,                //IMG 消息类型展示图片链接地址
    val linkButtonWord: String , // 按钮文案
    val linkType: Int,
    val linkUrl: String,                    //链接跳转地址
    val showImg: String,                    //空不显示,非空展示
    var status: Int,
    val taskId: Int,
    val templateId: Int,
    val title: String,
    val unReadCount: Int  = 0,               // 某类型未读数
    val updateTime: String,
    val userId: Int,
    val viewTime: String,
    var isSelected: Boolean, // 是否选中

): MultiItemEntity {
    /**
     * The view type comes only from showImg. TextUtils.isEmpty treats an empty string as empty, so
     * showImg "" gives 0 (no image) and any non-empty link gives 1.
     */
    override fun getItemType(): Int =
        if (TextUtils.isEmpty(showImg)) {
            0
        } else {
            1
        }
}
