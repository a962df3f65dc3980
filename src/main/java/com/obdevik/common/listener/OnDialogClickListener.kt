/*
 * Listener that reports a dialog click by the clicked view's id.
 */
package com.obdevik.common.listener

interface OnDialogClickListener {
    fun onDialogClick(viewId: Int)
}
