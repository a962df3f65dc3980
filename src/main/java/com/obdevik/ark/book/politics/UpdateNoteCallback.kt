/*
 * Saves edited note text for a record's batch, then rereads that content's records from the
 * database. It pushes them into a dialog that is held through a reference.
 */
package com.obdevik.ark.book.politics

import com.obdevik.ark.book.main.dialog.EBookNodeListDialog
import com.obdevik.database.StudyDbManager
import com.obdevik.database.entity.study.EBookUserOperateRecord
import kotlin.jvm.internal.Ref

private class UpdateNoteCallback(val activity: PoliticsEBookMainActivity, val record: EBookUserOperateRecord, val bookNodeListDialog:Ref.ObjectRef<EBookNodeListDialog>):Function1<String,Unit>{
    override fun invoke(p1: String) {
        activity.mViewModel.updateBookNote(record.batchId, p1)
        // Reload the note records (type 2) of this content and refresh the open dialog
        val queryEBookUserOperateRecordForContentId = StudyDbManager.getDb().bookUserOperateRecordDao()
            .queryEBookUserOperateRecordForContentId(
                record.contentId,
                activity.mEBookMainModel.userProductId, 2
            )
        // The dialog is read through the Ref at call time, so a dialog assigned later is still
        // used. A null element discards the query result.
        bookNodeListDialog.element?.apply {
            setUpdateData(queryEBookUserOperateRecordForContentId)
        }
    }
}
