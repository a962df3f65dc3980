package com.obdevik.common.ui.imagepreview

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.obdevik.common.helper.AddGroupHelper
import com.obdevik.common.helper.PermissionHelper
import com.ixnotix.commonui.dialog.TwoButtonDialog

class ImagePreviewActivity : BaseComposeActivity<ImagePreviewViewModel>() {
    companion object {
        fun start(context: Context, url: String) {
            // A single image always opens at index 0.
            start(context, 0, mutableListOf<String>().apply { add(url) })
        }

        fun start(context: Context, position: Int, urls: List<String>) {
            val intent = Intent(context, ImagePreviewActivity::class.java)
            // putStringArrayListExtra accepts only an ArrayList, so any List is copied into one
            // here.
            intent.putStringArrayListExtra("urls", ArrayList(urls))
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }

    private var urls = listOf<String>()
    private var position = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty list, and the position defaults to 0.
        urls = intent.getStringArrayListExtra("urls") ?: listOf()
        position = intent.getIntExtra("position", 0)
        // Dark style with a transparent colour lets the image draw behind the system bars and
        // keeps their icons light.
        enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT))
    }

    @Composable
    override fun pageContent() {
        ImagePreviewPage(urls, position, onBack = { finish() }) {
            onLongClick(it)
        }
    }

    fun onLongClick(imageUrl: String) {
        val dialog = TwoButtonDialog(this)
        dialog.setContent("真的要保存图片吗？")
        dialog.setNegativeBtnText("取消")
        dialog.setPositiveBtnText("保存")
        dialog.setOnClickListener(object : TwoButtonDialog.OnClickListener {
            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onConfirm() {
                // The save runs only from the grant callback, so the image is written after
                // WRITE_EXTERNAL_STORAGE is granted.
                PermissionHelper.openPermission(
                    this@ImagePreviewActivity,
                    "存储",
                    "保存图片",
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) {
                    AddGroupHelper.savePic(this@ImagePreviewActivity, imageUrl)
                }
            }
        })
        // Reports the dialog to GrowingIO autotrack before it is shown.
        WindowShowInjector.dialogShow(dialog)
        dialog.show()
    }


    override fun initData() {
    }

    override fun initViewObservable() {
    }


    override fun onBindViewModel(): Class<ImagePreviewViewModel> {
        return ImagePreviewViewModel::class.java
    }

}
