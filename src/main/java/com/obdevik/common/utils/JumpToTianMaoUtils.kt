/*
 * Opens a product link with ACTION_VIEW and a new-task flag, so any Context can start it. When the
 * Taobao package is installed, the link gets its scheme and is pinned to that package; otherwise
 * any handler of the web URL opens it. When no handler is found, a toast is shown.
 */
package com.obdevik.common.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * 打开淘宝/天猫商品链接：装了淘宝时在淘宝中打开，否则用浏览器打开
 */
object JumpToTianMaoUtils {
    private const val TAOBAO_PACKAGE = "com.taobao.taobao"

    fun totaoBao(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (PhoneHelper.isApkInstalled(context, TAOBAO_PACKAGE)) {
            intent.data = Uri.parse(url.replaceFirst(Regex("^https?://"), "taobao://"))
            intent.setPackage(TAOBAO_PACKAGE)
        } else {
            intent.data = Uri.parse(url)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ArkToastUtils.showToast("无法打开链接")
        }
    }
}
