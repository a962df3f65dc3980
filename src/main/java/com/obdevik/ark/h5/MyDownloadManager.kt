/*
 * Saves images from H5 pages to the device gallery. addDownloadTask sorts its input by prefix.
 * HTTP and HTTPS URLs go through download, which fetches the file into downloadDir with
 * FileDownloader while a progress dialog shows. Anything else is treated as a data URI whose
 * Base64 body becomes a Bitmap, and saveImageToGallery writes that bitmap as a JPEG. Both paths
 * end in displayToGallery, which inserts the file into MediaStore and broadcasts a media scan. One
 * lazily created instance holds downloadDir, and the companion helpers need no instance.
 */
package com.obdevik.ark.h5

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log

import com.obdevik.common.base.BaseApplication
import com.obdevik.common.utils.ArkToastUtils
import com.ixnotix.commonui.dialog.LoadDialogBuild
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.io.use

class MyDownloadManager {
    /**
     * Set once in init: the app's external Downloads dir, or filesDir/downloads when that is
     * unavailable.
     */
    private val downloadDir: File

    companion object {
        private const val TAG = "MyDownloadManager"

        /**
         * Volatile plus the second null check inside synchronized keep concurrent first calls from
         * building two instances.
         */
        @Volatile
        private var instance: MyDownloadManager? = null

        fun getInstance(): MyDownloadManager {
            return instance ?: synchronized(this) {
                instance ?: MyDownloadManager().also { instance = it }
            }
        }

        /**
         * The name has one-second resolution, so two calls within the same second return the same
         * name.
         */
        fun generateFileName(): String {
            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
            return dateFormat.format(Date()) + ".jpg"
        }

        //保存到相册
        fun saveImageToGallery(context: Context, bmp: Bitmap): Boolean { // 首先保存图片
            // Writes to the app's external Downloads dir rather than downloadDir, and returns
            // false when that dir is unavailable.
            val appDir =
                BaseApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    ?: return false
            if (!appDir.exists()) {
                appDir.mkdir()
            }
            val fileName = System.currentTimeMillis().toString() + ".jpg"
            val file = File(appDir, fileName)
            try {
                FileOutputStream(file).use { fos ->
                    val isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos)
                    fos.flush()
                    if (isSuccess) { //最后通知图库更新
                        displayToGallery(context, file)
                        // use is inline, so this return leaves saveImageToGallery after the stream
                        // has been closed.
                        return isSuccess
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return false
        }

        fun displayToGallery(context: Context, photoFile: File) {
            if (!photoFile.exists()) {
                return
            }
            val photoPath = photoFile.absolutePath
            val photoName = photoFile.name
            //把文件插入到系统图库
            try {
                // insertImage copies the file into MediaStore; a FileNotFoundException from it is
                // only logged.
                MediaStore.Images.Media.insertImage(
                    context.contentResolver,
                    photoPath, photoName, null
                )
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            //保存图片后发送广播通知更新数据库
            val uri = Uri.parse("file://$photoPath")
            // The scan broadcast on the file URI is sent whether or not insertImage succeeded.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            ArkToastUtils.showToast("保存成功")
        }
    }

    init {
        var tmpDownloadDir =
            BaseApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        if (tmpDownloadDir == null) {
            tmpDownloadDir = File(BaseApplication.getAppContext().filesDir, "downloads")
        }
        downloadDir = tmpDownloadDir
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
    }

    fun addDownloadTask(path: String) {
        Log.e("MyDownloadManager", "进入run : $path")
        // Only these two prefixes count as remote; every other input, including other schemes,
        // goes to the Base64 branch.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            download(path)
        } else {
            var bitmap: Bitmap? = null
            try {
                // Takes the text after the first comma, so "data:image/png;base64,AAAA" gives
                // "AAAA". With no comma, the index throws, the exception is caught and bitmap
                // stays null. Flag 0 is Base64.DEFAULT.
                val imageData = Base64.decode(path.split(",")[1], 0)
                bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.size)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // One toast covers both a failed decode and a failed save.
            if (bitmap == null || !saveImageToGallery(BaseApplication.getAppContext(), bitmap)) {
                ArkToastUtils.showToast("保存图片失败，请稍后重试!")
            }
        }
    }

    private fun download(path: String) {
        // The dialog is built on the activity that is current at start, and later callbacks
        // dismiss it through whatever activity is current then.
        LoadDialogBuild.init(BaseApplication.currentActivity(), "正在保存...")
        LoadDialogBuild.showProgressDialog()
        val fileName = generateFileName()
        FileDownloader.getImpl().create(path)
            .setPath(downloadDir.path + "/" + fileName)
            .setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
                // blockComplete, error and warn each dismiss the dialog, while the other callbacks
                // do nothing. The file passed to the gallery is the task's own path.
                override fun blockComplete(task: BaseDownloadTask) {
                    LoadDialogBuild.exitProgressDialog(BaseApplication.currentActivity())
                    displayToGallery(BaseApplication.getAppContext(), File(task.path))
                }

                override fun completed(task: BaseDownloadTask) {}
                override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
                override fun error(task: BaseDownloadTask, e: Throwable) {
                    LoadDialogBuild.exitProgressDialog(BaseApplication.currentActivity())
                }

                override fun warn(task: BaseDownloadTask) {
                    LoadDialogBuild.exitProgressDialog(BaseApplication.currentActivity())
                }

                override fun connected(
                    task: BaseDownloadTask, etag: String?, isContinue: Boolean,
                    soFarBytes: Int, totalBytes: Int
                ) {
                }

                override fun retry(
                    task: BaseDownloadTask, ex: Throwable,
                    retryingTimes: Int, soFarBytes: Int
                ) {
                }
            }).start()
    }
}
