/*
 * Observer callback that hands each emitted list of note records straight to the activity's
 * onBookNoteList.
 */
package com.obdevik.ark.book.english

import com.obdevik.database.entity.study.EBookUserOperateRecord

class BookNoteListObserver(private val receiver: EnglishEBookMainActivity):(List<EBookUserOperateRecord>)->Unit {
    override fun invoke(notes: List<EBookUserOperateRecord>) {
        receiver.onBookNoteList(notes)
    }
}
