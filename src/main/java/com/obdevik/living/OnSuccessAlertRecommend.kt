/*
 * Acts as an (AlertRecommend) -> Unit callback tied to one LivePlayActivity, passing each
 * AlertRecommend to its onSuccessAlertRecommend.
 */
package com.obdevik.living

import com.obdevik.common.bean.reommend.AlertRecommend
import kotlin.jvm.internal.FunctionReferenceImpl

private class OnSuccessAlertRecommend(activity: LivePlayActivity) :
    FunctionReferenceImpl(
        1,
        activity,
        LivePlayActivity::class.java,
        "onSuccessAlertRecommend",
        "onSuccessAlertRecommend(Lcom/obdevik/common/bean/reommend/AlertRecommend;)V",
        0
    ),
    (AlertRecommend) -> Unit {
    /**
     * The cast relies on receiver being the activity passed to the constructor.
     */
    override fun invoke(alertRecommend: AlertRecommend) {
        (receiver as LivePlayActivity).onSuccessAlertRecommend(alertRecommend)
    }
}
