package com.ixnotix.commonui.tab_expand.indicator

import com.google.android.material.tabs.TabLayout

/**
 * Indicator style for a TabLayout: bind it to a tab layout, set its properties, then [bind]
 * applies them.
 */
abstract class BaseIndicator {
    protected var tabLayout: TabLayout? = null

    fun bindTabLayout(tabLayout: TabLayout) {
        this.tabLayout = tabLayout
    }

    /** Applies the indicator to the bound tab layout; does nothing before bindTabLayout. */
    abstract fun bind()
}
