/*
 * Forwards whether the book has content to the activity's onBookContent.
 */
package com.obdevik.ark.book.english

class BookContentObserver(private val receiver: EnglishEBookMainActivity) : (Boolean) -> Unit {
    override fun invoke(hasContent: Boolean) {
        receiver.onBookContent(hasContent)
    }
}
