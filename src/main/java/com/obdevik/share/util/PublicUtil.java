/*
 * Saves the bitmap shown in an ImageView as a JPEG into the device's shared image collection
 * through MediaStore, then broadcasts a new-picture intent for the inserted row.
 */
package com.obdevik.share.util;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.IOException;
import java.io.OutputStream;

public class PublicUtil {



    /**
     * Returns false when the view has no drawable, when MediaStore refuses the insert, or when an
     * IOException occurs while writing. The drawable must be a BitmapDrawable for the cast below
     * to succeed.
     */
    public static boolean SaveJpg(ImageView imageView) {
        try {
            Drawable drawable = imageView.getDrawable();
            if (drawable == null) {
                return false;
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = imageView.getContext().getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if(uri==null){
                return false;
            }
            OutputStream outstream = imageView.getContext().getContentResolver().openOutputStream(uri);
            try {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                // Quality 100 is the highest JPEG quality Bitmap.compress accepts.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                outstream.flush();
            } finally {
                outstream.close();
            }
            imageView.getContext().sendBroadcast(new Intent("com.android.camera.NEW_PICTURE", uri));
        } catch (IOException e) {
            return false;
        }
        return true;
    }


}
