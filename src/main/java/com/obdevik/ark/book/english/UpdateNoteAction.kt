/*
 * Saves an edited note under the record's batch id. It then re-queries the operate records for the
 * same content and user product, with the literal 2 as the third argument, and hands them to the
 * note-list dialog.
 */
package com.obdevik.ark.book.english

import com.obdevik.ark.book.main.dialog.EBookNodeListDialog
import com.obdevik.database.StudyDbManager
import com.obdevik.database.entity.study.EBookUserOperateRecord
import kotlin.jvm.internal.Ref

/**修改笔记*/
class UpdateNoteAction(
    private val activity: EnglishEBookMainActivity,
    private val record: EBookUserOperateRecord,
    private val bookNodeListDialog: Ref.ObjectRef<EBookNodeListDialog?>
) : (String) -> Unit {
    override fun invoke(bookNote: String) {
        activity.mViewModel.updateBookNote(record.batchId, bookNote)
        val list = StudyDbManager.db.bookUserOperateRecordDao()
            .queryEBookUserOperateRecordForContentId(
                record.contentId, activity.mEBookMainModel.userProductId, 2
            )
        // The dialog is read from the Ref when this runs, so a dialog assigned after construction
        // is still refreshed, while a null element skips the refresh.
        bookNodeListDialog.element?.setUpdateData(list)
    }
}
