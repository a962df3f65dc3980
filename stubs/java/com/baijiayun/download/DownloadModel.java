// Stand-in for the Baijiayun download SDK's record of one downloaded video (com.baijiayun.download.DownloadModel).
package com.baijiayun.download;

public class DownloadModel {
    public String videoName;
    public long videoId;
    public long roomId;
    public String targetFolder;

    DownloadModel(String videoName, long videoId, long roomId, String targetFolder) {
        this.videoName = videoName;
        this.videoId = videoId;
        this.roomId = roomId;
        this.targetFolder = targetFolder;
    }
}
