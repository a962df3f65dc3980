package com.obdevik.updater.callback

import java.io.File

/**
 * Progress of one app download; every call comes on the main thread.
 */
interface UpdateCallback {
    /**
     * Called first by start(): true when the same address is already being downloaded, in which
     * case nothing else follows.
     */
    fun onDownloading(isDownloading: Boolean)

    fun onStart(url: String?)

    /**
     * @param isChange true when the whole percentage changed since the last call
     */
    fun onProgress(progress: Long, total: Long, isChange: Boolean)

    /**
     * @param authority the FileProvider authority to install the file with
     */
    fun onFinish(file: File?, authority: String?)

    fun onError(e: Exception?)

    fun onCancel()
}
