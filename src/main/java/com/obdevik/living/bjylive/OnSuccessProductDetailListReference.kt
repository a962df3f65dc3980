/*
 * Lets LivePlayBJYActivity.onSuccessProductDetailList be passed as a Function1 that takes a list
 * of MultiItemEntity, bound to the given receiver.
 */
package com.obdevik.living.bjylive

import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlin.jvm.internal.FunctionReferenceImpl

final class OnSuccessProductDetailListReference constructor(receiver: Any?) : FunctionReferenceImpl(1, receiver, LivePlayBJYActivity::class.java, "onSuccessProductDetailList", "onSuccessProductDetailList(Ljava/util/List;)V", 0), Function1<List<MultiItemEntity>, Unit> {
    /**
     * The receiver must be a LivePlayBJYActivity, or the cast throws.
     */
    override fun invoke(p0: List<MultiItemEntity>): Unit {
        (receiver as LivePlayBJYActivity).onSuccessProductDetailList(p0)
    }
}
