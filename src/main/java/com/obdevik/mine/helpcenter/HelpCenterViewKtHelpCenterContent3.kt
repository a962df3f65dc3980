package com.obdevik.mine.helpcenter

internal object HelpCenterViewKtHelpCenterContent3 : (String) -> Unit {
    /**
     * Accepts the string and discards it; nothing happens.
     */
    override fun invoke(it: String) {}
}
