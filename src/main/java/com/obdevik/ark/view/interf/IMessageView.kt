/*
 * Paged message list view that adds a callback fired when a message deletion succeeds.
 */
package com.obdevik.ark.view.interf

interface IMessageView : IPagingListView {

    fun deleteMessageSuccess()
}
