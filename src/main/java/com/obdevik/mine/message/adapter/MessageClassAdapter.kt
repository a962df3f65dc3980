/*
 * Lists message categories. Each row shows the category name, a relative time from getMessageData,
 * the latest content or a fallback text, an icon and an unread-count badge. The divider under a
 * row is hidden only for the last item, judged by the data size when the row is bound.
 */
package com.obdevik.mine.message.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.bean.mine.MessageInfo
import com.obdevik.iqh_mine_module.R
import com.ixnotix.commonui.view.badgeview.BadgeView
import com.qh.tool.glide.loadImage

class MessageClassAdapter : BaseQuickAdapter<MessageInfo, BaseViewHolder>(R.layout.item_message_class) {
    override fun convert(helper: BaseViewHolder, item: MessageInfo) {
        helper.setText(R.id.tv_message_class_title, item.contentTypeName)
        helper.setText(R.id.tv_message_class_title, item.contentTypeName)
        helper.setText(R.id.tv_message_class_time,getMessageData(item.createTime))
        // Null or empty content shows a fixed placeholder text instead of a blank line.
        if (TextUtils.isEmpty(item.content)) {
            helper.setText(R.id.tv_message_class_message, "暂无消息")
        } else {
            helper.setText(R.id.tv_message_class_message, item.content)
        }
        helper.getView<ImageView>(R.id.img_message_class_pic)!!
            .loadImage(mContext, item.contentTypeImg, R.mipmap.iqh_placeholder_200x200)
        // The count is shown exactly as stored, so zero appears as "0".
        helper.getView<BadgeView>(R.id.tv_message_class_num).text =
            item.unReadCount.toString()
        // setGone(id, true) shows the view and false removes it. After items are appended, the row
        // that used to be last keeps its divider hidden until it is bound again.
        if (helper.position == data.size - 1) {
            helper.setGone(R.id.view_message_class_line, false)
        } else {
            helper.setGone(R.id.view_message_class_line, true)
        }
    }
}
