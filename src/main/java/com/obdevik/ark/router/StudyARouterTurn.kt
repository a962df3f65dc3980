/*
 * Wraps each study route in one method that builds an ARouter postcard from a StudyARouterConfig
 * path, attaches arguments under StudyKeyConstants keys and calls navigation(context). Activity
 * routes return nothing, while the three fragment routes cast the navigation result to Fragment
 * and give it to the caller to host. goToEBookMain is the only method that picks its route itself,
 * using the model's style template. The object holds no state, so calls are independent and may
 * come in any order.
 */
package com.obdevik.ark.router

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.obdevik.ark.book.base.EBookMainModel
import com.obdevik.ark.model.TrainingCampCourse
import com.obdevik.ark.model.book.Subject
import com.obdevik.common.utils.ArkToastUtils
import java.io.Serializable

/**
 * 学习相关路由跳转
 */
object StudyARouterTurn {

    /**
     * 阶段测试
     */
    fun goToStageTestActivity(context: Context, productId: Int, productName: String, skutId: Int) {
        // skutId is stored under EXTRA_SKU_ID, the same key goToEnterTaskActivity uses for skuId,
        // so the receiving screen reads it by that key.
        ARouter.getInstance()
            .build(StudyARouterConfig.STUDY_STAGE_TEST_ACTIVITY)
            .withInt(StudyKeyConstants.EXTRA_PRODUCT_ID, productId)
            .withString(StudyKeyConstants.EXTRA_PRODUCT_NAME, productName)
            .withInt(StudyKeyConstants.EXTRA_SKU_ID, skutId)
            .navigation(context)
    }

    /**
     * 学习笔记
     */
    fun goToStudyNoteActivity(
        context: Context,
        curriculumId: Int,
        userProductId: Int,
    ) {
        // The curriculum id goes under EXTRA_COURSE_CURRICULUMID, and goToStudyNoteListFragment
        // reuses that key and EXTRA_USER_PRODUCT_ID, so both note screens read the ids by one pair
        // of names.
        ARouter.getInstance()
            .build(StudyARouterConfig.STUDY_NOTE_ACTIVITY)
            .withInt(StudyKeyConstants.EXTRA_COURSE_CURRICULUMID, curriculumId)
            .withInt(StudyKeyConstants.EXTRA_USER_PRODUCT_ID, userProductId)
            .navigation(context)
    }

    /**
     * 学习笔记列表
     */
    fun goToStudyNoteListFragment(
        context: Context,
        type: Int,
        curriculumId: Int,
        userProductId: Int,
    ): Fragment {
        // On a fragment route navigation(context) yields a fragment carrying these extras as its
        // arguments; a null result makes the non-null cast throw rather than return null.
        return ARouter.getInstance()
            .build(StudyARouterConfig.STUDY_NOTE_LIST_FRAGMENT)
            .withInt(StudyKeyConstants.EXTRA_STUDY_NOTE_TYPE, type)
            .withInt(StudyKeyConstants.EXTRA_COURSE_CURRICULUMID, curriculumId)
            .withInt(StudyKeyConstants.EXTRA_USER_PRODUCT_ID, userProductId)
            .navigation(context) as Fragment
    }

    /**
     * 全部课程
     */
    fun goToAllCourseFragment(context: Context, courseType: Int = 0): Fragment {
        // courseType defaults to 0 and is always written, so the fragment sees 0, not a missing
        // key, when the caller omits it.
        return ARouter.getInstance()
            .build(StudyARouterConfig.ALL_COURSE_FRAGMENT)
            .withInt(StudyKeyConstants.EXTRA_COURSE_TYPE, courseType)
            .navigation(context) as Fragment
    }


    /**
     * 训练营课程
     */
    fun goToTrainingCampCourseFragment(context: Context, list: List<TrainingCampCourse>): Fragment {
        // The cast to Serializable succeeds only if the runtime list class implements
        // Serializable; otherwise it throws ClassCastException before any navigation happens.
        return ARouter.getInstance()
            .build(StudyARouterConfig.TRAINING_CAMP_COURSE_FRAGMENT)
            .withSerializable(StudyKeyConstants.EXTRA_TRAINING_CAMP_COURSE_LIST, list as Serializable)
            .navigation(context) as Fragment
    }


    /**
     * 学习班级群页面
     */
    fun goToStudyClassGroupActivity(context: Context) {
        ARouter.getInstance()
            .build(StudyARouterConfig.STUDY_CLASS_GROUP_ACTIVITY)
            .navigation(context)
    }

    /**
     * 电子书详情
     */
    fun goToEBookDetail(
        context: Context,
        userProductId: Int
    ) {
        ARouter.getInstance()
            .build(StudyARouterConfig.E_BOOK_DETAIL)
            .withInt(StudyKeyConstants.EXTRA_USER_PRODUCT_ID, userProductId)
            .navigation(context)
    }

    /**
     * 电子书目录
     */
    fun goToEBookCatalog(
        context: Context,
        bookId: Int,
        userProductId: Int,
        styleTemplate: String,
    ) {
        ARouter.getInstance()
            .build(StudyARouterConfig.EBOOK_CATALOG)
            .withInt(StudyKeyConstants.EXTRA_EBOOK_ID, bookId)
            .withString(StudyKeyConstants.EXTRA_EBOOK_STYLE_TEMPLATE, styleTemplate)
            .withInt(StudyKeyConstants.EXTRA_USER_PRODUCT_ID, userProductId)
            .navigation(context)
    }

    /**
     * 电子书目录
     */
    fun goToEbookStudyTableOfContents(
        context: Context,
        bookId: Int,
        userProductId: Int,
        index: Int = 0,
        styleTemplate: String,
    ) {
        // Sends the same three extras as goToEBookCatalog under the same keys, plus a start index
        // that defaults to 0, on a separate catalog route.
        ARouter.getInstance()
            .build(StudyARouterConfig.EBOOK_STUDY_CATALOG)
            .withInt(StudyKeyConstants.EXTRA_EBOOK_STUDY_TABLE_OF_CONTENTS_INDEX, index)
            .withInt(StudyKeyConstants.EXTRA_USER_PRODUCT_ID, userProductId)
            .withString(StudyKeyConstants.EXTRA_EBOOK_STYLE_TEMPLATE, styleTemplate)
            .withInt(StudyKeyConstants.EXTRA_EBOOK_ID, bookId)
            .navigation(context)
    }

    /**
     * 电子书生词本
     */
    fun goToEbookEnglishNewWord(context: Context, wordBookId: Int) {
        ARouter.getInstance()
            .build(StudyARouterConfig.EBOOK_ENGLISH_NEW_WORD_BOOK)
            .withInt(StudyKeyConstants.EXTRA_WORD_BOOK_ID, wordBookId)
            .navigation(context)
    }

    /**
     * 电子书Pdf
     * @param pdfTitle PDF 标题
     * @param pdfUrl PDF 地址
     */
    fun goToEBookPdf(
        context: Context,
        pdfTitle: String,
        pdfUrl: String,
    ) {
        ARouter.getInstance()
            .build(StudyARouterConfig.EBOOK_ENGLISH_PDF)
            .withString(StudyKeyConstants.EXTRA_EBOOK_PDF_TITLE, pdfTitle)
            .withString(StudyKeyConstants.EXTRA_EBOOK_PDF_URL, pdfUrl)
            .navigation(context)
    }

    /**
     * 电子书BX批注/我的笔记
     */
    fun goToEBookAnnotations(
        context: Context,
        action: String,
        productId: Int,
        userProductId: Int,
        styleTemplate: String,
        bookId: Int,
    ) {
        // action is passed as a plain string under EXTRA_EBOOK_STUDY_ACTION, so the one
        // annotations route serves whatever mode the receiver reads from it, alongside product id,
        // book id, user product id and style template.
        ARouter.getInstance()
            .build(StudyARouterConfig.EBOOK_ANNOTATIONS)
            .withString(StudyKeyConstants.EXTRA_EBOOK_STUDY_ACTION, action)
            .withInt(StudyKeyConstants.EXTRA_PRODUCT_ID, productId)
            .withInt(StudyKeyConstants.EXTRA_EBOOK_ID, bookId)
            .withString(StudyKeyConstants.EXTRA_EBOOK_STYLE_TEMPLATE, styleTemplate)
            .withInt(StudyKeyConstants.EXTRA_USER_PRODUCT_ID, userProductId)
            .navigation(context)
    }

    /**
     * 电子书主页面
     * @param bookMainModel EBookMainModel
     */
    fun goToEBookMain(context: Context, bookMainModel: EBookMainModel) {
        // The model's styleTemplate alone picks the screen, and the whole model travels as a
        // Serializable extra under EXTRA_EBOOK_MAIN_MODEL on either route.
        val styleTemplate = bookMainModel.styleTemplate
        when {
            // Matched with ==, first branch first: a template equal to Subject.ENGLISH.displayName
            // opens the English main page.
            styleTemplate == Subject.ENGLISH.displayName -> {
                ARouter.getInstance()
                    .build(StudyARouterConfig.EBOOK_ENGLISH_MAIN)
                    .withSerializable(StudyKeyConstants.EXTRA_EBOOK_MAIN_MODEL, bookMainModel)
                    .navigation(context)
            }
            // Three templates, POLITICS, WK_PAPER and POLITICS_WJ, share the general e-book main
            // route; a template matching none of the four names reaches else, which only shows a
            // toast and opens nothing.
            styleTemplate == Subject.POLITICS.displayName || styleTemplate == Subject.WK_PAPER.displayName || styleTemplate == Subject.POLITICS_WJ.displayName -> {
                ARouter.getInstance()
                    .build(StudyARouterConfig.EBOOK_MAIN)
                    .withSerializable(StudyKeyConstants.EXTRA_EBOOK_MAIN_MODEL, bookMainModel)
                    .navigation(context)
            }

            else -> {
                // 不支持的模板，提示更新版本
                ArkToastUtils.showToast("请更新最新版本学习～")
            }
        }
    }

    /**
     * 进入作答界面
     * @param context Context
     * @param userProductId Int
     */
    fun goToEnterTaskActivity(
        context: Context,
        userProductId: Int,
        productId: Int,
        skuId: Int,
    ) {
        // Reuses EXTRA_PRODUCT_ID and EXTRA_SKU_ID from the stage-test route and adds
        // EXTRA_USER_PRODUCT_ID; the order of the with calls does not matter because each writes a
        // distinct key.
        ARouter.getInstance()
            .build(StudyARouterConfig.STUDY_ENTER_TASK_ACTIVITY)
            .withInt(StudyKeyConstants.EXTRA_PRODUCT_ID, productId)
            .withInt(StudyKeyConstants.EXTRA_USER_PRODUCT_ID, userProductId)
            .withInt(StudyKeyConstants.EXTRA_SKU_ID, skuId)
            .navigation(context)
    }

    /**
     * 导学课件预览界面
     * @param context Context
     * @param courseId Int
     */
    fun goToGuidanceLearningActivity(
        context: Context,
        courseId: Int,
        chapterId: Int = 0,
    ) {
        // chapterId defaults to 0 and is always sent, so a caller that gives only courseId still
        // delivers chapter_id as 0.
        ARouter.getInstance()
            .build(StudyARouterConfig.STUDY_GUIDANCE_LEARNING_ACTIVITY)
            .withInt(StudyKeyConstants.EXTRA_COURSE_ID, courseId)
            .withInt(StudyKeyConstants.EXTRA_CHAPTER_ID, chapterId)
            .navigation(context)
    }

    /**
     * 进入学案解析界面
     * @param context Context
     * @param answerId Int
     */
    fun goToAcademicAnalysisActivity(
        context: Context,
        answerId: Int,
    ) {
        ARouter.getInstance()
            .build(StudyARouterConfig.STUDY_ACADEMIC_ANALYSIS)
            .withInt(StudyKeyConstants.EXTRA_ANSWER_ID, answerId)
            .navigation(context)
    }
}
