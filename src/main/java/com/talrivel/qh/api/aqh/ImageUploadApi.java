/*
 * Uploads picked images to HTTPInterface.FEDDBACK_PICS and reports the returned URL list through
 * ResponseCallBack with COMMON_CODE. Each file is checked before sending: one missing file fails
 * the whole call and no request is made. A null or empty list, or a null callback, returns without
 * a request or any report.
 */
package com.talrivel.qh.api.aqh;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.okhttp.Request;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploadApi {
    public static void uploadImage(List<LocalMedia> imgList, final ResponseCallBack responseCallBack) throws IOException {
        if (imgList == null || imgList.isEmpty()) {
            return;
        }

        if (responseCallBack == null) {
            return;
        }

        int count = imgList.size();
        File[] imgArray = new File[count];
        // The compressed path is preferred over the original. Entries with neither path are
        // skipped and leave a null slot at their index.
        for (int i = 0; i < count; i++) {
            LocalMedia localMedia = imgList.get(i);
            File file = null;
            if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                file = new File(localMedia.getCompressPath());
            } else if (!TextUtils.isEmpty(localMedia.getPath())) {
                file = new File(localMedia.getPath());
            } else {
                continue;
            }

            if (file.exists()) {
                imgArray[i] = file;
            } else {
                responseCallBack.failed(ResponseCallBack.COMMON_CODE, "图片上传失败，请重试！");
                return;
            }
        }
        // The files are sent in the multipart field "fileupload".
        OkHttpClientManager.postAsyn(HTTPInterface.FEDDBACK_PICS, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                responseCallBack.failed(ResponseCallBack.COMMON_CODE, "图片上传失败，请重试！");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String urls = jsonObject.optString("url");
                    // An empty or missing "url" field calls neither success nor failed.
                    if (!TextUtils.isEmpty(urls)) {
                        // split drops trailing empty strings, so a value made only of separators
                        // such as ";;" yields an empty array and is reported as a failure. A value
                        // like "a.jpg;b.jpg" gives a two-item list.
                        String[] array = urls.split(";");
                        if (array.length > 0) {
                            // Arrays.asList returns a fixed-size list backed by the array, so
                            // receivers cannot add or remove entries.
                            responseCallBack.success(ResponseCallBack.COMMON_CODE, Arrays.asList(array));
                        } else {
                            responseCallBack.failed(ResponseCallBack.COMMON_CODE, "图片上传失败，请重试！");
                        }
                    }
                } catch (JSONException e) {
                    responseCallBack.failed(ResponseCallBack.COMMON_CODE, "图片上传失败，请重试！");
                }

            }
        }, imgArray, "fileupload");
    }

}
