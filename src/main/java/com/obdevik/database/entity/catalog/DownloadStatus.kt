/*
 * Lists download states with integer codes and display text, so stored codes can be turned back
 * into states.
 */
package com.obdevik.database.entity.catalog

enum class DownloadStatus(val code: Int, val message: String) {

    NORMAL(0, "默认"),

    WAIT(1, "等待中"),

    DOWNLOAD(2, "下载中"),

    PAUSE(3, "已暂停"),

    FINISH(4, "已缓存"),

    ERROR(5, "下载失败");

    companion object {
        fun from(code: Int): DownloadStatus {
            // An unknown code falls back to NORMAL instead of null.
            return DownloadStatus.values().firstOrNull { it.code == code } ?: DownloadStatus.NORMAL
        }
    }
}
