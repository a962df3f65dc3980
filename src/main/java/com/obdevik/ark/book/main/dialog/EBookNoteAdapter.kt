/*
 * Binds note records to list rows, showing each record's quoted selection after a fixed prefix and
 * its note text. Edit and delete taps go to the two callbacks supplied by the owner, which does
 * the actual update or removal.
 */
package com.obdevik.ark.book.main.dialog

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.database.entity.study.EBookUserOperateRecord

class EBookNoteAdapter(
    var onDeleteClick: (EBookUserOperateRecord, Int) -> Unit,
    var onUpdateClick: (EBookUserOperateRecord) -> Unit
) : BaseQuickAdapter<EBookUserOperateRecord, BaseViewHolder>(R.layout.item_book_main_note) {
    override fun convert(helper: BaseViewHolder?, item: EBookUserOperateRecord?) {
        helper!!.setText(R.id.tv_book_note_list_quote, "引用:${item!!.selectedContent}")
        helper.setText(R.id.tv_book_note_list_content, item.note)
        with(helper) {
            val edit = getView<TextView>(R.id.tv_book_note_list_edit)
            val delete = getView<TextView>(R.id.tv_book_note_list_delete)
            edit.clickWithTrigger {
                onUpdateClick.invoke(item)
            }
            delete.clickWithTrigger {
                // The position is read when the tap happens, not when the row was bound, so the
                // delete callback gets the row's current index.
                onDeleteClick.invoke(item, helper.position)
            }
        }

    }
}
