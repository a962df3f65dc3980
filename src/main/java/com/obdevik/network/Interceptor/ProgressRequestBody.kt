/*
 * Uploads a file as a request body. It copies the file in chunks into the sink and, after each
 * chunk, reports the share written so far to the listener as a whole percentage.
 */
package com.obdevik.network.Interceptor

import java.io.File
import java.io.FileInputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * 作用：显示进度用的RequestBody
 */
class ProgressRequestBody(
    private val file: File,
    private val contentType: String,
    private val progressListener: ProgressListener
) : RequestBody() {

    interface ProgressListener {
        fun onProgressUpdate(percentage: Int)
    }

    companion object {
        /**
         * Chunk size in bytes; each chunk triggers one progress callback.
         */
        private const val DEFAULT_BUFFER_SIZE = 2048
    }

    override fun contentType(): MediaType? {
        return contentType.toMediaTypeOrNull()
    }

    override fun contentLength(): Long {
        return file.length()
    }

    override fun writeTo(sink: BufferedSink) {
        val fileLength = file.length()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var uploaded = 0L
        FileInputStream(file).use {
            var read: Int
            // The loop stops when read returns -1 at the end of the file.
            while (it.read(buffer).also { read = it } != -1) {
                uploaded += read
                sink.write(buffer, 0, read)
                // Integer division: 1500 of 2000 bytes gives 75.
                progressListener.onProgressUpdate((uploaded * 100 / fileLength).toInt())
            }
        }
    }
}
