/*
 * Renders message rows with title, content and time, plus an edit-mode selection icon and an
 * optional action label with an arrow. isEdited and each item's isSelected drive the icon at bind
 * time. setSelectAll changes every item and rebinds the whole list.
 */
package com.obdevik.ark.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.common.bean.mine.MessageInfo

class MessageListAdapter : BaseQuickAdapter<MessageInfo, BaseViewHolder>(R.layout.item_message_list) {

    //是否编辑状态
    var isEdited : Boolean = false

    override fun convert(helper: BaseViewHolder?, item: MessageInfo?) {
        if(helper != null && item != null){
            helper.setText(R.id.tv_msg_title, item.title)
            helper.setText(R.id.tv_msg_content, item.content)
            helper.setText(R.id.tv_msg_time, item.createTime)
            // The icon is hidden outside edit mode, so changing isEdited only shows up after the
            // rows are rebound.
            helper.getView<ImageView>(R.id.iv_msg_item_select).visibility = if (isEdited) View.VISIBLE else View.GONE
            //设置选中状态
            if(isEdited){
                helper.setImageResource(R.id.iv_msg_item_select,if(item.isSelected) R.mipmap.ic_message_select_on else R.mipmap.ic_message_select_off)
            }
            // Only link types 1 and 10 show the button text and arrow. Other types clear the text
            // so recycled rows drop the old label.
            if (item.linkType in intArrayOf(1,10) ){
                helper.setText(R.id.tv_button_text, item.linkButtonWord)
                helper.setVisible(R.id.ic_msg_right_arrow,true)
            }else{
                helper.setText(R.id.tv_button_text, "")
                helper.setVisible(R.id.ic_msg_right_arrow,false)
            }
        }
    }

    /**
     * Sets isSelected on every item to the same value, then notifyDataSetChanged redraws all rows.
     */
    fun setSelectAll(isSelectAll :Boolean){
        data.forEach{
            it.isSelected = isSelectAll
        }
        notifyDataSetChanged()
    }
}
