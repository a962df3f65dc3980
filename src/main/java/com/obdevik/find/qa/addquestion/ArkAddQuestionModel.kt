/*
 * Sends the add-question screen's requests through NetworkCommonApi and reports each outcome back
 * to the view. The image upload first turns the files into multipart parts, then posts them
 * together with a plain-text type part. The two submit methods post a RequestBody the caller has
 * already built and differ only in endpoint and success callback. Each request shows the loading
 * view before it starts and hides it in both handlers. Each subscription gets a new
 * CompositeDisposable of its own, and every view call is skipped when the view is null.
 */
package com.obdevik.find.qa.addquestion

import android.util.Log

import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver

import io.reactivex.disposables.CompositeDisposable

import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ArkAddQuestionModel(view: IArkAddQuestionModelView) : BaseModel<IArkAddQuestionModelView>(view), IArkAddQuestionModel<IArkAddQuestionModelView>{
    override fun upLoadImageUrl(files: Array<File>) {
        view?.showLoadingView()
        // Sent alongside the files as a text/plain part whose content is the literal "image".
        val type = RequestBody.create("text/plain".toMediaTypeOrNull(), "image")
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).uploadMultiFile(type,filesToMultipartBodyParts(files))
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<MutableList<String>>(CompositeDisposable()) {
                    override fun onFailure(code: Int, msg: String) {
                        view?.hideLoadingView()
                        view?.addQuestionErro(msg)

                    }

                    override fun onSuccess(result: MutableList<String>?) {
                        view?.hideLoadingView()
                        // A null result hides the loading view but sends no callback, so the view
                        // gets neither success nor error.
                        if (result != null) {
                            view?.upLoadImageUrlSuccess(result)
                        }
                    }
                })
    }

    /**
     * 将多个文件转换为上传用的 MultipartBody.Part 列表
     *
     * @param files 待上传的文件
     * @return 表单分段列表
     */
    fun filesToMultipartBodyParts(files: Array<File>): List<MultipartBody.Part> {
        // Capacity is preset to the file count. The list can come out shorter when a file name
        // fails to encode and that file is skipped.
        val parts: MutableList<MultipartBody.Part> = ArrayList(files.size)
        for (i in files.indices) {
            try {
                // Names are URL-encoded as UTF-8, so a file named "my photo.jpg" is sent with the
                // filename "my+photo.jpg".
                val encode = URLEncoder.encode(files[i]?.name, "UTF-8")
                Log.i("UploadFile", "getRequestParams: $encode")
                // Every part uses the same form field name "file", with the file's content typed
                // as application/octet-stream.
                val part = MultipartBody.Part.createFormData("file", encode,
                        RequestBody.create("application/octet-stream".toMediaTypeOrNull(), files[i]))
                parts.add(part)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
        return parts
    }

    /**
     * Posts the caller-built body as a new question. The response payload is ignored, and any
     * success simply calls addQuestionSuccess.
     */
    override fun addQuestion(body: RequestBody) {
        view?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).postClientQuestion(body)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<Any>(CompositeDisposable()) {
                    // Reports the error before hiding the loading view, the reverse of the order
                    // used by the upload failure handler.
                    override fun onFailure(code: Int, msg: String) {
                        view?.addQuestionErro(msg)
                        view?.hideLoadingView()

                    }

                    override fun onSuccess(result: Any?) {
                        view?.hideLoadingView()
                        view?.addQuestionSuccess()
                    }
                })
    }

    /**
     * Same flow as addQuestion, but it posts to postClientQuestionClose and reports
     * addQuestionCloseSuccess.
     */
    override fun addQuestionClose(body: RequestBody) {
        view?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).postClientQuestionClose(body)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<Any>(CompositeDisposable()) {
                    override fun onFailure(code: Int, msg: String) {
                        view?.addQuestionErro(msg)
                        view?.hideLoadingView()

                    }

                    override fun onSuccess(result: Any?) {
                        view?.hideLoadingView()
                        view?.addQuestionCloseSuccess()
                    }
                })
    }
}
