/*
 * Handles a tap on a community entry by opening the matching group through AddGroupHelper,
 * choosing the route by the entry's platform code.
 */
package com.obdevik.mine.preintention.exam.success

import android.text.TextUtils
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.helper.AddGroupHelper

private class PreparationIntentionCommunityJoinAction(private val item: CommunityInfo) : () -> Unit {
    override fun invoke() {
        // Platform 1 joins through linkUrl with a callback, and every other platform value is
        // treated as WeChat.
        if (item.platform == 1) {
            //QQ群
            AddGroupHelper.joinQQGroup(
                BaseApplication.currentActivity(),
                item.linkUrl,
                PreparationIntentionCommunityJoinCallback()
            )

        } else {
            //微信群，需有二维码
            if (!TextUtils.isEmpty(item.qrcode)) {
                // A null or empty qrcode skips this call, so the tap then does nothing.
                AddGroupHelper.addWeChatGroup(BaseApplication.currentActivity(), item.qrcode)
            }
        }
    }
}
