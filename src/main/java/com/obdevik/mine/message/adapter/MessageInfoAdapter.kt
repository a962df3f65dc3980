/*
 * Binds a mixed message list with two row layouts chosen by each entity's itemType. Type 1 rows
 * show an activity card with a large image. Type 0 rows show a text message that can enter a
 * selectable edit mode. Both branches cast the entity to MessageInfo and format its time with
 * getMessageData. The isEdited flag is shared by all type 0 rows, so the adapter must be refreshed
 * after it changes.
 */
package com.obdevik.mine.message.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.bean.mine.MessageInfo
import com.obdevik.iqh_mine_module.R
import com.makeramen.roundedimageview.RoundedImageView
import com.qh.tool.glide.loadImage

class MessageInfoAdapter(
    var context: Context,
    var listMessageInfo: List<MultiItemEntity>
) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(listMessageInfo) {
    /**
     * This flag is read only while rows are bound. Changing it alters nothing on screen until the
     * rows are bound again, for example through notifyDataSetChanged.
     */
    var isEdited: Boolean = false

    /**
     * convert handles only the two types registered here. Any other itemType matches no branch and
     * its row is left unbound.
     */
    init {
        addItemType(1, R.layout.item_message_hot_activity)
        addItemType(0, R.layout.item_message_list)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        when (item?.itemType) {
            1 -> {
                // The cast throws ClassCastException if a type 1 entity is not a MessageInfo.
                val messageInfoEntity = item as MessageInfo
                helper?.apply {
                    var qhMessageImg = getView<RoundedImageView>(R.id.img_message_hot_activity_pic)
                    setText(R.id.tv_message_hot_activity_title, messageInfoEntity.title)
                    setText(R.id.tv_message_hot_activity_content, messageInfoEntity.content)
                    setText(
                        R.id.tv_message_hot_activity_time,
                        getMessageData(messageInfoEntity.createTime)
                    )
                    qhMessageImg?.loadImage(
                        mContext,
                        messageInfoEntity.showImg,
                        R.mipmap.iqh_placeholder_375x250
                    )
                }
                // Status 1 shows the tv_item_msg_num marker, and any other status hides it.
                if (messageInfoEntity.status == 1) {
                    helper?.setVisible(R.id.tv_item_msg_num, true)
                } else {
                    helper?.setVisible(R.id.tv_item_msg_num, false)
                }
                // Only linkType 1, 6 or 10 shows the button text and arrow. For example, linkType
                // 6 shows linkButtonWord, while linkType 2 clears the text and hides the arrow.
                // Both branches set these views so a recycled row never shows the previous row's
                // button.
                if (intArrayOf(1, 6, 10).contains(messageInfoEntity.linkType)) {
                    helper?.setText(
                        R.id.tv_message_hot_activity_button_text,
                        messageInfoEntity.linkButtonWord
                    )
                    helper?.setVisible(R.id.ic_message_hot_activity_arrow, true)
                } else {
                    helper?.setText(R.id.tv_message_hot_activity_button_text, "")
                    helper?.setVisible(R.id.ic_message_hot_activity_arrow, false)
                }
            }

            0 -> {
                // Same cast as the type 1 branch, with the same failure if the entity is not a
                // MessageInfo.
                val messageInfoEntityText = item as MessageInfo
                helper?.apply {
                    setText(R.id.tv_msg_title, messageInfoEntityText.title)
                    setText(R.id.tv_msg_content, messageInfoEntityText.content)
                    setText(
                        R.id.tv_msg_time,
                        getMessageData(messageInfoEntityText.createTime)

                    )
                    // 设置选择显示
                    getView<ImageView>(R.id.iv_msg_item_select).visibility =
                        if (isEdited) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    // The select icon is updated only in edit mode. Outside edit mode the view is
                    // gone, so a stale image there is never seen.
                    if (isEdited) {
                        setImageResource(
                            R.id.iv_msg_item_select,
                            if (messageInfoEntityText.isSelected)
                                R.mipmap.ic_message_select_on
                            else R.mipmap.ic_message_select_off
                        )
                    }
                    // Same status rule as the activity rows, applied to this layout's marker.
                    if (messageInfoEntityText.status == 1) {
                        setVisible(R.id.tv_item_msg_num, true)
                    } else {
                        setVisible(R.id.tv_item_msg_num, false)
                    }
                    // Same linkType rule as the activity rows, but using this layout's button text
                    // and arrow ids.
                    if (intArrayOf(1, 6, 10).contains(messageInfoEntityText.linkType)) {
                        setText(
                            R.id.tv_button_text,
                            messageInfoEntityText.linkButtonWord
                        )
                        setVisible(R.id.ic_msg_right_arrow, true)
                    } else {
                        setText(R.id.tv_button_text, "")
                        setVisible(R.id.ic_msg_right_arrow, false)
                    }
                }
            }
        }
    }
}
