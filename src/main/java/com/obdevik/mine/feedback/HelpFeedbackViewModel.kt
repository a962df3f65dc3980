/*
 * Backs the help-and-feedback screens by submitting feedback, uploading images, and loading
 * feedback type tabs and the feedback history. Each action shows the transparent loading view,
 * runs its work, hides the view again and publishes the result into a MutableLiveData that screens
 * observe through its read-only LiveData view. Type loading falls back to the fixed tabs from
 * defaultData, and history loading publishes an empty list instead of null.
 */
package com.obdevik.mine.feedback

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.alibaba.fastjson.JSONArray
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.feedback.FeedBack
import com.obdevik.common.bean.feedback.TerraceEnum
import com.obdevik.common.helper.UpLoadImageUrlHelper
import com.obdevik.mine.api.MineRepository
import com.obdevik.mine.feedback.adapter.HelpFeedBackTab
import com.obdevik.mine.model.HelpFeedbackHistory

import java.io.File

/**
 * @description：帮助反馈 VM
 */
class HelpFeedbackViewModel(val savedStateHandle: SavedStateHandle) : BaseViewModel() {

    /**
     * Each MutableLiveData is paired with a getter that returns the same object typed as LiveData;
     * only this class's methods set the values.
     */
    val onFeedbackSuccess = MutableLiveData<Boolean>()
    val onFeedbackSuccessLiveData: LiveData<Boolean> get() = onFeedbackSuccess

    val upLoadImageList = MutableLiveData<List<String?>?>()
    val upLoadImageListLiveData: LiveData<List<String?>?> get() = upLoadImageList

    val onHelpFeedbackTypeSuccess = MutableLiveData<List<HelpFeedBackTab>?>()
    val onHelpFeedbackTypeSuccessLiveData: LiveData<List<HelpFeedBackTab>?> get() = onHelpFeedbackTypeSuccess

    val helpFeedbackHistory = MutableLiveData<List<HelpFeedbackHistory>?>()
    val helpFeedbackHistoryLiveData: LiveData<List<HelpFeedbackHistory>?> get() = helpFeedbackHistory

    /**
     * The repository is created on first use by any loader.
     */
    val mineRepository: MineRepository by lazy { MineRepository() }


    /**
     * 提交反馈建议
     */
    fun addFeedBack(content: String, attachment: List<String?>, type: Int) {
        postShowTransLoadingViewEvent(true)
        val back = FeedBack()
        back.init(back)
        // The attachment URLs are stored as one JSON array string, so two URLs "a.jpg" and "b.jpg"
        // give ["a.jpg","b.jpg"] in images.
        val arry = JSONArray(attachment).toString()
        back.images = arry
        back.question = content
        back.type = type
        back.terraceDetail = TerraceEnum.SYSTEM.code
        back.videoVid = null
        // The first lambda, given a code and a message, is the failure path here and reports
        // false. The second lambda does the submission and reports true once the repository call
        // returns.
        launchUI({ _: Int?, msg: String? ->
            if (msg != null) {
                onFeedbackSuccess.value = false
                postShowTransLoadingViewEvent(false)
                postShowToastViewEvent(msg)
            }
        },
            {
                val integer = mineRepository.addFeedBack(back)
                postShowTransLoadingViewEvent(false)
                onFeedbackSuccess.value = true
            })
    }

    /**
     * 上传图片
     *
     */
    fun upLoadImageUrl(context: Context, files: Array<File?>) {
        UpLoadImageUrlHelper.uploadImage(
            context,
            files,
            object : UpLoadImageUrlHelper.IUpLoadImageUrlListener {
                override fun onStart() {
                    postShowTransLoadingViewEvent(true)
                }

                override fun onFinish(result: List<String>) {
                    postShowTransLoadingViewEvent(false)
                    // An empty upload result leaves upLoadImageList unchanged, so its observers
                    // are not notified.
                    if (result.isNotEmpty()) {
                        upLoadImageList.value = result
                    }
                }
            })
    }

    /**
     * 获取反馈类型
     */
    fun getFeedBackType() {
        // The list is created outside launchUI so that both the failure lambda and the success
        // lambda fill and publish the same instance.
        val listHelpFeedBackTab = ArrayList<HelpFeedBackTab>()
        postShowTransLoadingViewEvent(true)
        // On failure the message is ignored and the default tabs are published.
        launchUI({ _: Int?, _: String? ->
            postShowTransLoadingViewEvent(false)
            defaultData(listHelpFeedBackTab)
            onHelpFeedbackTypeSuccess.value = listHelpFeedBackTab
        },
            {
                val list = mineRepository.getDictionaryToType("FEEDBACK")
                postShowTransLoadingViewEvent(false)
                if (list != null) {
                    for (i in list.indices) {
                        // Only the first dictionary entry gets true for the flag, matching
                        // defaultData. Three entries give true, false, false.
                        if (i == 0) {
                            listHelpFeedBackTab.add(
                                HelpFeedBackTab(
                                    list[i].value,
                                    true,
                                    list[i].id
                                )
                            )
                        } else {
                            listHelpFeedBackTab.add(
                                HelpFeedBackTab(
                                    list[i].value,
                                    false,
                                    list[i].id
                                )
                            )
                        }
                    }
                } else {
                    // A null dictionary falls back to the defaults, but a non-null empty one
                    // publishes an empty tab list.
                    defaultData(listHelpFeedBackTab)
                }
                onHelpFeedbackTypeSuccess.value = listHelpFeedBackTab
            })

    }


    /**
     * 获取反馈历史
     */
    fun getFeedBackHistory() {
        postShowTransLoadingViewEvent(true)
        // A failure with a message clears the history to an empty list, so an earlier result is
        // not left on screen.
        launchUI({ _: Int?, msg: String? ->
            if (msg != null) {
                postShowTransLoadingViewEvent(false)
                postShowToastViewEvent(msg)
                helpFeedbackHistory.value = ArrayList<HelpFeedbackHistory>()
            }
        },
            {
                val list = mineRepository.getFeedBack()
                postShowTransLoadingViewEvent(false)
                // A null response, null data and empty data all publish an empty list, so
                // observers get a non-null list after success.
                if (list?.data != null && list.data.isNotEmpty()) {
                    helpFeedbackHistory.value = list.data
                } else {
                    helpFeedbackHistory.value = ArrayList<HelpFeedbackHistory>()
                }
            })

    }

    /**
     * Clearing first makes the defaults replace any entries the caller's list already holds.
     */
    fun defaultData(listHelpFeedBackTab: MutableList<HelpFeedBackTab>) {
        listHelpFeedBackTab.clear()
        listHelpFeedBackTab.add(HelpFeedBackTab("课程反馈", true, 1))
        listHelpFeedBackTab.add(HelpFeedBackTab("功能反馈", false, 2))
        listHelpFeedBackTab.add(HelpFeedBackTab("课程列表", false, 3))
        listHelpFeedBackTab.add(HelpFeedBackTab("链接", false, 4))
        listHelpFeedBackTab.add(HelpFeedBackTab("课程", false, 5))
        // The ids are 1 to 5 and then 13, not a continuous range.
        listHelpFeedBackTab.add(HelpFeedBackTab("其他", false, 13))
    }
}
