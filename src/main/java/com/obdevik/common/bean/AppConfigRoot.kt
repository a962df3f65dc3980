/*
 * Bundles three non-null configuration objects into one root, kept from shrinking by @Keep.
 */
package com.obdevik.common.bean

import androidx.annotation.Keep

@Keep
data class AppConfigRoot(
    var appConfig: AppConfig,
    var customerPageType: CustomerPageType,
    var vodClarityControlConfig: VodClarityControlConfig
)
