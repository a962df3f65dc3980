/*
 * Shared singleton callback for IUserInModel events whose invoke ignores its argument.
 */
package com.obdevik.living.bjylive

import com.baijiayun.livecore.models.imodels.IUserInModel
import kotlin.jvm.internal.Lambda

internal object SubscribeUserInCallback : Lambda<Unit>(1), Function1<IUserInModel, Unit> {
    // 该事件无需处理
    override fun invoke(user: IUserInModel): Unit {
    }
}
