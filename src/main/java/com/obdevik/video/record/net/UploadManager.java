/*
 * Posts a video file to the address stored by VideoRecordManager.init and turns the HTTP outcome
 * into OnUploadListener calls: a whole percentage for progress, the returned url on success, or a
 * failure message. HttpUtil does the transfer, and this class only reads its progress and
 * response.
 */
package com.obdevik.video.record.net;

import android.util.Log;

import com.obdevik.video.record.VideoRecordManager;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *     @desc : 视频文件上传，自行修改
 */
public class UploadManager {

    private static String TAG = "UploadManager";

    public static void upload(File file, OnUploadListener listener) {
        HttpUtil.postFile(VideoRecordManager.uploadPath, new ProgressListener() {
            @Override
            public void onProgress(long bytesWritten, long totalSize, boolean done) {
                // Bytes are scaled to a whole percent before the division, so 250 of 1000 bytes
                // gives 250*100/1000 = 25. The product is computed as a long, so it does not
                // overflow an int on large files.
                int progress = (int) (bytesWritten * 100 / totalSize);
                Log.i(TAG,"上传进度  ->  " + progress + "%");
                listener.onProgress(progress);
            }
        }, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                listener.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response != null) {
                    try {
                        String responseStr = response.body().string();
                        JSONObject jsonObject  = new JSONObject(responseStr);
                        // The reply must be JSON with a non-empty url field. If the field is
                        // missing, getString throws JSONException, which the catch below reports
                        // as a failure.
                        String url = jsonObject.getString("url");
                        if(url != null && !url.equals("")) {
                            listener.onSuccess(url);
                        }else {
                            listener.onFailure("视频上传失败");
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        listener.onFailure("视频上传失败");
                    }
                }else {
                    listener.onFailure("视频上传失败");
                }
            }
        }, file);
    }

    public interface OnUploadListener {
        void onSuccess(String fileUrl);

        void onProgress(int progress);

        void onFailure(String msg);
    }

}
