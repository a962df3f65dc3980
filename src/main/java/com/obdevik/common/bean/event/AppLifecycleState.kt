/*
 * Gives exactly two states, so a when over this type needs only FOREGROUND and BACKGROUND
 * branches.
 */
package com.obdevik.common.bean.event

/**
 *  App 生命周期状态的枚举类
 */
enum class AppLifecycleState {
    FOREGROUND,
    BACKGROUND
}
