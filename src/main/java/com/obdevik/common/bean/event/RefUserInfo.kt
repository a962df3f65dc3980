/*
 * Empty event class whose companion holds one shared, mutable time value that starts at 200.
 */
package com.obdevik.common.bean.event

/**
 * 刷新用户信息事件
 */
class RefUserInfo {
    companion object {
        var RefUserInfoTime: Long = 200L
    }
}
