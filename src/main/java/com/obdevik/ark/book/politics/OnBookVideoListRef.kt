/*
 * A Function1 adapter that forwards each EBookVideo list to the activity's onBookVideoList method.
 */
package com.obdevik.ark.book.politics

import com.obdevik.ark.model.book.EBookVideo

private class OnBookVideoListRef(val receiver: PoliticsEBookMainActivity):Function1<List<EBookVideo>,Unit>{
    override fun invoke(p1: List<EBookVideo>) {
        return receiver.onBookVideoList(p1)
    }
}
