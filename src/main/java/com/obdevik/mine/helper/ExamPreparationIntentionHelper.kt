/*
 * Once the exam-preparation intention is completed, fetches the user's exam label, posts its
 * label-tree ids to get a community list, and opens the success screen with both. The other
 * callback given to launchUI opens the same screen with an empty community list.
 */
package com.obdevik.mine.helper

import android.content.Context
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.bean.preintention.UserExamLabel
import com.obdevik.mine.api.MineApiManager
import com.obdevik.mine.router.MineARouterTurn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

object ExamPreparationIntentionHelper {

    /**
     * 考前意向完成后的数据处理
     */
    fun onExamPreparationIntentionSuccess(context: Context, isFirst: Boolean) {
        val list = mutableListOf<Int>()
        // Shared with the first callback, which passes the label if it was already fetched and
        // null otherwise.
        var userExamLabel: UserExamLabel? = null
        CoroutineLaunchers.launchUI({ _, _ ->
            MineARouterTurn.goToExamPreparationIntentionSuccessActivity(
                context, mutableListOf(), userExamLabel, isFirst
            )
        }, {
            val userLabel = MineApiManager.api.getExamPreparationIntentionUserLabel()
            userExamLabel = userLabel?.data
            userExamLabel?.labelTreeList?.forEach {
                list.add(it.id)
            }
            val body: RequestBody =
                RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), list.toString())
            val communityList = MineApiManager.api.postExamCommunityList(body)
            // A null data field is passed on as an empty list.
            MineARouterTurn.goToExamPreparationIntentionSuccessActivity(
                context,
                communityList.data ?: mutableListOf(),
                userExamLabel,
                isFirst
            )
        })
    }
}
