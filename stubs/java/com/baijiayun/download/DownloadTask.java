// Stand-in for the Baijiayun download SDK's task (com.baijiayun.download.DownloadTask). Fetching a Baijiayun
// video is the SDK's job on a device: a started task fails on the main thread, through its listener,
// and writes no file.
package com.baijiayun.download;

import android.os.Handler;
import android.os.Looper;

import com.baijiayun.download.constant.TaskStatus;
import com.baijiayun.network.HttpException;

public class DownloadTask {
    /** The code a started task fails with. */
    public static final int ERROR_NO_SDK = -1;

    private final DownloadModel videoDownloadInfo;
    private TaskStatus taskStatus = TaskStatus.New;
    private DownloadListener downloadListener;

    DownloadTask(DownloadModel videoDownloadInfo) {
        this.videoDownloadInfo = videoDownloadInfo;
    }

    public DownloadModel getVideoDownloadInfo() {
        return videoDownloadInfo;
    }

    /** The replay's signal (chat and courseware) file: the stand-in downloads none. */
    public DownloadModel getSignalDownloadInfo() {
        return null;
    }

    public TaskStatus getTaskStatus() {
        return taskStatus;
    }

    public long getDownloadedLength() {
        return 0L;
    }

    public long getTotalLength() {
        return 0L;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void start() {
        taskStatus = TaskStatus.Error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (downloadListener != null) {
                    downloadListener.onError(DownloadTask.this,
                            new HttpException(ERROR_NO_SDK, "video download needs the Baijiayun SDK"));
                }
            }
        });
    }

    public void pause() {
        if (taskStatus == TaskStatus.Downloading) {
            taskStatus = TaskStatus.Pause;
            if (downloadListener != null) downloadListener.onPaused(this);
        }
    }
}
