/*
 * Wraps PictureSelector and UCrop for image picking, preview and cropping. choosePic first asks
 * for camera and storage permission, then opens the gallery styled by getStyle. Its edit hook is
 * built by getCustomEditMediaEvent from sandboxPath and buildOptions, and crops land in the app's
 * external IQHIMAGE folder. Helpers turn path strings into LocalMedia, turn LocalMedia into File
 * arrays, and re-encode HEIF images as JPEG.
 */
package com.obdevik.common.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.obdevik.common.base.BaseApplication
import com.obdevik.common.helper.PermissionHelper
import com.obdevik.common.ui.imagepreview.ImagePreviewActivity
import com.obdevik.iqh_common_module.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DateUtils
import com.qh.tool.glide.GlideEngine
import com.yalantis.ucrop.UCrop

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList

/**
 * picture工具类
 */
object PictureUtils {

    /**
     * Builds a new style object on each call: the title bar, bottom bar and main selection styles
     * are filled from color and drawable resources, then attached together.
     */
    fun getStyle(context: Context): PictureSelectorStyle {
    val selectorStyle = PictureSelectorStyle()
        // 标题栏样式 TitleBarStyle
        val titleBarStyle = TitleBarStyle()
        titleBarStyle.titleBackgroundColor = ContextCompat.getColor(context, R.color.ps_color_white)
        titleBarStyle.titleDrawableRightResource = R.drawable.ic_orange_arrow_down
        titleBarStyle.titleLeftBackResource = R.mipmap.ic_picture_back
        titleBarStyle.titleTextColor = ContextCompat.getColor(context, R.color.ps_color_black)
        titleBarStyle.titleCancelTextColor =
            ContextCompat.getColor(context, R.color.ps_color_53575e)
        titleBarStyle.isDisplayTitleBarLine = true

        // 底部导航栏 BottomNavBarStyle
        val bottomNavBarStyle = BottomNavBarStyle()
        bottomNavBarStyle.bottomNarBarBackgroundColor = Color.parseColor("#EEEEEE")
        bottomNavBarStyle.bottomPreviewSelectTextColor =
            ContextCompat.getColor(context, R.color.ps_color_53575e)
        bottomNavBarStyle.bottomPreviewNormalTextColor =
            ContextCompat.getColor(context, R.color.ps_color_9b)
        bottomNavBarStyle.bottomPreviewSelectTextColor =
            ContextCompat.getColor(context, R.color.ps_color_fa632d)
        bottomNavBarStyle.isCompleteCountTips = false
        bottomNavBarStyle.bottomEditorTextColor =
            ContextCompat.getColor(context, R.color.ps_color_53575e)
        bottomNavBarStyle.bottomOriginalTextColor =
            ContextCompat.getColor(context, R.color.ps_color_53575e)

        // 选择主题 SelectMainStyle
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.statusBarColor = ContextCompat.getColor(context, R.color.ps_color_white)
        selectMainStyle.isDarkStatusBarBlack = true
        selectMainStyle.selectNormalTextColor = ContextCompat.getColor(context, R.color.ps_color_9b)
        selectMainStyle.selectTextColor = ContextCompat.getColor(context, R.color.ps_color_fa632d)
        selectMainStyle.previewSelectBackground = R.drawable.ps_checkbox_selector
        selectMainStyle.selectBackground = R.drawable.ps_checkbox_selector
        selectMainStyle.mainListBackgroundColor =
            ContextCompat.getColor(context, R.color.ps_color_white)

        // 设置所有样式
        selectorStyle.titleBarStyle = titleBarStyle
        selectorStyle.bottomBarStyle = bottomNavBarStyle
        selectorStyle.selectMainStyle = selectMainStyle
        return selectorStyle
    }

    /**
     * 查看图片
     * @param position 位置
     * @param url 图片url
     */
    fun picturePreview(context: Any, position: Int, url: List<String>) {
        // Opens the preview from BaseApplication.currentActivity() rather than from the given
        // context.
        ImagePreviewActivity.start(BaseApplication.currentActivity() as Context, position, url as MutableList<String>)
    }

    /**
     * 查看图片
     * @param position 位置
     * @param medias 本地图片
     */
    fun picturePreviewLocalMedia(context: Activity, position: Int, medias: List<LocalMedia>) {

        // Copies the medias into a fresh ArrayList, the list type passed to startActivityPreview.
        val list = ArrayList<LocalMedia>()
        list.addAll(medias)

        PictureSelector.create(context)
            .openPreview()
            .setSelectorUIStyle(getStyle(context))
            .setImageEngine(GlideEngine.createGlideEngine())
            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                // Long-press download returns false and preview deletion does nothing, so the
                // preview never changes the copied list.
                override fun onLongPressDownload(context: Context, media: LocalMedia): Boolean {
                    return false
                }

                override fun onPreviewDelete(position: Int) {}
            })
            .startActivityPreview(position, true, list)

    }

    //选择图片
    fun choosePic(
        activity: Activity,
        requestCode: Int,
        max: Int,
        selectMedias: List<LocalMedia>?
    ) {
        //权限验证放在此处
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // The selector is built inside the callback passed to PermissionHelper.openPermission, so
        // it opens only when that helper invokes it. The callback caps the selection at max, masks
        // further items once the cap is reached, preselects selectMedias and returns results to
        // activity under requestCode.
        PermissionHelper.openPermission(activity, "相机、存储", "添加更换照片", *permissions) {
            PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(getStyle(activity))
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(max)
                .isMaxSelectEnabledMask(true)
                .isOriginalControl(true)
                .setEditMediaInterceptListener(this.getCustomEditMediaEvent())
                .setSelectedData(selectMedias)
                .forResult(requestCode)
        }

    }

    /**
     * Wraps each string as a LocalMedia whose path is set to it; an empty list gives an empty
     * ArrayList.
     */
    fun getLocalMedia(list: List<String>): ArrayList<LocalMedia> {
        val previewData = ArrayList<LocalMedia>()
        if (list.isNotEmpty()) {
            for (s in list) {
                val localMedia = LocalMedia()
                localMedia.path = s
                previewData.add(localMedia)
            }
        }
        return previewData
    }

    /**
     * Creates a new listener on each call, with a freshly evaluated sandboxPath and a new set of
     * crop options.
     */
    internal fun getCustomEditMediaEvent(): OnMediaEditInterceptListener {
        return MeOnMediaEditInterceptListener(sandboxPath, buildOptions())
    }

    /**
     * Evaluated again on every access, and creates the IQHIMAGE folder if it is missing. If
     * getExternalFilesDir returns null, the null parent leaves the relative path IQHIMAGE. The
     * trailing separator lets callers append a file name.
     */
    private val sandboxPath: String
        get() {
            val externalFilesDir = BaseApplication.getAppContext().getExternalFilesDir("")
            val customFile = File(
                externalFilesDir?.absolutePath, "IQHIMAGE"
            )
            if (!customFile.exists()) {
                customFile.mkdirs()
            }
            return customFile.absolutePath + File.separator
        }

    /**
     * 配制UCrop
     */
    private fun buildOptions(): UCrop.Options {
        // Sends crop output to the sandbox folder, allows zoom up to 100x and colors toolbar
        // widgets white.
        val options = UCrop.Options()
        options.setCropOutputPathDir(sandboxPath)
        options.isCropDragSmoothToCenter(false)
        options.isForbidSkipMultipleCrop(false)
        options.setMaxScaleMultiplier(100f)
        options.setToolbarWidgetColor(
            ContextCompat.getColor(
                BaseApplication.getAppContext(),
                R.color.ps_color_white))
        return options
    }

    //获取file集合
    @Throws(IOException::class)
    fun getFileList(picturePaths: List<LocalMedia>): Array<File?> {
        // The result has one slot per input, in the same order. realPath wins over path. A missing
        // file is created empty, along with its parent folders. A slot stays null when both paths
        // are empty or creation fails. For example, an existing realPath /x/a.jpg plus a
        // path-only, missing /y/b.jpg gives [a.jpg, a new empty b.jpg]. IOException from
        // createNewFile propagates, as declared.
        val fileList = arrayOfNulls<File>(picturePaths.size)
        for (i in fileList.indices) {
            val media = picturePaths[i]
            var file: File? = null
            if (!TextUtils.isEmpty(media.realPath)) {
                file = File(media.realPath)
            } else if (!TextUtils.isEmpty(media.path)) {
                file = File(media.path)
            }
            if (file != null) {
                if (file.exists()) {
                    fileList[i] = file
                } else {
                    if ((file.parentFile!!.exists() || file.parentFile!!.mkdirs()) && file.createNewFile()) {
                        fileList[i] = file
                    }
                }
            }
        }
        return fileList
    }


    /**
     * Edit hook for the selector: starts a UCrop session for the chosen media, writes the output
     * into outputCropPath and reuses the same options instance for every edit.
     */
    private class MeOnMediaEditInterceptListener(
        private val outputCropPath: String, private val options: UCrop.Options
    ) : OnMediaEditInterceptListener {
        override fun onStartMediaEdit(
            fragment: Fragment,
            currentLocalMedia: LocalMedia,
            requestCode: Int
        ) {
            val availablePath = currentLocalMedia.availablePath
            // A content URI string is parsed as is; any other availablePath is treated as a file
            // path.
            val currentEditImageUri =
                if (PictureMimeType.isContent(availablePath)) Uri.parse(availablePath) else Uri.fromFile(
                    File(
                        availablePath
                    )
                )
            // Each crop gets a new JPEG file named by DateUtils.getCreateFileName with the CROP_
            // prefix, inside the sandbox folder.
            val dataCropSource = Uri.fromFile(File(outputCropPath, DateUtils.getCreateFileName("CROP_") + ".jpeg"))
            val uCrop = UCrop.of(currentEditImageUri, dataCropSource)
            // Mutates the shared options instance before every edit, so the bottom controls stay
            // visible.
            options.setHideBottomControls(false)
            uCrop.withOptions(options)
            // Launches from the fragment's activity with the fragment and requestCode, so the crop
            // result goes back to the selector fragment.
            uCrop.startEdit(fragment.requireActivity(), fragment, requestCode)
        }
    }

    /**
     * HEIF图片转为JPG
     */
    fun convertHeifToJpg(inputPath: String?, outputPath: String?) {
        try {
            // If the input cannot be decoded, decodeStream yields null and the method returns
            // without writing an output file. Otherwise the bitmap is written as JPEG at quality
            // 100. Both streams are closed by use, and an IOException is only printed.
            val bitmap = FileInputStream(inputPath).use { fis -> BitmapFactory.decodeStream(fis) } ?: return
            FileOutputStream(outputPath).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
