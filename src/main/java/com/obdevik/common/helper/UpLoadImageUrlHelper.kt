/*
 * Shows a progress dialog for a set of image files, uploads them as one multipart request tagged
 * "image", and reports the returned URL strings through the listener. onStart fires first.
 * onFinish gets an empty list on error, on a reported failure or on an empty reply, and the URL
 * list otherwise. In each of those outcomes the dialog is dismissed before onFinish is called.
 */
package com.obdevik.common.helper

import android.content.Context
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.config.CommonApiManager
import com.obdevik.common.ui.UploadImageLoadDialog
import com.obdevik.common.ui.adapter.ArkTkUploadImageLoadListAdapter
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.network.utils.filesToMultipartBodyParts
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import java.io.File

object UpLoadImageUrlHelper {

    /**
     * 上传图片到服务器 成功 返回图片URl的数组数组
     *
     */
    fun uploadImage(
        context: Context,
        files: Array<File?>,
        listener: IUpLoadImageUrlListener,
    ) {
        listener.onStart()
        val data = ArrayList<ArkTkUploadImageLoadListAdapter.UploadImageLoad>()
        // Null entries only raise a toast and get no dialog row; every other file gets a row keyed
        // by its path, starting at progress 0.
        for (file in files) {
            if (file == null) {
                ArkToastUtils.showToast("资源地址为空～")
            } else {
                val path: String = file.path
                data.add(ArkTkUploadImageLoadListAdapter.UploadImageLoad(path, 0))
            }
        }
        val imageDialog = UploadImageLoadDialog(context, data)
        // Reports the dialog to the GrowingIO autotrack SDK before showing it.
        WindowShowInjector.dialogShow(imageDialog)
        imageDialog.show()


        val flag = RequestBody.create("text/plain".toMediaTypeOrNull(), "image")
        // The multipart builder's progress callback forwards each reported name and progress value
        // to the dialog's updateData.
        CoroutineLaunchers.launchUIWithResult(
            errorBlock = { _, message ->
                imageDialog.dismiss()
                listener.onFinish(ArrayList())
                message?.let {
                    ArkToastUtils.showToast(message)
                }
            },
            responseBlock = {
                CommonApiManager.api.uploadMultiFile(
                    flag,
                    files.filesToMultipartBodyParts { process, name ->
                        imageDialog.updateData(name, process)
                    }
                )
            },
            successBlock = { data ->
                imageDialog.dismiss()
                if (data?.isFailed == true) {
                    // A reply flagged as failed still dismisses the dialog first, then yields an
                    // empty list and shows the server's message.
                    listener.onFinish(ArrayList())
                    ArkToastUtils.showToast(data.msg)
                } else {
                    if (data?.data.isNullOrEmpty()) {
                        listener.onFinish(ArrayList())
                    } else {
                        // Reached only when both data and its list are non-null and non-empty, so
                        // the !! cannot throw here.
                        listener.onFinish(data?.data!!)
                    }
                }
            }
        )


    }

    /**
     * 上传图片到服务器 成功 返回图片URl的数组数组
     * 创建接口
     */
    interface IUpLoadImageUrlListener {
        fun onStart()

        /**
         * result holds the uploaded URLs, or is empty when nothing usable came back.
         */
        fun onFinish(result: List<String>)

    }
}
