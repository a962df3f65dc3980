/*
 * Opens a clicked URL through the external jump helper, using the application's current activity
 * as the context it launches from.
 */
package com.obdevik.mine.helpcenter

import com.obdevik.common.base.BaseApplication
import com.obdevik.common.helper.JumpExternalHelper

// 处理链接点击
internal object HelpCenterOpenLinkInBrowser : (String) -> Unit {
    override fun invoke(url: String) {
        // 在浏览器中打开外部链接
        JumpExternalHelper.openBrowser(BaseApplication.currentActivity(), url)
    }
}
