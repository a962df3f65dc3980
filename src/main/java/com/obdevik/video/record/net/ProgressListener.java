/*
 * Callback for upload progress that reports bytes sent, the total size and whether sending has
 * finished.
 */
package com.obdevik.video.record.net;

/**
 *     @desc : 上传进度
 */
public interface ProgressListener {
    void onProgress(long bytesWritten, long totalSize, boolean done);
}
