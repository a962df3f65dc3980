/*
 * Simple dialog whose title shows the no-address order hint and whose cancel view just dismisses
 * it.
 */
package com.talrivel.qh.dialog

import android.content.Context

import com.obdevik.common.base.BaseDialog
import com.talrivel.qh.R

import kotlinx.android.synthetic.main.order_dialog_view.*

class OrderListDialog(context: Context) :
    BaseDialog(R.layout.order_dialog_view, context) {

    init {
        dialogbtncancle.setOnClickListener { dismiss() }
        texttitles.text = context.getString(R.string.order_no_address_hint)
    }
}
