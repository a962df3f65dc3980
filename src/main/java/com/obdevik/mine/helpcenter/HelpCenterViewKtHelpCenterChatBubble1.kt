package com.obdevik.mine.helpcenter

/**
 * No-op callback; calling it has no effect.
 */
internal object HelpCenterViewKtHelpCenterChatBubble1 : () -> Unit {
    override fun invoke() {
    }
}
