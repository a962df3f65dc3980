// Stand-in for the Baijiayun download SDK's manager (com.baijiayun.download.DownloadManager): it keeps the
// tasks made in this process (see DownloadTask: none of them can fetch a video here).
package com.baijiayun.download;

import android.content.Context;

import com.baijiayun.constant.VideoDefinition;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class DownloadManager {
    private static DownloadManager instance;

    private final List<DownloadTask> tasks = new ArrayList<>();
    private String targetFolder;
    private List<VideoDefinition> preferredDefinitionList = new ArrayList<>();

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager();
        return instance;
    }

    public String getTargetFolder() {
        return targetFolder;
    }

    public void setTargetFolder(String targetFolder) {
        this.targetFolder = targetFolder;
    }

    public void setPreferredDefinitionList(List<VideoDefinition> list) {
        preferredDefinitionList = new ArrayList<>(list);
    }

    /** Reads the tasks saved in the target folder: this stand-in saves none. */
    public void loadDownloadInfo() {
    }

    public List<DownloadTask> getAllTasks() {
        return new ArrayList<>(tasks);
    }

    public Observable<DownloadTask> newVideoDownloadTask(String videoName, long videoId, String token, String extraInfo) {
        return Observable.just(addTask(new DownloadModel(videoName, videoId, 0L, targetFolder)));
    }

    public Observable<DownloadTask> newPlaybackDownloadTask(String videoName, long roomId, long sessionId,
                                                            String token, String extraInfo) {
        return Observable.just(addTask(new DownloadModel(videoName, 0L, roomId, targetFolder)));
    }

    private synchronized DownloadTask addTask(DownloadModel model) {
        DownloadTask task = new DownloadTask(model);
        tasks.add(task);
        return task;
    }
}
