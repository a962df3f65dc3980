/*
 * Wraps the activity's onBookContent as a Function1, forwarding each Boolean argument unchanged.
 */
package com.obdevik.ark.book.politics

private class OnBookContentRef(val receiver: PoliticsEBookMainActivity):Function1<Boolean,Unit>{
    override fun invoke(p1: Boolean) {
        return receiver.onBookContent(p1)
    }
}
