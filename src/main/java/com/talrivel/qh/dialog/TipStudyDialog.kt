/*
 * Centered, full-width study tip dialog that colours part of its first message in the primary
 * colour and closes when its OK button is tapped. All setup happens in init, after setContentView,
 * so the findViewById calls find the inflated views.
 */
package com.talrivel.qh.dialog

import android.app.Dialog
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.obdevik.common.base.BaseApplication
import com.talrivel.qh.R

class TipStudyDialog(context: Context?) : Dialog(context!!, R.style.BottomEnterDialogStyle), View.OnClickListener {

    init {
        setContentView(R.layout.tip_dialog_study)
        val params = window!!.attributes
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = params
        findViewById<AppCompatButton>(R.id.tv_dialog_study_ok).setOnClickListener(this)

        val string1 = findViewById<TextView>(R.id.tv_dialog_study_message1).text.toString()
        val spannableString1 = SpannableString(string1)
        // The span covers characters 8 through 11, with the end exclusive. If the layout text is
        // shorter than 12 characters, setSpan throws.
        spannableString1.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(BaseApplication.appContext , R.color.new_primary_color)
            ), 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tv_dialog_study_message1).text = spannableString1
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_dialog_study_ok -> {
                // cancel() runs any cancel listener before dismissing, unlike a plain dismiss().
                cancel()
            }
        }
    }
}
