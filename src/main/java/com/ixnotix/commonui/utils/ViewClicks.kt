package com.ixnotix.commonui.utils

import android.view.View
import com.obdevik.common.utils.ext.clickWithTrigger as extClickWithTrigger

/**
 * Click listener that ignores repeated taps within [delay] ms; the same as the common ext
 * version, under the package the UI kit imports it from.
 */
fun <T : View> T.clickWithTrigger(delay: Long = 500, block: T.() -> Unit) = extClickWithTrigger(delay, block)
