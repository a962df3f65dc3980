/*
 * Wraps one optional queued-download entry; the default instance carries null.
 */
package com.obdevik.download

data class DownloadRefresh(var downloadInfo: DownloadQueueData? = null)
