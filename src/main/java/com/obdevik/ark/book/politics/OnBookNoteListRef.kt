/*
 * A Function1 adapter that passes a list of user operation records straight to the activity's
 * onBookNoteList handler.
 */
package com.obdevik.ark.book.politics

import com.obdevik.database.entity.study.EBookUserOperateRecord

private class OnBookNoteListRef(val receiver: PoliticsEBookMainActivity):Function1<List<EBookUserOperateRecord>,Unit>{
    override fun invoke(p1: List<EBookUserOperateRecord>) {
        return receiver.onBookNoteList(p1)
    }
}
