/*
 * Tracks which of two exam types the app is in, keeping it in SpAppUtils under "app_status" and
 * announcing each change on EventBus. H5 pages hand over JSON through setExamForH5. For a
 * logged-in user the choice is first sent to the server and applied only on success; otherwise it
 * is applied at once. setExamTypeState then stores the home page URL and flips the status only
 * when it differs, so a repeat posts no change event.
 */
package com.obdevik.common.config

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.obdevik.common.bean.event.MessageEvent
import com.obdevik.common.utils.ParamsHandler
import com.obdevik.common.utils.RxUtils
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus

object AppExamTypeHelper {
    const val APP_STATUS_EXAM_22 = "exam_type_22"
    const val APP_STATUS_EXAM_23 = "exam_type_23"

    private var appStatus = APP_STATUS_EXAM_22

    @JvmStatic
    private fun setAppStatus(value: String) {
        appStatus = value
        SpAppUtils.putString("app_status", value)
        // Posted after the write so that listeners calling getAppStatus already read the new
        // value.
        EventBus.getDefault().post(MessageEvent("change_app_status"))
    }

    /**
     * Reads storage, not the field; a missing or null entry counts as exam type 22.
     */
    @JvmStatic
    fun getAppStatus() = SpAppUtils.getString("app_status", APP_STATUS_EXAM_22) ?: APP_STATUS_EXAM_22

    @JvmStatic
    fun setAppExamType22() {
        setAppStatus(APP_STATUS_EXAM_22)

    }

    @JvmStatic
    fun setAppExamType23() {
        setAppStatus(APP_STATUS_EXAM_23)

    }

    @JvmStatic
    fun isExamType22() = getAppStatus() == APP_STATUS_EXAM_22

    @JvmStatic
    fun setExamForH5(params: String) {
        val jsonObject = JSONObject.parseObject(params)
        val interestCourseType = jsonObject.getString("interestCourseType")
        val examType = jsonObject.getString("examType")
        val url = jsonObject.getString("url")
        // Both keys must be non-empty; otherwise the call does nothing, even when url is set.
        if (!TextUtils.isEmpty(interestCourseType) && !TextUtils.isEmpty(examType)) {
            if (UserInfoHolder.isUserLogin()) {
                ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).setExamType(
                    ParamsHandler().addParams("examTypeId", interestCourseType)
                        .addParams("userId", UserInfoHolder.getUserInfo().id).build()
                ).compose(RxUtils.applySchedulers()).subscribe(object : BaseArkObserver<Any?>(CompositeDisposable()) {
                    override fun onSuccess(result: Any?) {
                        setExamTypeState(examType, url)
                    }

                    override fun onFailure(code: Int, msg: String) {

                    }

                })
            } else {
                setExamTypeState(examType, url)
            }
        }
    }

    fun setExamTypeState(courseType: String, url: String?) {
        // Only "2" selects type 23; any other value, e.g. "1", selects 22.
        if (courseType == "2") {
            OldH5HomeURLConstant.setArkH5HomePagePath(url)
            if (APP_STATUS_EXAM_22 == getAppStatus()){
                setAppExamType23()
            }
        } else {
            OldH5HomeURLConstant.setH5HomePagePath(url)
            if (APP_STATUS_EXAM_23 == getAppStatus()){
                setAppExamType22()
            }
        }
    }

}
