@file:JvmName("NetworkLibUtilsKt")

package com.obdevik.network.utils

import android.content.Context
import android.net.ConnectivityManager
import com.obdevik.network.Interceptor.ProgressRequestBody
import java.io.File
import java.net.URLEncoder
import okhttp3.MultipartBody

/**
 * Cache folder of the app: the external cache dir when there is one, else the internal one. An
 * empty string when there is no context yet.
 */
fun getCacheDirector(context: Context?): String {
    if (context == null) {
        return ""
    }
    val dir = context.externalCacheDir ?: context.cacheDir
    return dir?.absolutePath ?: ""
}

/**
 * True when the active network is connected. With no context, the network is taken as
 * available so requests are not forced to the cache.
 */
@Suppress("DEPRECATION")
fun isNetworkAvailable(context: Context?): Boolean {
    if (context == null) {
        return true
    }
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        ?: return false
    return manager.activeNetworkInfo?.isConnected == true
}

/**
 * Each file becomes a "file" part named by its URL-encoded file name; null files are left out.
 * [progress] gets the upload percentage and the file's path as the body is written.
 */
fun Array<File?>.filesToMultipartBodyParts(
    progress: ((process: Int, name: String) -> Unit)? = null
): List<MultipartBody.Part> {
    val parts = ArrayList<MultipartBody.Part>(size)
    for (file in this) {
        if (file == null) {
            continue
        }
        val body = ProgressRequestBody(file, "application/octet-stream",
            object : ProgressRequestBody.ProgressListener {
                override fun onProgressUpdate(percentage: Int) {
                    progress?.invoke(percentage, file.path)
                }
            })
        parts.add(MultipartBody.Part.createFormData("file", URLEncoder.encode(file.name, "UTF-8"), body))
    }
    return parts
}
