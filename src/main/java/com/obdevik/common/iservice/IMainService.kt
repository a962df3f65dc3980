/*
 * ARouter provider contract for moving to the main module's study, question-bank, personal and
 * home pages; index and modelId default to 0.
 */
package com.obdevik.common.iservice

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IMainService : IProvider{

    //学习
    fun goToStudyPage(context: Context, index:Int=0)

    /**
     * 跳转至题库
     */
    fun goToTkPage(context: Context, modelId:Int=0)

    /**
     * 个人
     */
    fun goToPersonalPage(context: Context)

    /**
     * 跳转至首页
     */
    fun goToHomePage(context: Context)
}
