// Stand-in for the PictureSelector v2 gallery settings (com.luck.picture.lib.PictureSelectionModel): each
// setting goes to the served v3 picker. Crop and rotation are off in v3 unless an engine is set, and no
// compress engine is set, so enableCrop/rotateEnabled/compress/minimumCompressSize/synOrAsy change
// nothing: the chosen media keep their original path.
package com.luck.picture.lib;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public final class PictureSelectionModel {
    private final com.luck.picture.lib.basic.PictureSelectionModel model;

    PictureSelectionModel(com.luck.picture.lib.basic.PictureSelectionModel model) {
        this.model = model;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        model.setMaxSelectNum(maxSelectNum);
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        model.isDisplayCamera(isCamera);
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        model.setSelectedData(selected);
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean sync) {
        return this;
    }

    public void forResult(int requestCode) {
        model.forResult(requestCode);
    }
}
