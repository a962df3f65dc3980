/*
 * Passes each received book to the activity's onBook handler unchanged.
 */
package com.obdevik.ark.book.english

import com.obdevik.ark.model.book.EBook

class BookObserver(private val receiver: EnglishEBookMainActivity) : (EBook) -> Unit {
    override fun invoke(book: EBook) {
        receiver.onBook(book)
    }
}
