/*
 * Collects app-wide constants for message types, login methods, SMS verification purposes, entry
 * sources and tab or detail indexes, plus a terminal mark chosen by device type.
 */
package com.obdevik.common.constants

import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.enumbean.TerminalMarkEnum
import com.obdevik.common.utils.ParamsLoginHandler

interface AppConstants {

    companion object {
        var WXAPP_ID = "YOUR_WECHAT_APP_ID"
        const val MESSAGE_NORMAL = 0 //normal
        const val MESSAGE_PIC = 1 //图片消息
        const val LOGIN_TYPE_USERNAME_PSW = 1 //账号密码登录
        const val LOGIN_TYPE_SMS_CODE = 2 //手机验证码登录
        const val LOGIN_TYPE_THIRD_LOGIN = 3 //第三方登录
        const val LOGIN_TYPE_ONE_CLICK_LOGIN = 4 //一键登录
        var INTENT_FROM_MINE = 1 //我的页面进入
        var INTENT_FROM_PERSONAL_INFO = 2 //个人信息界面进入

        //验证码类型
        const val SMS_CODE_TYPE_LOGIN = "login" //登录
        const val SMS_CODE_TYPE_BIND_PHONE = "binding" //绑定手机
        const val SMS_CODE_TYPE_UPDATE_PHONE = "modifyPhoneCode" //修改手机
        const val SMS_CODE_TYPE_UPDATE_PSW = "modifyPasswordCode" //修改密码
        const val SMS_CODE_TYPE_FORGET_PSW = "forgetPassword" //忘记密码

        /**
         * Evaluated once when the companion initializes, which needs BaseApplication.appContext to
         * be set. Reading a const member is inlined and does not trigger that, but reading this
         * value or any var here does.
         */
        val TERMINAL_MARK = if (ParamsLoginHandler.isTablet(BaseApplication.appContext)) TerminalMarkEnum.TERMINAL_MARK_ANDROID_PAD.getType()
        else TerminalMarkEnum.TERMINAL_MARK_ANDROID_APP.getType()

        //公共
        const val TAB_UNPROCESSED = 0
        const val TAB_PROCESSED = 1


        const val TASK_CATALOG_EXAM = 2
        const val COURSER_DETAIL = 0
        const val PACKAGE_DETAIL = 1
        const val COURSE_TITLE = 2

    }
}
