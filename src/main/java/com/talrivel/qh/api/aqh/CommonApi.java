/*
 * Uploads a list of picked images as a multipart post to a URL given by the caller, and reports
 * the outcome through ResponseCallBack as an H5ImageInfo. Every outcome goes through success(0,
 * ...), including a bad URL, network errors and replies that cannot be parsed. The first
 * H5ImageInfo constructor argument is 1 only on the success path and 0 otherwise. On success the
 * returned URLs are padded with empty strings up to countPath.
 */
package com.talrivel.qh.api.aqh;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.okhttp.Request;
import com.talrivel.qh.bean.H5ImageInfo;
import com.talrivel.qh.net.OkHttpClientManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonApi {

    /**
     * picturePaths must not be null: a null list throws at size(), and the outer catch reports it
     * as an upload failure.
     */
    public static void updatePicture(String urlPath, final int countPath, final List<LocalMedia> picturePaths, final ResponseCallBack responseCallBack) {
        try {
            if (TextUtils.isEmpty(urlPath)) {
                if (responseCallBack != null) {
                    H5ImageInfo h5ImageInfo = new H5ImageInfo(0, null, "上传地址参数异常");
                    responseCallBack.success(0, h5ImageInfo);
                }
                return;
            }

            int count = picturePaths.size();
            File[] imgArray = new File[count];
            // Each entry prefers the compressed path over the original. An entry with neither
            // path, or whose file does not exist, leaves its slot null, so imgArray keeps the same
            // length and index order as picturePaths.
            for (int i = 0; i < count; i++) {
                LocalMedia localMedia = picturePaths.get(i);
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
                }
            }
            // The files are sent under the multipart field name "fileupload". The reply is handled
            // in the callback below, which is why the callback and countPath are captured as
            // finals.
            OkHttpClientManager.postAsyn(urlPath, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    if (responseCallBack != null) {
                        H5ImageInfo h5ImageInfo = new H5ImageInfo(0, null, "图片上传失败");
                        responseCallBack.success(0, h5ImageInfo);
                    }
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String urls = jsonObject.optString("url");
                        if (!TextUtils.isEmpty(urls)) {
                            // The server returns all uploaded URLs in one semicolon-separated
                            // "url" string; for example, "a.jpg;b.jpg" becomes two list entries.
                            String[] stringArray = urls.split(";");
                            if (picturePaths != null) {
                                List<String> arrayUrl = new ArrayList<>();
                                for (String url : stringArray) {
                                    arrayUrl.add(url);
                                }

                                // pad the list with empty entries up to countPath
                                int orignalSize = arrayUrl.size();
                                // With countPath 4 and two returned URLs, the loop adds two empty
                                // strings and gives four entries. When countPath is not larger
                                // than the URL count, the loop body never runs.
                                for (int i = 0; i < countPath - orignalSize; i++) {
                                    arrayUrl.add("");
                                }

                                H5ImageInfo h5ImageInfo = new H5ImageInfo(1, arrayUrl, "成功");
                                if (responseCallBack != null) {
                                    responseCallBack.success(0, h5ImageInfo);
                                }
                            }
                        } else if (responseCallBack != null) {
                            H5ImageInfo h5ImageInfo = new H5ImageInfo(0, null, "图片上传失败");
                            responseCallBack.success(0, h5ImageInfo);
                        }
                    } catch (JSONException e) {
                        if (responseCallBack != null) {
                            H5ImageInfo h5ImageInfo = new H5ImageInfo(0, null, "图片上传失败");
                            responseCallBack.success(0, h5ImageInfo);
                        }
                    }

                }
            }, imgArray, "fileupload");

        } catch (Exception e) {
            // Any exception thrown while building the file array or starting the request ends
            // here. It is reported as a failed upload and not rethrown.
            if (responseCallBack != null) {
                H5ImageInfo h5ImageInfo = new H5ImageInfo(0, null, "图片上传失败");
                responseCallBack.success(0, h5ImageInfo);
            }
        }

    }
}
