/*
 * Wipes this app's local data: the internal cache, the external cache when it is mounted, every
 * database, the shared_prefs folder, the files folder, and any folders the caller names. Each
 * folder keeps its own entry and only loses its contents, through deleteChildren.
 */
package com.qh.main.utils

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * 清除本应用的数据：内部/外部缓存、数据库、SharedPreferences、files 目录，以及传入的其它目录
 */
object DataCleanManager {

    @JvmStatic
    fun cleanApplicationData(context: Context, vararg filePaths: String) {
        deleteChildren(context.cacheDir)
        // Only a mounted external storage is touched; if externalCacheDir is null, deleteChildren
        // simply returns.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteChildren(context.externalCacheDir)
        }
        // Each name from databaseList is removed through deleteDatabase rather than by deleting
        // the file.
        context.databaseList().forEach { context.deleteDatabase(it) }
        deleteChildren(File(context.applicationInfo.dataDir, "shared_prefs"))
        deleteChildren(context.filesDir)
        // Empty paths are dropped first; a path that is not a folder is skipped by deleteChildren.
        filePaths.filter { it.isNotEmpty() }.forEach { deleteChildren(File(it)) }
    }

    private fun deleteChildren(dir: File?) {
        if (dir == null || !dir.isDirectory) return
        // listFiles returns null when the folder cannot be read, and then nothing is deleted.
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
