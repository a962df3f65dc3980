// Stand-in for the Baijiayun UI kit's image-URL helper (com.baijiayun.livebase.utils.AliCloudImageUtil):
// asks the image host (Aliyun OSS) for the picture resized in the given mode to the given size.
package com.baijiayun.livebase.utils;

public class AliCloudImageUtil {

    public static String getScaledUrl(String url, String mode, int width, int height) {
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize," + mode + ",w_" + width + ",h_" + height;
    }
}
