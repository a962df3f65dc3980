/*
 * Shows a full-screen overlay at the top of the screen that closes on an outside tap or on either
 * of its two views. dismiss is overridden so that every way of closing, including those clicks,
 * writes false to shared preferences under "sp_course_more_course_guid" plus the current user's
 * userCode.
 */
package com.obdevik.ark.ui

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.obdevik.ark.R
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.SpAppUtils

class GuidCourseMoreFunctionDialog(context: Activity) : Dialog(
    context,
    R.style.TopEnterDialogStyle
), View.OnClickListener {

    init {
        setContentView(R.layout.dialog_guid_course_more)
        setCanceledOnTouchOutside(true)
        val attributes = window!!.attributes
        attributes.gravity = Gravity.TOP
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = attributes
        findViewById<TextView>(R.id.btn_dialog_guid_course_more).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_dialog_guid_course_more).setOnClickListener(this)
    }

    /**
     * Both ids only call dismiss, which also stores the flag.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_dialog_guid_course_more -> dismiss()
            R.id.img_dialog_guid_course_more -> dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // super.dismiss runs first. Because the key includes userCode, each account keeps its own
        // flag.
        SpAppUtils.putBoolean("sp_course_more_course_guid" + UserInfoHolder.getUserInfo().userCode, false)
    }
}
