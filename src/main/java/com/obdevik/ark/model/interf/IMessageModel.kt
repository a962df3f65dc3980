/*
 * Paging message-list model that adds deleting, marking read, and collecting message IDs.
 */
package com.obdevik.ark.model.interf

import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.mine.MessageInfo

/**
 * 我的消息
 */
interface IMessageModel<V : IBaseView> : IPagingListModel<V> {
    /**
     * Takes a list of message IDs, so several can be removed in one call.
     */
    fun deleteMessage(list: List<Int>)
    /**
     * The only method here that returns a value directly.
     */
    fun getAllMessageIdList(messageList: List<MessageInfo>): ArrayList<Int>
    fun readMessage(msgId: Int)
}
