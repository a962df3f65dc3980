package com.talrivel.qh.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Shrinks pictures before they are uploaded or shared, and saves them as files. */
public class BitmapUtils {

    /** Largest size, in bytes, a compressed picture is brought under. */
    private static final int MAX_BYTES = 200 * 1024;
    /** Longest side, in pixels, of a picture read from a file for upload. */
    private static final int MAX_SIDE = 1280;

    private BitmapUtils() {
    }

    /** The picture as JPEG bytes, the quality lowered until it is under 200 KB. */
    public static byte[] compressImage(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * A compressed copy of the picture at {@code path}, written into the image cache; the path of
     * the copy, or the original path when the file can't be read as a picture.
     */
    public static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File target = new File(FileUtil.getImageCachePath(), "c_" + new File(path).getName());
        try (FileOutputStream fos = new FileOutputStream(target)) {
            fos.write(compressImage(bitmap));
            return target.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }

    /** Saves the picture as a PNG file at {@code path}. */
    public static void savePic(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
