package com.obdevik.download.utils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * Unpacks a downloaded zip package into a folder and tells the listener how it ended. Entries that
 * would land outside the folder are refused.
 */
class UnZiper(
    private val listener: UnZipListener,
    private val zipFile: File,
    private val targetDir: File
) {
    interface UnZipListener {
        fun onError(errorCode: Int, message: String)

        fun onUnZipFinish()
    }

    fun unZipFile() {
        try {
            targetDir.mkdirs()
            val rootPath = targetDir.canonicalPath + File.separator
            ZipInputStream(zipFile.inputStream().buffered()).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val out = File(targetDir, entry.name)
                    if (!out.canonicalPath.startsWith(rootPath)) {
                        throw IOException("bad entry " + entry.name)
                    }
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        out.parentFile?.mkdirs()
                        FileOutputStream(out).use { zip.copyTo(it) }
                    }
                    entry = zip.nextEntry
                }
            }
        } catch (e: IOException) {
            listener.onError(-1, e.message ?: "")
            return
        }
        listener.onUnZipFinish()
    }
}
