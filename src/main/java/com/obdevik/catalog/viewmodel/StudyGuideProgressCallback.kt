/*
 * A shared callback taking optional progress and status; its body ignores both.
 */
package com.obdevik.catalog.viewmodel

internal object StudyGuideProgressCallback : (Int?, String?) -> Unit {

    override fun invoke(progress: Int?, status: String?) {
    }
}
