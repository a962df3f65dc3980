/*
 * Top-level Context and View extensions. Two forward to the ext-package versions of the same name.
 * The other two open system screens with intents flagged as new tasks, so a non-activity Context
 * can start them.
 */
package com.obdevik.common.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.obdevik.common.utils.ext.clickWithTrigger as extClickWithTrigger
import com.obdevik.common.utils.ext.setFontStrokeWidth as extSetFontStrokeWidth

/**
 * Same as the ext version; some callers import it from this package.
 */
fun <T : View> T.clickWithTrigger(delay: Long = 500, block: T.() -> Unit) = extClickWithTrigger(delay, block)

/**
 * The import alias points this call at the ext version instead of at this same-named function.
 */
fun TextView.setFontStrokeWidth(strokeWidth: Float = 1f) = extSetFontStrokeWidth(strokeWidth)

/**
 * 打开本应用的系统设置页（权限在那里开启）
 */
fun Context.jumpPermissionPage() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/**
 * 打开应用市场的详情页；marketPkg 为空时由系统选择市场
 */
fun Context.gotoEvaluateMarket(appPkg: String, marketPkg: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPkg"))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // With a package set, only that market can take the intent; if it is missing, startActivity
    // throws ActivityNotFoundException, which the catch below turns into a toast.
    if (marketPkg.isNotEmpty()) intent.setPackage(marketPkg)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        ArkToastUtils.showToast("未找到应用市场")
    }
}
