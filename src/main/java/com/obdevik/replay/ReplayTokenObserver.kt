/*
 * Relays each received token detail to the replay activity, which handles it as a successful
 * replay-token response.
 */
package com.obdevik.replay

import com.obdevik.common.bean.TokenDetail

internal class ReplayTokenObserver(private val activity: ReplayPlayActivity) :
        (TokenDetail) -> Unit {
    override fun invoke(tokenDetail: TokenDetail) {
        activity.onReplayTokenSuccess(tokenDetail)
    }
}
