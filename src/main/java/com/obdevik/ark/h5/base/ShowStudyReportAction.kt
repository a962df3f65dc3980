/*
 * Deferred call that passes the stored params to showStudyReport when invoked.
 */
package com.obdevik.ark.h5.base

internal class ShowStudyReportAction(private val jsInterface: BaseArkJavaScriptInterface, private val params: String) : () -> Unit {
    override fun invoke() {
        jsInterface.showStudyReport(params)
    }
}
