/*
 * Closes the activity's loading dialog, unless the activity is already finishing.
 */
package com.talrivel.qh.activity.purchaseprocess

class CancelLoadingRunnable(private val activity: ConfirmOrderNewActivity) : Runnable {
    override fun run() {
        if (!activity.isFinishing) {
            activity.cancelLoadingDialog()
        }
    }
}
