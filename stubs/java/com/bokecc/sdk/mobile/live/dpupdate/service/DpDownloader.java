// Stand-in for the CC live SDK's document-player downloader (com.bokecc.sdk.mobile.live.dpupdate.service.DpDownloader):
// fetches a file through the served okhttp3 client into the given path.
package com.bokecc.sdk.mobile.live.dpupdate.service;

import com.bokecc.sdk.mobile.live.dpconfig.DpConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DpDownloader {
    private DpDownloader() {
    }

    /** Blocks until the file is saved; false when the request or the write fails. */
    public static boolean download(String url, String savePath) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DpConstants.timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(DpConstants.timeoutMillis, TimeUnit.MILLISECONDS)
                .build();
        File target = new File(savePath);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            target.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            target.delete();
            return false;
        }
    }
}
