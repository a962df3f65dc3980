/*
 * ARouter provider contract for study-module screens: entering a task, the class group, academic
 * analysis, learning guidance and three e-book pages. Each method takes a Context plus ids and
 * returns nothing. The e-book entries pass userProductId, and the list and reading pages also pass
 * a styleTemplate string.
 */
package com.obdevik.common.iservice

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * chapterId in goToGuidanceLearningActivity defaults to 0, and goEBookReadingPage takes a
 * contentId that its doc describes as a heading-level content id.
 */
interface IStudyService : IProvider{

    /**
     * 跳转至任务开始进入页面
     */
    fun goToEnterTaskActivity(
        context: Context,
        userProductId: Int,
        productId: Int,
        skuId: Int
    )


    /**
     * 跳转至督学页
     */
    fun goToStudyClassGroupActivity(context: Context)

    /**
     * 跳转至学情分析页面
     */
    fun goToAcademicAnalysisActivity(context: Context, answerId: Int)

    /**
     * 跳转至学习指导
     */
    fun goToGuidanceLearningActivity(
        context: Context, courseId: Int,
        chapterId: Int = 0
    )


    /**
     * EBook：我的电子书列表
     * @param userProductId 用户产品id
     * */
    fun goEBookServicePage(
        context: Context,
        bookId: Int,
        userProductId: Int,
        index: Int,
        styleTemplate: String
    )

    /**
     * EBook: 用户手册
     * @param userProductId 用户产品id
     * */
    fun goEBookTutorialPage(context: Context, userProductId: Int)


    /**
     * EBook：开始阅读电子书页面
     * @param userProductId 用户产品id
     * @param chapterId 章节id
     * @param contentId 目录id（一级标题ID、二级标题ID、三级标题ID）【为内容id】
     * */
    fun goEBookReadingPage(
        context: Context,
        userProductId: Int,
        chapterId: Int,
        contentId: Int,
        styleTemplate: String
    )
}
