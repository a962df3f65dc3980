/*
 * Loads the exam-intention label tree and the user's saved labels, and submits the user's chosen
 * labels, exposing each result through LiveData. getUserInfo first fills targetUniversityList and
 * then loads the tree, so every node named "考研" gets that university list.
 * nextPostExamPreparationIntention either caches the selection as JSON or hands it to
 * postExamPreparationIntention, which posts it as a JSON body. Loading-view events are shown
 * before each request and hidden in both lambdas passed to launchUI.
 */
package com.obdevik.mine.preintention.exam

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.login.TargetUniversity
import com.obdevik.common.bean.preintention.ExamLabelTree
import com.obdevik.common.bean.preintention.SaveExamLabel
import com.obdevik.common.bean.preintention.UserExamLabel
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.mine.api.MineRepository
import com.qh.tool.log.QHLog

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class ExamPreparationIntentionViewModel(
    state: SavedStateHandle
) :
    BaseViewModel() {

    /**
     * Created on first access and then reused by every request in this view model.
     */
    val mineRepository: MineRepository by lazy { MineRepository() }

    val examLabelTreeLiveData = MutableLiveData<List<ExamLabelTree>>()
    val examLabelTreeLiveDataLiveData: LiveData<List<ExamLabelTree>>
        get() = examLabelTreeLiveData

    val userExamLabelLiveData = MutableLiveData<UserExamLabel?>()
    val userExamLabelLiveDataLiveData: LiveData<UserExamLabel?>
        get() = userExamLabelLiveData

    val nextSuccessLiveData = MutableLiveData<Boolean>()
    val nextSuccessLiveDataLiveData: LiveData<Boolean>
        get() = nextSuccessLiveData

    /**
     * Filled by getUserInfo and read by getExamPreparationIntentionList, so it holds data only
     * once getUserInfo has finished.
     */
    val targetUniversityList: MutableList<TargetUniversity> = arrayListOf()

    fun getUserInfo() {
        launchUI({ _, _ ->
            // Load the tree anyway, with whatever university list is already held.
            getExamPreparationIntentionList()
        }) {
            val userInfo = mineRepository.getUserInfo()
            // When no user info comes back, the list is not cleared, so any universities already
            // held stay in place.
            if (userInfo != null) {
                targetUniversityList.clear()
                // Each entry is rebuilt from its id, code and name, so only those three fields
                // carry over.
                userInfo.targetUniversityList?.forEach {
                    // 深拷贝
                    targetUniversityList.add(TargetUniversity(it.id, it.code, it.name))
                }
            }
            // Called after the list is filled so the "考研" nodes receive the current universities;
            // calling it earlier would attach an empty or old list.
            getExamPreparationIntentionList()
        }
    }

    fun getExamPreparationIntentionList() {
        // 触发显示loading视图
        postShowTransLoadingViewEvent(true)
        launchUI({ _, _ ->
            // 停止loading动画效果
            postShowTransLoadingViewEvent(false)
            // Posting an empty list in the error lambda still gives observers a value, so the
            // screen can leave its loading state.
            examLabelTreeLiveData.value = arrayListOf()
        }) {
            val bean = mineRepository.getExamPreparationIntentionList()
            // 停止loading动画效果
            postShowTransLoadingViewEvent(false)
            if (bean != null) {
                // 名称为考研时，加上报考院校这个属性
                for (x in bean) {
                    // Exact string match against the same text as TAG_KAO_YAN; any other node name
                    // gets no university list.
                    if (x.name == "考研") {
                        x.targetUniversity = targetUniversityList
                    }
                }
                examLabelTreeLiveData.value = bean
            }

        }
    }

    /**
     * Same flow as getExamPreparationIntentionList, but no university list is added to any node.
     */
    fun getExamPreparationIntentionListV2() {
        // 触发显示loading视图
        postShowTransLoadingViewEvent(true)
        launchUI({ _, _ ->
            // 停止loading动画效果
            postShowTransLoadingViewEvent(false)
            examLabelTreeLiveData.value = arrayListOf()
        }) {
            val bean = mineRepository.getExamPreparationIntentionListV2()
            // 停止loading动画效果
            postShowTransLoadingViewEvent(false)
            // A null result posts nothing, so observers keep the previous tree.
            if (bean != null) {
                examLabelTreeLiveData.value = bean
            }
        }
    }

    fun nextPostExamPreparationIntention(
        saveExamLabel: SaveExamLabel,
    ) {
        val jsonStr = JSON.toJSONString(saveExamLabel)
        QHLog.i("ListExamLabelTree", jsonStr.toString())
        // 需要上传收集意向且用户未登录时，先缓存标签信息
        if (SpAppUtils.getBoolean("upload_collect_intention", false)) {
            if (!UserInfoHolder.isUserLogin()) {
                // 用户未登录，保存选择标签的json字符串信息
                SpAppUtils.putString("upload_collect_intention_str_v2", jsonStr)
                // 触发下一步成功事件
                nextSuccessLiveData.value = true
                return
            }
        }
        // Passes userCenter as false, so learnStage, readyExam and beAgain are added to the body.
        postExamPreparationIntention(
            saveExamLabel.ids,
            false,
            saveExamLabel.learnStage,
            saveExamLabel.readyExam,
            saveExamLabel.beAgain
        )
    }

    fun postExamPreparationIntention(
        classList: ArrayList<Int>,
        userCenter: Boolean,
        learnStage: Int = 0,
        readyExam: String = "",
        beAgain: String = "",
    ) {
        // 触发显示loading视图
        postShowTransLoadingViewEvent(true)
        launchUI({ _, _ ->
            // 停止loading动画效果
            postShowTransLoadingViewEvent(false)
        }) {
            val jsonObject = JSONObject()
            // The JSONObject is filled through its Map view, and the finished object is then
            // turned into the request text.
            val map: MutableMap<String, Any> = jsonObject
            map["company"] = 0
            map["labelTreeIdList"] = classList
            map["userCenter"] = userCenter
            map["userId"] = UserInfoHolder.getUserInfo().id
            // Example: userCenter true with classList [3, 7] sends only company 0, labelTreeIdList
            // [3, 7], userCenter true and userId.
            if (!userCenter) {
                map["learnStage"] = learnStage
                map["readyExam"] = readyExam
                map["beAgain"] = beAgain
            }
            val body = RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                jsonObject.toString()
            )
            val bean = mineRepository.postExamPreparationIntention(body)
            // 停止loading动画效果
            postShowTransLoadingViewEvent(false)
            // Success is reported once the post call returns without an error; its result is not
            // checked.
            nextSuccessLiveData.value = true
        }
    }

    fun getExamPreparationIntentionUserLabel() {
        // 触发显示loading视图
        postShowTransLoadingViewEvent(true)
        launchUI({ _, _ ->
            // 停止loading动画效果
            postShowTransLoadingViewEvent(false)
            // On error, null is posted, which is the same value observers see when no labels are
            // loaded.
            userExamLabelLiveData.value = null
        }) {
            val bean = mineRepository.getExamPreparationIntentionUserLabel()
            // 停止loading动画效果
            postShowTransLoadingViewEvent(false)
            if (bean != null) {
                userExamLabelLiveData.value = bean
            }
        }
    }

    companion object {

        /**
         * Label-name constants; the "考研" check above uses a literal with the same text.
         */
        val TAG_KAO_YAN = "考研"
        val TAG_TOP_UP_DEGREE = "专升本"

    }
}
