/*
 * Shows an image from a URL full-screen in a dialog that closes on a tap or on the close button,
 * and offers to save the shown picture to shared storage after a long press. The long press opens
 * a TwoButtonDialog and its confirm callback calls saveImageToGallery with the PhotoView. On API
 * 29 and up the bitmap is streamed as JPEG into a new MediaStore entry. Below that, the save runs
 * inside the callback given to PermissionHelper, which writes a file into the public Pictures
 * directory and then asks the media scanner to index it.
 */
package com.obdevik.common.ui

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast

import com.obdevik.common.helper.PermissionHelper
import com.obdevik.iqh_common_module.R
import com.ixnotix.commonui.dialog.TwoButtonDialog
import com.luck.picture.lib.photoview.PhotoView
import com.qh.tool.glide.loadImage

import java.io.File
import java.io.FileOutputStream

/**
 *      desc      : IQH图片详情dialog
 */
class TkImageDetailDialog(var mContext: Context, mImageUrl: String = "") :
    Dialog(mContext, R.style.BaseDialogStyle) {
    init {
        setContentView(R.layout.dialog_tk_image_details)
        setCanceledOnTouchOutside(true)
        /**参数设置*/
        val window: Window? = window
        // window!! throws if the dialog has no window; lp is edited here and written back at the
        // end of init so the centred gravity is applied.
        val lp: WindowManager.LayoutParams = window!!.attributes
         lp.gravity = Gravity.CENTER
        //不写的话，宽高都为 wrap_content
         window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // FLAG_FULLSCREEN together with the decor system UI flags hides the status and navigation
        // bars, and IMMERSIVE_STICKY lets the bars reappear only briefly on a swipe.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        // Clearing the decor padding lets the MATCH_PARENT content reach every screen edge.
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = lp

        var photoView: PhotoView = findViewById(R.id.photo_view)
        // The placeholder is shown until the URL has loaded, and it is also what a save would read
        // if the load has not finished.
        photoView.loadImage(mContext, mImageUrl, R.mipmap.iqh_placeholder_200x200)
        photoView.setOnViewTapListener { view, x, y -> dismiss() }
        var imgViewClose: ImageView = findViewById(R.id.image_photo_view_close)

        imgViewClose.setOnClickListener {
            dismiss()
        }

        // Returning true at the end consumes the long press, so it does not also count as a tap
        // that would close the dialog.
        photoView.setOnLongClickListener {
            var twoButtonDialog = TwoButtonDialog(mContext)
            twoButtonDialog.setContent("是否保存此图片？")
            twoButtonDialog.setNegativeBtnText("取消")
            twoButtonDialog.setPositiveBtnText("确定")
            twoButtonDialog?.show()
            twoButtonDialog?.setOnClickListener(object : TwoButtonDialog.OnClickListener {
                override fun onCancel() {
                    twoButtonDialog?.dismiss()
                }

                override fun onConfirm() {
                    twoButtonDialog?.dismiss()
                    // Saves whatever drawable the view holds now rather than fetching the URL
                    // again.
                    saveImageToGallery(photoView)
                }
            })
            true
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    fun saveImageToGallery(imageView: ImageView) {
        val context = imageView.context
        // Only a BitmapDrawable can be saved; any other drawable shows the failure toast and
        // returns early.
        val bitmap = (imageView.drawable as? BitmapDrawable)?.bitmap ?: run {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show()
            return
        }
        // The name comes from the current time in milliseconds, so two saves in the same
        // millisecond would produce the same name.
        val fileName = "${System.currentTimeMillis()}.jpg"
        val resolver = context.contentResolver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 (API level 29) 及以上使用 MediaStore API
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                // The entry is stored under a MyApp subfolder of Pictures.
                put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/MyApp")
            }
            val uri: Uri? = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            uri?.let {
                // If openOutputStream returns null, the let block yields null and the elvis branch
                // shows the failure toast, the same as when insert returns a null Uri.
                resolver.openOutputStream(it)?.use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    Toast.makeText(context, "图片已保存", Toast.LENGTH_SHORT).show()
                }
            } ?: run {
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show()
            }
        } else {
            // The cast requires the dialog to be built with an Activity context on these API
            // levels, otherwise it throws ClassCastException.
            PermissionHelper.openPermission(mContext as Activity, "存储", "保存图片", *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Android 9 (API level 28) 及以下直接操作文件系统
                saveImageForOldVersions(context, bitmap, fileName)
            }
        }
    }

    private fun saveImageForOldVersions(context: Context, bitmap: Bitmap, fileName: String) {
        val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val file = File(picturesDir, fileName)
        try {
            FileOutputStream(file).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.flush()
            }
            // Scanning registers the new file so gallery apps can list it; no completion callback
            // is used.
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
            Toast.makeText(context, "图片已保存到 ${file.absolutePath}", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show()
        }
    }
}
