/*
 * A Function1 adapter that hands each list of EBookVideo items to the activity's
 * onBookVideoInfoList method.
 */
package com.obdevik.ark.book.politics

import com.obdevik.ark.model.book.EBookVideo

private class OnBookVideoInfoListRef(val receiver: PoliticsEBookMainActivity):Function1<List<EBookVideo>,Unit>{
    override fun invoke(p1: List<EBookVideo>) {
        return receiver.onBookVideoInfoList(p1)
    }
}
