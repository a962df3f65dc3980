/*
 * Note-entry callback for a single word: each call makes a new batch id and saves the note against
 * the word and contentId on the page view.
 */
package com.obdevik.ark.book.english

import com.obdevik.ark.book.base.BatchUtil

/**根据单词增加笔记*/
class AddNoteForWord(
    private val activity: EnglishEBookMainActivity,
    private val word: String,
    private val contentId: Int
) : (String) -> Unit {
    override fun invoke(bookNote: String) {
        val batchId = BatchUtil.generateUniqueId()
        activity.mViewModel.addEnglishBookNote(
            activity.mBinding.pageView,
            word,
            batchId, contentId, bookNote
        )
    }
}
