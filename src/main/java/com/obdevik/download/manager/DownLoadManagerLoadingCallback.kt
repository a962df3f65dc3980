/*
 * No-op callback: invoking it does nothing and just returns Unit.
 */
package com.obdevik.download.manager

private data object DownLoadManagerLoadingCallback : () -> Unit {
    override fun invoke() {}
}
