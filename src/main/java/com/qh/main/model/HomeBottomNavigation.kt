/*
 * Holds a single mutable HomeBottomConfig shared across the process; any caller may replace it.
 */
package com.qh.main.model

import com.obdevik.common.bean.HomeBottomConfig

object HomeBottomNavigation {
    var mHomeBottomConfig = HomeBottomConfig()
}
