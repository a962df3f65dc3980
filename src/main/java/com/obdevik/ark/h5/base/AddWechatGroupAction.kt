/*
 * Passes the stored QR code URL and the application context to AddGroupHelper.addWeChatGroup when
 * invoked, so no Activity is needed.
 */
package com.obdevik.ark.h5.base

import com.obdevik.common.base.BaseApplication
import com.obdevik.common.helper.AddGroupHelper

internal class AddWechatGroupAction(private val qrCodeUrl: String) : () -> Unit {
    override fun invoke() {
        AddGroupHelper.addWeChatGroup(
            BaseApplication.appContext,
            qrCodeUrl
        )
    }
}
