package com.talrivel.qh.wechatpay

import com.obdevik.common.constants.AppConstants

object Constants {
    // WeChat app id, taken from the shared app constants
    @JvmField
    val WXAPP_ID = AppConstants.WXAPP_ID


}
