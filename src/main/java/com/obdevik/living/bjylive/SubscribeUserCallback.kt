/*
 * Shared singleton callback for IUserModel events whose invoke ignores its argument.
 */
package com.obdevik.living.bjylive

import com.baijiayun.livecore.models.imodels.IUserModel
import kotlin.jvm.internal.Lambda

internal object SubscribeUserCallback : Lambda<Unit>(1), Function1<IUserModel, Unit> {
    // 该事件无需处理
    override fun invoke(user: IUserModel): Unit {
    }
}
