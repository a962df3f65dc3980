package com.talrivel.qh.utils;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

/** Blurred backgrounds for the gift dialogs, made from a screenshot. */
public class BlurringViewUtils {
    /**
     * Shrinks the picture to quality (0..1) of its size with filtering; shown stretched over the
     * screen it reads as a blur of it.
     */
    public static SoftReference<Bitmap> compressBitmap(SoftReference<Bitmap> source, float quality) {
        Bitmap bitmap = source.get();
        if (bitmap == null) {
            return null;
        }
        int width = Math.max(1, (int) (bitmap.getWidth() * quality));
        int height = Math.max(1, (int) (bitmap.getHeight() * quality));
        return new SoftReference<>(Bitmap.createScaledBitmap(bitmap, width, height, true));
    }
}
