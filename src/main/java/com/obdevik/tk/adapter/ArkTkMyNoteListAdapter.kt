/*
 * Renders the user's question-bank notes as list rows and passes row actions back through the two
 * constructor callbacks, each of which receives the adapter position. Each bind fills in the name,
 * the formatted time, the avatar and a folding note body. It also writes the fold state back onto
 * the note and toggles the content-error marker. Deleting goes through a two-button confirmation
 * dialog, and only its confirm button calls onDelete. Tapping the question area calls onQuestion
 * directly.
 */
package com.obdevik.tk.adapter

import android.graphics.Color
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.getHM
import com.obdevik.common.utils.getYMD3
import com.obdevik.tk.R
import com.obdevik.tk.model.QuestionBankNote
import com.ixnotix.commonui.QFolderTextView
import com.ixnotix.commonui.dialog.TwoButtonDialog
import com.qh.tool.glide.loadImage
import de.hdodenhof.circleimageview.CircleImageView

class ArkTkMyNoteListAdapter(
    var onDelete: (position: Int) -> Unit,
    var onQuestion: (position: Int) -> Unit,
) :BaseQuickAdapter<QuestionBankNote, BaseViewHolder>(R.layout.item_ark_tk_my_note){
    override fun convert(helper: BaseViewHolder?, item: QuestionBankNote?) {
        if (null!=item){
            helper?.setText(R.id.tv_tk_my_note_name,item.userNick)
            // createTime is parsed to a millisecond value and reformatted with a pattern made of
            // the getYMD3() date pattern and the getHM() time pattern, joined by a space.
            helper?.setText(R.id.tv_tk_my_note_time,DateUtils.getDateTimeFormat( getYMD3() +" "+ getHM(),
                item.createTime.changeToYMDHMSLong()))
            val tv_tk_my_note_content = helper?.getView<QFolderTextView>(R.id.tv_tk_my_note_content)
            // The fold state is applied from item.isExpand before the text is set, and the
            // listener below stores every toggle back on the item. Without that write-back, a
            // reused row would show whatever fold state its previous note had.
            tv_tk_my_note_content?.setFold(item.isExpand)
            tv_tk_my_note_content?.setText(item.noteText,null)
            tv_tk_my_note_content?.setForbidFold(false)
            tv_tk_my_note_content?.setFoldLine(3)
            tv_tk_my_note_content?.setEllipsize("...")
            tv_tk_my_note_content?.setUnfoldText(" 展开")
            tv_tk_my_note_content?.setFoldColor(Color.parseColor("#FF7F41"))
            tv_tk_my_note_content?.setFolderSpanClickListener(object : QFolderTextView.FolderSpanClickListener {
                override fun onFolder(fold: Boolean) {
                    item.isExpand =fold

                }

            })
            helper?.setText(R.id.tv_tk_my_note_content,item.noteText)
            val imgHead = helper?.getView<CircleImageView>(R.id.img_tk_my_note_head_icon)
            imgHead?.let {
                it.loadImage(mContext, item.userAvatar,R.mipmap.default_headicon)
            }
            helper?.getView<TextView>(R.id.img_tk_my_note_delete)?.clickWithTrigger {
                val dialog = TwoButtonDialog(mContext)
                dialog.setTitle("")
                dialog.setContent("确定删除笔记吗？")
                dialog.setPositiveBtnText("确认")
                dialog.setNegativeBtnText("取消")
                dialog.setOnClickListener(object : TwoButtonDialog.OnClickListener {
                    override fun onCancel() {
                        dialog.dismiss()
                    }

                    override fun onConfirm() {
                        // helper.position is read when the user confirms, not when the row was
                        // bound, so onDelete receives the row's index at that moment.
                        onDelete.invoke(helper.position)
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }
            // Both branches set visibility because row views are reused; setting it only when true
            // would leave the marker showing on notes without sensitive words.
            if (item.containsSenWords){
                helper?.setVisible(R.id.tv_my_note_content_error,true)
            }else{
                helper?.setVisible(R.id.tv_my_note_content_error,false)
            }
            helper?.getView<ConstraintLayout>(R.id.cl_tk_my_note_question)?.clickWithTrigger {
                onQuestion.invoke(helper.position)
            }

        }
    }
}
