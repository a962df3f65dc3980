/*
 * Reports free bytes on the primary external storage and on a removable SD card, both counted
 * through StatFs. The removable card is found by scanning the app's external files directories for
 * one that is removable and mounted. Its path goes to the same byte count, and an unmounted
 * volume, a missing card or a path StatFs rejects gives 0.
 */
package com.obdevik.common.utils

import android.os.Environment
import android.os.StatFs
import com.obdevik.common.base.BaseApplication

/**
 * 存储空间：内置外部存储与可移除 SD 卡
 */
object ArkSDCardUtils {
    /**
     * 外部存储可用字节数，未挂载时为 0
     */
    @JvmStatic
    fun getAvailableExternalMemorySize(): Long {
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) return 0
        return availableBytes(Environment.getExternalStorageDirectory().path)
    }

    /**
     * 可移除 SD 卡可用字节数，没有时为 0
     */
    @JvmStatic
    fun getMoveSDCardExternalMemorySize(): Long {
        val path = getExternalMoveSDCardPath() ?: return 0
        return availableBytes(path)
    }

    /**
     * 可移除 SD 卡上本应用的文件目录，没有时为 null
     */
    @JvmStatic
    fun getExternalMoveSDCardPath(): String? {
        // Entries of this array can be null for a volume that is not available, hence the null
        // check below.
        val dirs = BaseApplication.getAppContext().getExternalFilesDirs(null)
        for (dir in dirs) {
            if (dir != null && Environment.isExternalStorageRemovable(dir)
                && Environment.getExternalStorageState(dir) == Environment.MEDIA_MOUNTED
            ) {
                return dir.path
            }
        }
        return null
    }

    private fun availableBytes(path: String): Long {
        return try {
            StatFs(path).availableBytes
        } catch (e: IllegalArgumentException) {
            0
        }
    }
}
