/*
 * Shows a centered, full-width dialog that invites the user to open a membership. All setup
 * happens once in init: it sizes the window, chooses between a default text and the caller's
 * mSetMessage, and picks the title and button images from memberLevel. Tapping the buy image
 * dismisses the dialog and opens the member center, passing the level only for high members. The
 * close image goes through onClick. Changing mSetMessage or memberLevel after construction does
 * not update the views, but the buy click reads memberLevel at the moment it is clicked.
 */
package com.obdevik.common.ui

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.obdevik.common.bean.enumbean.UserMemberLevelEnum
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.iqh_common_module.R

class OpenMemberDialog(
    var mContext: Context,
    var mSetMessage: String = "",
    var memberLevel: Int = 0
    // 会员等级，高级会员跳高级会员中心，普通会员和非会员跳普通会员中心
) : Dialog(mContext, R.style.BottomEnterDialogStyle), View.OnClickListener {
    init {
        setContentView(R.layout.dialog_open_meber)
        setCanceledOnTouchOutside(true)
        // The !! throws if the dialog has no window.
        window!!.apply {
            // LayoutParams are edited in place and then assigned back to the window below, so that
            // the window applies the new gravity and size.
            attributes.apply {
                /** 重设Dialog的对齐方式 */
                gravity = Gravity.CENTER
                /** 重设Dialog大小 */
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            /** 设置窗体内容与边框间的空白为0  */
            decorView.setPadding(0, 0, 0, 0)
            /** 成员变量赋值  */
            attributes = attributes
        }
        // Each cast with as throws if the view is missing or has another type in the layout.
        var openMemberSetMessage = this.findViewById(R.id.tv_open_member_set_message) as TextView
        val imgOpenMemberTitle = this.findViewById(R.id.img_open_member_title) as ImageView
        val imgMemberSpecialVideoBuy =
            this.findViewById(R.id.img_home_member_special_video_buy) as ImageView
        val openMemberDefaultMessage =
            this.findViewById(R.id.tv_open_member_default_message) as TextView

        /* mSetMessage==""显示默认的  * */
        if (TextUtils.isEmpty(mSetMessage)) {
            // An empty or null message shows the default text with the first button image. For
            // example, "" shows the default text, while "abc" shows "abc" with the second image.
            openMemberDefaultMessage.visibility = View.VISIBLE
            openMemberSetMessage.visibility = View.GONE
            // 设置按钮图片
            imgMemberSpecialVideoBuy.setImageResource(R.mipmap.ic_home_member_special_video_bug)
        } else {
            openMemberDefaultMessage.visibility = View.GONE
            openMemberSetMessage.visibility = View.VISIBLE
            openMemberSetMessage.text = mSetMessage
            // 设置按钮图片
            imgMemberSpecialVideoBuy.setImageResource(R.mipmap.ic_home_member_special_video_bug2)
        }
        val imgMemberVideoClose =
            this.findViewById(R.id.img_home_member_special_video_close) as ImageView
        imgMemberVideoClose.setOnClickListener(this)
        // The dialog is dismissed before routing, so it does not stay open behind the member
        // center.
        imgMemberSpecialVideoBuy.clickWithTrigger {
            dismiss()
            // Only HIGH_MEMBER passes its level. Every other value, including the default 0, uses
            // the overload without a level.
            if (memberLevel == UserMemberLevelEnum.HIGH_MEMBER.type) {
                WebServiceARouterTurn.webService.goToMemberCenter(mContext, memberLevel)
            } else {
                WebServiceARouterTurn.webService.goToMemberCenter(mContext)
            }
        }
        // The title image is fixed here at construction, unlike the routing, which is decided at
        // click time.
        if (memberLevel == UserMemberLevelEnum.HIGH_MEMBER.type) {
            imgOpenMemberTitle.setImageResource(R.mipmap.ic_home_member_senior_title)
        } else {
            imgOpenMemberTitle.setImageResource(R.mipmap.ic_open_member_regular_title)
        }
    }

    /**
     * Only the close image is registered with this listener. Any other id falls through and does
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_home_member_special_video_close -> {
                dismiss()
            }
        }
    }
}
