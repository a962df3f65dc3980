/*
 * Click handler that opens the member centre through the web service, passing the current activity
 * and the user's level.
 */
package com.obdevik.mine.main

import android.content.Context
import androidx.compose.runtime.State
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.iservice.WebServiceARouterTurn

internal class MinePageMemberCenterClick(
    private val userInfo: State<UserInfo>
): () -> Unit {
    override fun invoke() {
        // The level is read when the click happens, so any later state update is used.
        WebServiceARouterTurn.getWebService().goToMemberCenter(
            BaseApplication.currentActivity() as Context,
            userInfo.value.level
        )
    }
}
