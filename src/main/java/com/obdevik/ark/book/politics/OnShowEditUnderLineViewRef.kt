/*
 * Forwards a ShowUnderLine argument to the activity's onShowEditUnderLineView through the
 * Function1 interface.
 */
package com.obdevik.ark.book.politics

private class OnShowEditUnderLineViewRef(val receiver: PoliticsEBookMainActivity):Function1<ShowUnderLine,Unit>{
    override fun invoke(p1: ShowUnderLine) {
        return receiver.onShowEditUnderLineView(p1)
    }
}
