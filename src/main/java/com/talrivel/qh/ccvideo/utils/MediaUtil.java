package com.talrivel.qh.ccvideo.utils;

import com.talrivel.qh.utils.SDCardUtils;

import java.io.File;

/**
 * Files of the CC video player: the folder that downloaded subtitles go to.
 */
public class MediaUtil {

    private MediaUtil() {
    }

    /** The subtitle download folder (made if absent). */
    public static String createDownloadPath() {
        File dir = new File(SDCardUtils.getSDCardPrivatePath(), "subtitle");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
