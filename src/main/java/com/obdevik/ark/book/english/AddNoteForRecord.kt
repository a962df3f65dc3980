/*
 * Callback that receives the typed note text. It creates a new batch id and asks the ViewModel to
 * save an English note for the record's selected content and contentId on the page view.
 */
package com.obdevik.ark.book.english

import com.obdevik.ark.book.base.BatchUtil
import com.obdevik.database.entity.study.EBookUserOperateRecord

/**根据记录增加笔记*/
class AddNoteForRecord(
    private val activity: EnglishEBookMainActivity,
    private val record: EBookUserOperateRecord
) : (String) -> Unit {
    override fun invoke(bookNote: String) {
        val batchId = BatchUtil.generateUniqueId()
        activity.mViewModel.addEnglishBookNote(
            activity.mBinding.pageView,
            record.selectedContent, batchId, record.contentId, bookNote
        )
    }
}
