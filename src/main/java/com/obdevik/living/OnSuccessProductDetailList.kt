/*
 * Acts as a (List<MultiItemEntity>) -> Unit callback bound to one LivePlayActivity, passing each
 * product list to its onSuccessProductDetailList.
 */
package com.obdevik.living

import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The signature names only java.util.List because generic element types are erased on the JVM.
 */
private class OnSuccessProductDetailList(activity: LivePlayActivity) :
    FunctionReferenceImpl(
        1,
        activity,
        LivePlayActivity::class.java,
        "onSuccessProductDetailList",
        "onSuccessProductDetailList(Ljava/util/List;)V",
        0
    ),
    (List<MultiItemEntity>) -> Unit {
    override fun invoke(productDetailList: List<MultiItemEntity>) {
        (receiver as LivePlayActivity).onSuccessProductDetailList(productDetailList)
    }
}
