/*
 * Holds the upload address given to init and the keys for recording results, and opens
 * VideoRecordActivity for a result. init should run before recording, since UploadManager reads
 * uploadPath when it posts.
 */
package com.obdevik.video.record;

import android.app.Activity;
import android.content.Intent;

/**
 * @desc:视频录制的管理
 */
public class VideoRecordManager {

    public static String uploadPath;

    /**
     * 视频录制后--->保存的服务器地址
     */
    public static String videoResultKey = "videoUrl";
    /**
     * 视频录制后--->本地视频的路径
     */
    public static String videoLocalFilePath = "videoLocalFilePath";

    /**
     * 视频录制前的初始化
     *
     * @param savePath 视频上传地址
     */
    public static void init(String savePath) {
        uploadPath = savePath;
    }

    /**
     * 开始视频录制
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, VideoRecordActivity.class);
        // The outcome comes back to the caller's onActivityResult under the same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

}
