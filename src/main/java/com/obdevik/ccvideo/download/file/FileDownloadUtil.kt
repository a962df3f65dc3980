/*
 * Downloads the lecture files of a Curriculum list one after another with the FileDownloader
 * library into path, and records each finished file through ArkFileDownloadDao. startMulti stores
 * curriculumId, creates a fresh listener in downloadListener, builds one task per Curriculum
 * tagged with that Curriculum, and starts a sequential queue. In the listener, only blockComplete
 * writes to the database, and every callback first checks that the task's listener is still the
 * current downloadListener. stopMulti pauses the tasks bound to that listener. deleteAllFile
 * clears the library's task data and the entries directly inside path.
 */
package com.obdevik.ccvideo.download.file

import android.util.Log
import com.obdevik.ccvideo.download.util.ArkFileUtil
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.pdf.Curriculum
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.util.FileDownloadUtils
import java.io.File

object FileDownloadUtil {
    val TAG: String = "FileDownloadUtil"
    /**
     * Replaced on every startMulti. Callbacks compare against it by identity, so tasks from an
     * earlier queue become silent.
     */
    var downloadListener: FileDownloadListener? = null
    /**
     * Read in blockComplete when a task finishes, not when it is created, so it is written into
     * each inserted row.
     */
    var curriculumId=0
    /**
     * Computed once on first access to the object, so BaseApplication.appContext must already be
     * set.
     */
    val path =ArkFileUtil.getDownloadDirectory(
        BaseApplication.appContext
    ).absolutePath +"/ARKDownLoad/File"

    /**
     * Returns a new instance on each call. That identity is what separates one queue's callbacks
     * from another's.
     */
    fun createLis(): FileDownloadListener {
        return object : FileDownloadSampleListener() {
            override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                // A reference comparison. Callbacks for tasks created with an older listener
                // return immediately.
                if (task.listener !== downloadListener) {
                    return
                }
                // The percent is soFarBytes / totalBytes as a Double. For example, 512 of 1024
                // gives 0.5, and a totalBytes of 0 gives NaN or Infinity.
                Log.d(
                    TAG,
                    "pending taskId:" + task.id
                            + ",fileName:" + task.filename
                            + ",soFarBytes:" + soFarBytes
                            + ",totalBytes:" + totalBytes
                            + ",percent:" + soFarBytes * 1.0 / totalBytes
                )
            }

            override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                if (task.listener !== downloadListener) {
                    return
                }
                Log.d(
                    TAG, "progress taskId:" + task.id
                            + ",fileName:" + task.filename
                            + ",soFarBytes:" + soFarBytes
                            + ",totalBytes:" + totalBytes
                            + ",percent:" + soFarBytes * 1.0 / totalBytes
                            + ",speed:" + task.speed
                )
            }


            /**
             * Called before completed, and this is the one callback that persists the download.
             */
            override fun blockComplete(task: BaseDownloadTask) {
                if (task.listener !== downloadListener) {
                    return
                }
                // The tag was set to the Curriculum in startMulti. Any other tag type would throw
                // ClassCastException.
                val curriculum = task.tag as Curriculum
                Log.d(TAG, "blockComplete curriculum:" + curriculum.name)
                Log.d(
                    TAG, "blockComplete taskId:" + task.id
                            + ",filePath:" + task.path
                            + ",fileName:" + task.filename
                            + ",speed:" + task.speed
                            + ",isReuse:" + task.reuse()
                )
                // task.path is the directory, because tasks are created with setPath(path, true).
                // task.filename is the name the library chose inside it.
                ArkFileDownloadDao.insertCurriculumFile(
                    curriculum, curriculumId.toString(),
                    task.path, task.filename
                )
            }


            override fun completed(task: BaseDownloadTask) {
                if (task.listener !== downloadListener) {
                    return
                }
                Log.d(
                    TAG,
                    "completed taskId:" + task.id + ",isReuse:" + task.reuse()
                )
            }

            override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                if (task.listener !== downloadListener) {
                    return
                }
                Log.d(
                    TAG,
                    "paused taskId:" + task.id
                            + ",soFarBytes:" + soFarBytes
                            + ",totalBytes:" + totalBytes
                            + ",percent:" + soFarBytes * 1.0 / totalBytes
                )
            }

            override fun error(task: BaseDownloadTask, e: Throwable) {
                if (task.listener !== downloadListener) {
                    return
                }
                Log.d(
                    TAG,
                    "error taskId:" + task.id + ",e:" + e.localizedMessage
                )

            }

            override fun warn(task: BaseDownloadTask) {
                if (task.listener !== downloadListener) {
                    return
                }
                Log.d(
                    TAG,
                    "warn taskId:" + task.id
                )
            }
        }
    }


    fun startMulti(
                   downLoadList: List<Curriculum>,
                   curriculumId: Int
    ) {
        // Set before the queue starts, so blockComplete of these tasks stores this id.
        this.curriculumId=curriculumId
        downloadListener = createLis()
        val queueSet = FileDownloadQueueSet(downloadListener)
        val tasks = ArrayList<BaseDownloadTask>()
        downLoadList.forEach { curriculum ->
            val task = FileDownloader.getImpl().create(curriculum.lectureUrl)
                .setPath(path, true).apply {
                    setTag(curriculum)
                }
            tasks.add(task)
        }
        // This allows up to 100 progress callbacks per task, spaced at least 100 ms apart.
        queueSet.setCallbackProgressTimes(100)
        queueSet.setCallbackProgressMinInterval(100)
        // 失败自动重试次数
        queueSet.setAutoRetryTimes(3)
        // A global FileDownloader setting that affects every download in the process, not only
        // this queue.
        FileDownloader.enableAvoidDropFrame()
        // 串行执行该任务队列
        queueSet.downloadSequentially(tasks)
        // Nothing runs until start; the earlier calls only configure the queue.
        queueSet.start()
    }


    fun stopMulti() {
        // Pauses every task whose listener is the current downloadListener, which covers the
        // latest startMulti queue.
        FileDownloader.getImpl().pause(downloadListener)
    }

    fun deleteAllFile(){
        // Removes the library's stored task records before the files themselves are deleted.
        FileDownloader.getImpl().clearAllTaskData()
        // This is the same directory that startMulti downloads into.
        val file = File(path)
        if (file.exists() && file.isDirectory()) {
            // listFiles returns null on an I/O error, hence the check below.
            val files = file.listFiles()
            if (files != null) {
                for (f in files) {
                    // Only direct children are removed. File.delete fails on a non-empty
                    // directory, and its result is ignored.
                    f.delete()

                }
            }
        }
    }
}
