package com.obdevik.updater.http

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads a file over HTTP. Calls run on the caller's thread.
 */
class OkHttpManager private constructor() {

    /**
     * Receives the bytes written so far and the total (-1 when the server sends no length).
     */
    fun interface ProgressListener {
        fun onProgress(progress: Long, total: Long)
    }

    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * Writes the body of [url] to [file]. A partial file is removed on failure; the call is
     * returned through [onCall] first so it can be cancelled.
     */
    @Throws(IOException::class)
    fun download(url: String, file: File, onCall: (Call) -> Unit, listener: ProgressListener) {
        val call = client.newCall(Request.Builder().url(url).build())
        onCall(call)
        try {
            call.execute().use { response ->
                if (!response.isSuccessful) {
                    throw IOException("HTTP ${response.code}")
                }
                val body = response.body ?: throw IOException("Empty body")
                val total = body.contentLength()
                file.parentFile?.mkdirs()
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(BUFFER_SIZE)
                        var progress = 0L
                        while (true) {
                            val read = input.read(buffer)
                            if (read == -1) break
                            output.write(buffer, 0, read)
                            progress += read
                            listener.onProgress(progress, total)
                        }
                    }
                }
            }
        } catch (e: IOException) {
            file.delete()
            throw e
        }
    }

    companion object {
        private const val BUFFER_SIZE = 8 * 1024

        private val sInstance by lazy { OkHttpManager() }

        @JvmStatic
        fun getInstance(): OkHttpManager = sInstance
    }
}
