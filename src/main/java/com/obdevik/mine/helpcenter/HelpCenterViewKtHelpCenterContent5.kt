package com.obdevik.mine.helpcenter

internal object HelpCenterViewKtHelpCenterContent5 : () -> Unit {
    /**
     * Empty handler; calling it has no effect.
     */
    override fun invoke() {}
}
