/*
 * Opens the PictureSelector gallery limited to images, draws thumbnails with a Glide engine and
 * caps the selection at maxNum. One lazily created instance is shared by every caller of
 * getInstance.
 */
package com.obdevik.common.utils

import android.app.Activity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.qh.tool.glide.GlideEngine

/**
 * 从相册选图，结果回到 activity 的 onActivityResult(requestCode)
 */
class ChoosePicUtils private constructor() {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still get one instance.
         */
        private val choosePicUtils by lazy { ChoosePicUtils() }

        @JvmStatic
        fun getInstance(): ChoosePicUtils = choosePicUtils
    }

    fun choosePic(activity: Activity, requestCode: Int, maxNum: Int) {
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(maxNum)
            .forResult(requestCode)
    }
}
