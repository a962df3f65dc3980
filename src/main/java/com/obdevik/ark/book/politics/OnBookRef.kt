/*
 * Adapts the activity's onBook method to a Function1 taking an EBook.
 */
package com.obdevik.ark.book.politics

import com.obdevik.ark.model.book.EBook

private class OnBookRef(val receiver: PoliticsEBookMainActivity):Function1<EBook, Unit>{
    override fun invoke(p1: EBook) {
        return receiver.onBook(p1)
    }
}
