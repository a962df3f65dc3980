/*
 * Implements IStudyService by forwarding each navigation request to StudyARouterTurn, passing the
 * arguments through unchanged. The one exception is the reading page, which first packs its
 * arguments into an EBookMainModel. init has an empty body, so nothing has to be called before any
 * navigation method.
 */
package com.obdevik.ark

import android.content.Context
import com.obdevik.ark.book.base.EBookMainModel
import com.obdevik.ark.router.StudyARouterTurn
import com.obdevik.common.iservice.IStudyService

class StudyService : IStudyService {
    override fun init(context: Context) {

    }

    override fun goToStudyClassGroupActivity(context: Context) {
        StudyARouterTurn.goToStudyClassGroupActivity(context)
    }

    override fun goToEnterTaskActivity(
        context: Context,
        userProductId: Int,
        productId: Int,
        skuId: Int
    ) {
        StudyARouterTurn.goToEnterTaskActivity(context, userProductId, productId, skuId)
    }

    override fun goToGuidanceLearningActivity(context: Context, courseId: Int, chapterId: Int) {
        StudyARouterTurn.goToGuidanceLearningActivity(context, courseId, chapterId)
    }

    override fun goEBookServicePage(
        context: Context,
        bookId: Int,
        userProductId: Int,
        index: Int,
        styleTemplate: String
    ) {
        // The "service page" request opens the book's table of contents, with index and
        // styleTemplate passed as given.
        StudyARouterTurn.goToEbookStudyTableOfContents(context, bookId, userProductId, index, styleTemplate)
    }

    override fun goEBookTutorialPage(context: Context, userProductId: Int) {
        // The tutorial request needs only userProductId and opens the e-book detail screen.
        StudyARouterTurn.goToEBookDetail(context, userProductId)
    }

    override fun goToAcademicAnalysisActivity(context: Context, answerId: Int) {
        StudyARouterTurn.goToAcademicAnalysisActivity(context, answerId)
    }

    override fun goEBookReadingPage(
        context: Context,
        userProductId: Int,
        chapterId: Int,
        contentId: Int,
        styleTemplate: String
    ) {
        // contentId is renamed here: it becomes the model's chapterModelId.
        StudyARouterTurn.goToEBookMain(
            context,
            EBookMainModel(
                userProductId = userProductId,
                chapterId = chapterId,
                chapterModelId = contentId,
                styleTemplate = styleTemplate
            )
        )
    }
}
