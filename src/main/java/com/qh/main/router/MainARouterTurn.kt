/*
 * Opens the main activity through ARouter with extras that tell it which page to show. Each helper
 * builds the same MAIN route, adds one boolean page flag and sometimes an int, then navigates with
 * the caller's context. The receiving activity decides what the flag and the int mean.
 */
package com.qh.main.router

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter

object MainARouterTurn {
    /**
     * 跳转到学习页面
     *
     * @param index 具体页面
     * @param context context
     */
    @JvmStatic
    fun goToStudyPage(context: Context, index: Int = 0) {
        // With the default index 0, both the study flag and index 0 are sent, so the receiver
        // always gets an index value.
        ARouter.getInstance()
            .build(MainARouterConfig.MAIN)
            .withBoolean(MainKeyConstants.EXTRA_COURSE_STUDY_PAGE, true)
            .withInt(MainKeyConstants.EXTRA_COURSE_STUDY_PAGE_INDEX, index)
            .navigation(context)
    }

    /**
     * 跳转到TK页面
     *
     * @param context context
     * @param modelId modelId
     */
    @JvmStatic
    fun goToTkPage(context: Context, modelId: Int = 0) {
        ARouter.getInstance()
            .build(MainARouterConfig.MAIN)
            .withBoolean(MainKeyConstants.EXTRA_FIND_TK_PAGE, true)
            .withInt("EXTRA_FIND_TK_MODEL_ID", modelId)
            .navigation(context)
    }

    /**
     * 跳转到首页
     *
     * @param context
     */
    @JvmStatic
    fun goToHomePage(context: Context) {
        // Only the home flag is sent here; no index or id extra is attached.
        ARouter.getInstance()
            .build(MainARouterConfig.MAIN)
            .withBoolean(MainKeyConstants.EXTRA_MAIN_HOME_PAGE, true)
            .navigation(context)
    }

    /**
     * 跳转到个人中心
     *
     * @param context
     */
    @JvmStatic
    fun goToPersonalPage(context: Context) {
        ARouter.getInstance()
            .build(MainARouterConfig.MAIN)
            .withBoolean(MainKeyConstants.EXTRA_MAIN_PERSONAL_PAGE, true)
            .navigation(context)
    }
}
