/*
 * Supplies a service click handler that ignores both the service type and the index.
 */
package com.obdevik.ark.book.detail

import com.obdevik.ark.model.book.EBookServiceType

internal object BookDetailTopNoOpServiceClick :
    (EBookServiceType, Int) -> Unit {
    override fun invoke(eBookServiceType: EBookServiceType, index: Int) {

    }

}
