package com.obdevik.common.bean.event

/**
 * 退出全屏事件
 */

data class ExitFullScreen(var questionId: Int = 0, var isEnterFullScreen: Boolean = false)
