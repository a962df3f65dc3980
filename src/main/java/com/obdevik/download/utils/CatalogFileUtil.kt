package com.obdevik.download.utils

import com.obdevik.common.base.BaseApplication
import com.obdevik.common.utils.ArkSDCardUtils
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.database.entity.catalog.ResourceType
import com.obdevik.database.entity.catalog.StorageLocation
import java.io.File

/**
 * Where catalog downloads are kept. Each storage location (StorageLocation code) has its own root:
 * the app's folder in the phone's storage, or on the removable SD card.
 */
object CatalogFileUtil {

    /**
     * The location new downloads go to: the SD card when the "move_sdcard_cache" setting is on and a
     * card is mounted, otherwise the phone.
     */
    fun getDownloadPathType(): Int {
        return if (SpAppUtils.getBoolean("move_sdcard_cache", false)
            && !ArkSDCardUtils.getExternalMoveSDCardPath().isNullOrEmpty()
        ) StorageLocation.EXTERNAL_SDCARD.code else StorageLocation.INTERNAL_SDCARD.code
    }

    private fun getRootDir(pathType: Int): File {
        val context = BaseApplication.getAppContext()
        val root = if (pathType == StorageLocation.EXTERNAL_SDCARD.code) {
            ArkSDCardUtils.getExternalMoveSDCardPath()?.let { File(it) }
        } else null
        return File(root ?: context.getExternalFilesDir(null) ?: context.filesDir, "catalog")
    }

    private fun getDir(pathType: Int, name: String): File {
        return File(getRootDir(pathType), name).apply { mkdirs() }
    }

    /** Folder for one kind of resource (ResourceType code). */
    fun getDownloadDir(pathType: Int, resourceType: Int): File {
        return when (resourceType) {
            ResourceType.HANDOUT.code -> getDir(pathType, "handout")
            ResourceType.LIVE.code -> getDir(pathType, "playback")
            else -> getDir(pathType, "video")
        }
    }

    /** Folder the Baijiayun downloader keeps all its videos in. */
    fun getBJYVideoDownloadFilePath(pathType: Int): String {
        return getDir(pathType, "bjy").path
    }

    /** Subtitle folder, ending with a separator so that file names can be appended. */
    @get:JvmName("subtitleDownloadPath")
    val subtitleDownloadPath: String
        get() = File(getRootDir(StorageLocation.INTERNAL_SDCARD.code), "subtitle").path + File.separator

    fun getSubtitleDownloadPath(): String = subtitleDownloadPath

    fun createSubtitleDownloadPath() {
        File(subtitleDownloadPath).mkdirs()
    }

    /** Folder a downloaded package is unpacked into, beside the package. */
    fun getUnzipDir(file: File): File {
        val name = file.name.substringBeforeLast('.')
        return File(file.parentFile, if (name == file.name) name + "_unzip" else name)
    }
}
