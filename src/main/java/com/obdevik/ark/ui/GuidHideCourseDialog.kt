package com.obdevik.ark.ui

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.obdevik.ark.R
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.PhoneVersionUtils
import com.obdevik.common.utils.SpAppUtils

/**
 * Full-screen guide that has only one clickable view, the image.
 */
class GuidHideCourseDialog(context: Activity) : Dialog(
    context,
    R.style.BottomEnterDialogStyle
), View.OnClickListener {

    init {
        setContentView(R.layout.dialog_guid_hide_course)
        val attributes = window!!.attributes
        attributes.gravity = Gravity.CENTER
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = attributes
        findViewById<ImageView>(R.id.img_guid_hide_course).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_guid_hide_course -> dismiss()
        }
    }

    /**
     * Every dismissal stores false under "sp_is_hind_course_guid" plus the current userCode and the
     * app version name, the key the course list reads. The flag is therefore kept per account and
     * version.
     */
    override fun dismiss() {
        super.dismiss()
        SpAppUtils.putBoolean("sp_is_hind_course_guid" + UserInfoHolder.getUserInfo().userCode + PhoneVersionUtils.getVersionName(), false)
    }
}
