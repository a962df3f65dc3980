package com.obdevik.livemodule.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Image chat messages carry their picture as "[img_URL]".
 */
public class ChatImageUtils {

    private static final Pattern IMAGE = Pattern.compile("\\[img_(.+?)\\]");

    /** The picture's address in an image message, or the text itself when it holds none. */
    public static String getImgUrlFromChatMessage(String content) {
        if (content == null) {
            return "";
        }
        Matcher matcher = IMAGE.matcher(content);
        return matcher.find() ? matcher.group(1) : content;
    }

    public static boolean isGifImgUrl(String url) {
        return url != null && url.toLowerCase().split("\\?")[0].endsWith(".gif");
    }
}
