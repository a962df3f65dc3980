/*
 * Shows a centered dialog with two text inputs and jumps to a course or a course package using the
 * text typed in. Each button reads its own field when tapped and then dismisses the dialog.
 */
package com.qh.main.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import com.obdevik.common.iservice.WebServiceARouterTurn
import com.qh.main.R

class EditCourseDialog(context: Context) : Dialog(context, R.style.BottomEnterDialogStyle) {

// <editor-fold desc="生命周期">
    init {
        setContentView(R.layout.dialog_edit_course)
        val window = window
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.getDecorView().setPadding(0, 0, 0, 0)
        window.setAttributes(lp)
        findViewById<TextView>(R.id.tv_edit_url_close).setOnClickListener { dismiss() }
        findViewById<androidx.appcompat.widget.AppCompatButton>(R.id.btn_edit_url_go_course).setOnClickListener { 
            // The raw field text is passed as is, so an empty input reaches
            // goToCourseDetailActivity as an empty string.
            WebServiceARouterTurn.getWebService().goToCourseDetailActivity(context, findViewById<androidx.appcompat.widget.AppCompatEditText>(R.id.et_edit_url_input_course).text.toString())
            dismiss()
        }
        findViewById<androidx.appcompat.widget.AppCompatButton>(R.id.btn_edit_url_go_package).setOnClickListener {
            // Same flow as the course button, but it reads the package field and opens the
            // combination course page.
            WebServiceARouterTurn.getWebService().goToCombinationCourseDetailActivity(context, findViewById<androidx.appcompat.widget.AppCompatEditText>(R.id.et_edit_url_input_package).text.toString())
            dismiss()
        }
    }
    // </editor-fold>
}
