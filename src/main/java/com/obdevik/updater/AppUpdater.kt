/*
 * Fetches an APK from a url into the app's download folder on a worker thread, then opens the
 * system installer. A process-wide set of addresses keeps two downloads of the same url from
 * running at once. Each instance reports to its UpdateCallback, posting the progress and outcome
 * of the download to the main thread. Finishing optionally vibrates, calls onFinish and starts the
 * installer through the FileProvider authority.
 */
package com.obdevik.updater

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import com.obdevik.updater.callback.UpdateCallback
import com.obdevik.updater.http.OkHttpManager
import com.obdevik.updater.util.AppUtils
import java.io.File
import java.util.Collections
import okhttp3.Call

/**
 * Downloads a new version of the app and opens the installer when done. An APK of the wanted
 * version already on disk is installed without downloading again; a second start() for an address
 * still downloading only reports onDownloading(true).
 */
class AppUpdater private constructor(
    context: Context,
    private val url: String,
    private val versionCode: Int,
    private val filename: String,
    private val isVibrate: Boolean
) {

    /**
     * Application context, so the worker thread doesn't keep an activity alive.
     */
    private val context: Context = context.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())
    private var updateCallback: UpdateCallback? = null
    private var httpManager: OkHttpManager = OkHttpManager.getInstance()

    /** FileProvider authority of the app, as declared in the manifest. */
    private val authority: String
        get() = context.packageName + ".fileprovider"

    fun setUpdateCallback(callback: UpdateCallback?) {
        updateCallback = callback
    }

    fun setHttpManager(httpManager: OkHttpManager) {
        this.httpManager = httpManager
    }

    fun start() {
        // add returns false when the url is already in the set, so a second start() only gets
        // onDownloading(true).
        if (!downloadingUrls.add(url)) {
            updateCallback?.onDownloading(true)
            return
        }
        // onDownloading and onStart run on the thread that called start.
        updateCallback?.onDownloading(false)
        val file = File(downloadDir(), filename)
        // versionCode 0, the Builder default, skips this check and always downloads.
        if (versionCode > 0 && AppUtils.isApkOfVersion(context, file, versionCode)) {
            downloadingUrls.remove(url)
            updateCallback?.onStart(url)
            // A matching file is installed at once, on the caller's thread.
            finish(file)
            return
        }
        updateCallback?.onStart(url)
        Thread {
            var call: Call? = null
            var lastPercent = -1
            try {
                // onCall hands over the OkHttp call so the catch below can tell a cancel from a
                // failure.
                httpManager.download(url, file, { call = it }) { progress, total ->
                    val percent = if (total > 0) (progress * 100 / total).toInt() else -1
                    val isChange = percent != lastPercent
                    lastPercent = percent
                    mainHandler.post { updateCallback?.onProgress(progress, total, isChange) }
                }
                // The url leaves the set on both paths, so a later start() for it downloads again.
                downloadingUrls.remove(url)
                mainHandler.post { finish(file) }
            } catch (e: Exception) {
                downloadingUrls.remove(url)
                // Read on the worker thread before posting.
                val canceled = call?.isCanceled() == true
                mainHandler.post {
                    if (canceled) updateCallback?.onCancel() else updateCallback?.onError(e)
                }
            }
        }.start()
    }

    private fun finish(file: File) {
        if (isVibrate) {
            vibrate()
        }
        updateCallback?.onFinish(file, authority)
        AppUtils.installApk(context, file, authority)
    }

    private fun downloadDir(): File {
        // Falls back to the internal cache when no external storage is available.
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.cacheDir
    }

    @Suppress("DEPRECATION")
    private fun vibrate() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        try {
            // VibrationEffect exists from API 26; older devices use the millisecond overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(VIBRATE_MILLIS)
            }
        } catch (e: SecurityException) {
            // no VIBRATE permission: finish without vibrating
        }
    }

    class Builder {
        private var url: String = ""
        private var versionCode: Int = 0
        private var filename: String = "AppUpdater.apk"
        private var isVibrate: Boolean = false

        fun setUrl(url: String) = apply { this.url = url }

        /** Version of the APK at url; a downloaded file of this version is reused. */
        fun setVersionCode(versionCode: Int) = apply { this.versionCode = versionCode }

        fun setFilename(filename: String) = apply { this.filename = filename }

        /** Vibrate once when the download is done. */
        fun setVibrate(isVibrate: Boolean) = apply { this.isVibrate = isVibrate }

        fun build(context: Context): AppUpdater = AppUpdater(context, url, versionCode, filename, isVibrate)
    }

    /**
     * The set is static and synchronized because every instance shares it and worker threads
     * remove from it.
     */
    companion object {
        private const val VIBRATE_MILLIS = 300L

        /** Addresses being downloaded in this process. */
        private val downloadingUrls: MutableSet<String> = Collections.synchronizedSet(HashSet())
    }
}
