/*
 * Stand-in for the image-crop editor of PictureSelector's ucrop fork, which no registry serves:
 * it keeps the source, destination and options the app sets; the editor itself isn't there, so
 * startEdit opens nothing and the picked image stays as it was.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public class UCrop {

    final Uri source;
    final Uri destination;
    Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void startEdit(Activity activity, Fragment fragment, int requestCode) {
    }

    public static class Options {
        String outputDir;
        boolean dragSmoothToCenter;
        boolean forbidSkipMultipleCrop;
        float maxScaleMultiplier;
        int toolbarWidgetColor;
        boolean hideBottomControls;

        public void setCropOutputPathDir(String dir) {
            outputDir = dir;
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
            dragSmoothToCenter = smooth;
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
            forbidSkipMultipleCrop = forbid;
        }

        public void setMaxScaleMultiplier(float multiplier) {
            maxScaleMultiplier = multiplier;
        }

        public void setToolbarWidgetColor(int color) {
            toolbarWidgetColor = color;
        }

        public void setHideBottomControls(boolean hide) {
            hideBottomControls = hide;
        }
    }
}
