package com.obdevik.mine.helpcenter

/**
 * No-op callback; calling it has no effect.
 */
internal object HelpCenterViewKtHelpCenterAIMarkdownText1 : () -> Unit {
    override fun invoke() {
    }
}
