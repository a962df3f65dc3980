/*
 * Formats byte counts, compresses bitmaps to about 100 KB of JPEG, and builds paths under a root
 * before creating, measuring or deleting the files and folders there. createFileIfNotExist creates
 * missing parent folders through createFolderIfNotExist before the file itself. The recursive size
 * and delete helpers walk a folder with listFiles, and both catch exceptions rather than pass them
 * on. Uri paths come either straight from file-style uris or from the MediaStore data column for
 * content uris.
 */
package com.obdevik.common.utils

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

object FileUtils {
    private const val KB = 1024L
    private const val MB = KB * 1024
    private const val GB = MB * 1024

    /**
     * 转换文件大小
     */
    fun formatFileSize(bytes: Long): String = formatSize(bytes)

    /**
     * 压缩为 JPEG，质量逐步降低直到不超过 100KB（最低 10），再解码为新的 Bitmap
     */
    fun compressImage(image: Bitmap?): Bitmap? {
        if (image == null) return null
        val baos = ByteArrayOutputStream()
        var quality = 100
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        // Quality drops by 10 per pass, from 100 down to at most 10, so there are at most 10
        // encodings. The stream is reset each time, or the new bytes would be appended to the old
        // ones.
        while (baos.size() > 100 * 1024 && quality > 10) {
            baos.reset()
            quality -= 10
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        }
        val bytes = baos.toByteArray()
        // The JPEG bytes are decoded into a new bitmap; JPEG stores no alpha channel.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    fun formatSize(bytes: Long): String {
        return when {
            // Each unit starts at 1024 of the one below: 1536 bytes gives "1.50KB", and 1023 bytes
            // gives "1023B".
            bytes < KB -> bytes.toString() + "B"
            bytes < MB -> format(bytes, KB, "KB")
            bytes < GB -> format(bytes, MB, "MB")
            else -> format(bytes, GB, "GB")
        }
    }

    private fun format(bytes: Long, unit: Long, unitName: String): String {
        // String.format uses the default locale, so the decimal separator may differ by device.
        return String.format("%.2f%s", bytes.toDouble() / unit, unitName)
    }

    /**
     * 从根目录获取子孙文件
     * [root] 根目录
     *
     * [subDirFiles] 子目录名，子文件名集合
     *
     * @return file对象
     */
    fun getFile(root: File, vararg subDirFiles: String): File {
        val path = getPath(root, *subDirFiles)
        return File(path)
    }

    /**
     * 在根目录下创建子孙文件，如果已存在，则直接获取file对象
     * [root] 根目录
     *
     * [subDirFiles] 子目录名，子文件名集合
     *
     * @return file对象
     */
    fun createFileIfNotExist(root: File, vararg subDirFiles: String): File {
        return createFileIfNotExist(getPath(root, *subDirFiles))
    }

    /**
     * 在根目录下创建子孙文件，如果已存在，则直接获取file对象
     * [filePath] 文件的全路径
     *
     * @return file对象
     */
    @Synchronized
    fun createFileIfNotExist(filePath: String): File {
        val file = File(filePath)

        try {
            if (!file.exists()) {
                val parent = file.parent
                if (parent != null) {
                    // The parent folder must exist first, because createNewFile throws IOException
                    // when the parent is missing.
                    createFolderIfNotExist(parent)
                }

                file.createNewFile()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // The file is returned even when creation failed, so callers cannot tell from the result
        // alone whether it exists.
        return file
    }

    /**
     * 在根目录下创建子孙目录，如果已存在，则直接获取file对象
     * [filePath] 目录的全路径
     *
     * @return file对象
     */
    fun createFolderIfNotExist(filePath: String): File {
        val file = File(filePath)
        if (!file.exists()) {
            // The result of mkdirs is not checked; the File is returned either way.
            file.mkdirs()
        }

        return file
    }


    /**
     * 获取完整的文件路径
     * [root] 根目录
     *
     * [subDirFiles] 子目录名，子文件名集合
     *
     * @return 地址全路径
     */
    fun getPath(root: File, vararg subDirFiles: String): String {
        // Empty segments are skipped, so root "/data" with ("a", "", "b.txt") gives
        // "/data/a/b.txt".
        val sb = StringBuilder(root.absolutePath)
        for (subFileName in subDirFiles) {
            if (subFileName.isNotEmpty()) {
                sb.append(File.separator).append(subFileName)
            }
        }
        return sb.toString()
    }

    /**
     * 通过uri获取文件真正位置
     */
    fun getRealFilePathFromUri(context: Context, uri: Uri?): String? {
        if (null == uri) return null
        val scheme = uri.scheme
        var data: String? = null
        if (scheme == null)
            // A uri with no scheme, or a file scheme, yields its path directly. A content uri is
            // looked up below, and any other scheme yields null.
            data = uri.path
        else if (ContentResolver.SCHEME_FILE == scheme) {
            data = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val cursor = context.contentResolver.query(
                uri,
                arrayOf(MediaStore.Images.ImageColumns.DATA),
                null,
                null,
                null
            )
            if (null != cursor) {
                // Only the first row is read; no row or no data column leaves the result null.
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    if (index > -1) {
                        data = cursor.getString(index)
                    }
                }
                cursor.close()
            }
        }
        return data
    }

    /**
     * 获取文件夹大小
     *
     * @param file File实例
     *
     * @return long 单位为字节
     */
    fun getFolderSize(file: File): Long {
        var size = 0L
        try {
            // listFiles is null for a plain file or an unreadable folder; the exception that
            // follows is caught, and the size gathered so far is returned.
            val fileList = file.listFiles()
            for (i in fileList.indices) {
                // 如果下面还有文件
                size += if (fileList[i].isDirectory) {
                    getFolderSize(fileList[i])
                } else {
                    fileList[i].length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }



    /**
     * 删除文件夹
     * @param filePath 文件夹路径
     * @param deleteThisPath 是否删除文件夹
     */
    fun deleteFolderFile(filePath: String, deleteThisPath: Boolean) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                val file = File(filePath)
                if (file.isDirectory) {// 如果下面还有文件
                    val files = file.listFiles()
                    for (i in files.indices) {
                        // Children are always deleted in full, whatever deleteThisPath is, so
                        // false empties the folder but keeps it.
                        deleteFolderFile(files[i].absolutePath, true)
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory) {// 如果是文件，删除
                        file.delete()
                    } else {// 目录，已清空时删除
                        val files = file.listFiles()
                        // A folder is removed only once it is actually empty, since File.delete
                        // cannot remove a folder with contents.
                        if (files != null && files.isEmpty()) {
                            file.delete()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
