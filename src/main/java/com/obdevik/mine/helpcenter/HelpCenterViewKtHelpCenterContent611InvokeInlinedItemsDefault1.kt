/*
 * A (Any?) -> Nothing? function that returns null for any argument.
 */
package com.obdevik.mine.helpcenter

object HelpCenterViewKtHelpCenterContent611InvokeInlinedItemsDefault1 : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
