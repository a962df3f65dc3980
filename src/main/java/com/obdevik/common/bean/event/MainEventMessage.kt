/*
 * Carries one event type string, meant to be compared with the companion's constant codes.
 */
package com.obdevik.common.bean.event

class MainEventMessage(val eventType: String) {
    companion object {
        const val MAIN_HOME = "go_to_home"
        const val SHOW_BOTTOM_BAR = "show_bottom_bar"
        const val HIND_BOTTOM_BAR = "hind_bottom_bar"
    }
}
