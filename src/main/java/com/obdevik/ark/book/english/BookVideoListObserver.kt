/*
 * Relays each emitted video list, as received, to the activity's onBookVideoList handler.
 */
package com.obdevik.ark.book.english

import com.obdevik.ark.model.book.EBookVideo

class BookVideoListObserver(private val receiver: EnglishEBookMainActivity):(List<EBookVideo>)->Unit {
    override fun invoke(videos: List<EBookVideo>) {
        receiver.onBookVideoList(videos)
    }
}
