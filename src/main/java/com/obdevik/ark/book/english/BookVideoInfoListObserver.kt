/*
 * Relays each emitted video-info list, as received, to the activity's onBookVideoInfoList handler.
 */
package com.obdevik.ark.book.english

import com.obdevik.ark.model.book.EBookVideo

class BookVideoInfoListObserver(private val receiver: EnglishEBookMainActivity):(List<EBookVideo>)->Unit {
    override fun invoke(videoInfos: List<EBookVideo>) {
        receiver.onBookVideoInfoList(videoInfos)
    }
}
