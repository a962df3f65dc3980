/*
 * When invoked, opens the help center in its recording category from the current activity, handing
 * over the error message given at construction.
 */
package com.obdevik.record.main

import android.content.Context
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.enumbean.HelpCenterTypeEnum
import com.obdevik.common.iservice.MineServiceARouter

/**
 * 携带错误信息跳转到帮助中心
 */
internal class ErrorHelpAction(private val message: String) : () -> Unit {
    override fun invoke() {
        MineServiceARouter.service.goToHelpCenterActivity(BaseApplication.currentActivity() as Context, message, HelpCenterTypeEnum.RECORDING)

    }

}
