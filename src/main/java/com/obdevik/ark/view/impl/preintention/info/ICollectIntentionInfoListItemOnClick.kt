/*
 * Receives the adapter position of a row whose option was tapped.
 */
package com.obdevik.ark.view.impl.preintention.info

interface ICollectIntentionInfoListItemOnClick {
    fun onItemOnClick(index:Int)
}
