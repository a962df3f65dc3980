/*
 * Holds the shared agreement dialogs and checks a product's learning questionnaire to decide
 * whether to open the task page. Both dialog fields stay null until buildDialog runs, and each
 * call replaces them with dialogs bound to the given context. getLearnQuestionnaire fetches
 * through VideoApiManager in a coroutine and acts only when the response data is non-null.
 */
package com.obdevik.ccvideo.controller

import android.content.Context
import com.obdevik.api.VideoApiManager
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.iservice.StudyServiceARouter

object AgreementController {
    var mAgreementDialog: AgreementDialog? = null
    var mAgreementSuccessDialog: AgreementSuccessDialog? = null

    /**
     * AgreementDialog calls cancelDialog after a dismissal in the no-tip type, and cancelPage when
     * the user declines in the cancel-page type.
     */
    interface IAgreementControllerListener {
        fun cancelDialog(isCancelTip: Boolean = false)
        fun cancelPage()
    }

    fun buildDialog(context: Context) {
        mAgreementDialog = AgreementDialog(context)
        mAgreementSuccessDialog = AgreementSuccessDialog(context)

    }


    fun getLearnQuestionnaire(context: Context, userProductId: Int) {
        CoroutineLaunchers.launchUIWithResult(
            { _, _ ->
            },
            {
                VideoApiManager.api.getLearnQuestionnaire(userProductId)
            },
            {
                it?.data?.let {
                    // Open the task page while an agreement, exam or examination is still pending
                    if (it.agreementId != 0 && !it.agreementDone || it.examId != 0 && !it.examDone || it.examinationFlag != 0 && !it.examinationDone) {
                        StudyServiceARouter.service.goToEnterTaskActivity(
                            context, userProductId,
                            it.productId, it.skuId
                        )
                    }

                }
            })

    }
}
