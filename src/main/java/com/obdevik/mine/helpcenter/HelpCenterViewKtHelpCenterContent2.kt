package com.obdevik.mine.helpcenter

internal object HelpCenterViewKtHelpCenterContent2 : () -> Unit {
    /**
     * Empty handler; calling it has no effect.
     */
    override fun invoke() {}
}
