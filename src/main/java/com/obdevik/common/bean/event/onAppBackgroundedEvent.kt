package com.obdevik.common.bean.event

/**
 * 应用进入后台事件
 *
 * @property onStateChanged 应用生命周期状态
 */
class onAppBackgroundedEvent(
    val onStateChanged: AppLifecycleState
)
