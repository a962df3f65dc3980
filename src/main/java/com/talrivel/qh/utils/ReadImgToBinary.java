package com.talrivel.qh.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Pictures sent as Base64 text (the image verification code).
 */
public class ReadImgToBinary {

    /** The picture in {@code base64}, or null when it is not a picture. */
    public static Bitmap base64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
