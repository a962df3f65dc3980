/*
 * Performs the network work for the help-feedback screen and reports every result to the
 * IHelpFeedbackView kept by BaseModel. addFeedBack builds a FeedBack from user info, device info
 * and a JSON array of attachment URLs, then posts it. upLoadImageUrl sends files as multipart
 * parts and hands the returned URLs to upLoadImageUrlSuccess. getFeedBackType turns the "FEEDBACK"
 * dictionary entries into tabs with the first one selected. If that call returns null or fails, it
 * uses two built-in tabs instead. Each call shows the loading view first and hides it in both
 * callbacks. Every view call goes through getView()?., so nothing happens once no view is
 * available.
 */
package com.obdevik.ark.view.impl.feedback

import android.util.Log

import com.alibaba.fastjson.JSONArray
import com.blankj.utilcode.util.DeviceUtils
import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.bean.feedback.FeedBack
import com.obdevik.common.bean.qa.QuestionSubject
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver

import io.reactivex.disposables.CompositeDisposable

import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

public class HelpFeedbackModel : BaseModel<IHelpFeedbackView>, IHelpFeedbackModel<IHelpFeedbackView> {

    /**
     * The view is passed to BaseModel, which getView() reads back.
     */
    constructor(view: IHelpFeedbackView) : super(view)

    /**
     *  添加反馈
     */
    override fun addFeedBack(content: String, attachment: MutableList<String>?, type: Int) {
        val back = FeedBack()
        back.company = 0
        back.creator = UserInfoHolder.getUserInfo().nickName
        back.equipment = DeviceUtils.getModel()
        // Serialises the attachment URLs into a JSON array string, for example ["u1","u2"].
        // HelpFeedbackHistoryListAdapter parses this same form back out of the images field.
        val s = JSONArray(attachment).toString()
        back.images = s
        back.mobile = UserInfoHolder.getUserInfo().phone
        back.question = content
        // The SDK level is stored as a string, for example 28 becomes "28".
        back.systemV = DeviceUtils.getSDKVersion().toString()
        back.terminalV = "4.2.2"
        back.type = type
        back.userId = UserInfoHolder.getUserInfo().id

        getView()?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).addFeedBack(back)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<Any>(compositeDisposable) {

                    override fun onSuccess(result: Any?) {
                        getView()?.hideLoadingView()
                        Log.i("zxzx", result.toString())
                        // The response body is only logged; the view is told of success once the
                        // loading view has been hidden.
                        getView()?.onHelpFeedbackSuccess()
                    }

                    override fun onFailure(code: Int, msg: String) {
                        getView()?.hideLoadingView()
                        getView()?.onFailure(msg)
                    }
                })
    }

    /**
     *  上传图片
     */
    override fun upLoadImageUrl(files: Array<File>) {
        getView()?.showLoadingView()

        val fileName = "image"
        // A text/plain part that carries the value "image" is sent alongside the file parts.
        val fileRequestBody: RequestBody  = RequestBody.create(MediaType.parse("text/plain"), fileName)
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).uploadMultiFile(fileRequestBody, filesToMultipartBodyParts(files))
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<List<String>>(CompositeDisposable()) {

                    override fun onSuccess(result: List<String>?) {
                        getView()?.hideLoadingView()
                        // A null result hides the loading view but calls neither
                        // upLoadImageUrlSuccess nor onFailure.
                        if (result != null) {
                            getView()?.upLoadImageUrlSuccess(result)
                        }
                    }

                    override fun onFailure(code: Int, msg: String) {
                        getView()?.hideLoadingView()
                        getView()?.onFailure(msg)
                    }
                })
    }

    /**
     *  创建files参数
     */
    fun filesToMultipartBodyParts(files: Array<File>): List<MultipartBody.Part> {
        // The list is sized for all files, but a file whose name fails to encode is skipped, so
        // the result can hold fewer parts than there are files.
        val parts = ArrayList<MultipartBody.Part>(files.size)
        for (i in files.indices) {
            try {
                // File names are URL-encoded as UTF-8, so "my photo.jpg" is sent as
                // "my+photo.jpg".
                val encodeFileName = URLEncoder.encode(files[i]?.name, "UTF-8")
             Log.i("UploadFile", "getRequestParams: $encodeFileName")
                // Every file goes under the same form field "file", with an
                // application/octet-stream body read from that file.
                val multipartBodyPart: MultipartBody.Part = MultipartBody.Part.createFormData("file", encodeFileName, RequestBody.create(MediaType.parse("application/octet-stream"), files[i]))
                parts.add(multipartBodyPart)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
        return parts
    }

    /**
     *  获取反馈类型
     */
    override fun getFeedBackType() {
        // 默认值
        val listHelpFeedBackTab: MutableList<HelpFeedBackTab> = ArrayList()

        getView()?.showLoadingView()
        // "FEEDBACK" selects which dictionary type the server returns as feedback categories.
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).getDictionaryToType("FEEDBACK")
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<List<QuestionSubject>>(CompositeDisposable()) {

                    override fun onSuccess(result: List<QuestionSubject>?) {
                        getView()?.hideLoadingView()
                        if (result != null) {
                            for (i in result.indices) {
                                // Only index 0 is selected, so three subjects produce tabs with
                                // selection flags true, false, false. Each tab uses the subject's
                                // value as its label and the subject's id as its id.
                                if (i == 0) {
                                    listHelpFeedBackTab.add(HelpFeedBackTab(result.get(i).value, true, result.get(i).id))
                                } else {
                                    listHelpFeedBackTab.add(HelpFeedBackTab(result.get(i).value, false, result.get(i).id))
                                }
                            }

                        } else {
                            // Only a null result falls back to the defaults; an empty list leaves
                            // the tabs empty, and that empty list is delivered to the view.
                            defaultData(listHelpFeedBackTab)
                        }
                        getView()?.onHelpFeedbackTypeSuccess(listHelpFeedBackTab)
                    }

                    override fun onFailure(code: Int, msg: String) {
                        getView()?.hideLoadingView()
                        // A failure is reported to the view through the same success callback with
                        // the default tabs, so the view cannot tell it apart from a real response.
                        defaultData(listHelpFeedBackTab)
                        getView()?.onHelpFeedbackTypeSuccess(listHelpFeedBackTab)
                    }
                })

    }

    /**
     *   默认值赋初值
     */
    fun defaultData(listHelpFeedBackTab: MutableList<HelpFeedBackTab>) {
        // Clearing first makes the two defaults replace anything already in the list. Their ids 1
        // and 2 match the type codes that HelpFeedbackHistoryListAdapter maps to the same labels.
        listHelpFeedBackTab.clear()
        listHelpFeedBackTab.add(HelpFeedBackTab("课程反馈", true, 1))
        listHelpFeedBackTab.add(HelpFeedBackTab("功能反馈", false, 2))
    }

}
