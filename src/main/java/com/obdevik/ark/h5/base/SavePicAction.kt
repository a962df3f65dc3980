/*
 * Saves the given picture string through the interface's ArkWebView when invoked.
 */
package com.obdevik.ark.h5.base

internal class SavePicAction(private val jsInterface: BaseArkJavaScriptInterface, private val pic: String) : () -> Unit {
    override fun invoke() {
        jsInterface.mWebView.savePic(pic)
    }
}
