// Stand-in for the PictureSelector v2 entry point (com.luck.picture.lib.PictureSelector), absent from the
// served PictureSelector v3: it hands picking, previewing and reading results to the served v3 picker
// (com.luck.picture.lib.basic.PictureSelector) with the app's Glide engine.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;
import com.qh.tool.glide.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** chooseMode is a v3 SelectMimeType value. */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(com.luck.picture.lib.basic.PictureSelector.create(activity)
                .openGallery(chooseMode)
                .setImageEngine(GlideEngine.createGlideEngine()));
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        com.luck.picture.lib.basic.PictureSelector.create(activity)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .startActivityPreview(position, false, new ArrayList<>(medias));
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        return com.luck.picture.lib.basic.PictureSelector.obtainSelectorList(data);
    }
}
