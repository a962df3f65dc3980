/*
 * Shows a PDF, taken from either a remote URL or a local file path passed in the launching Intent,
 * and sets up the title bar's right button for sharing. A remote document is shared through the
 * share service's dialog after the storage permission prompt. A local file is sent with an
 * ACTION_SEND chooser. Whether the share button shows is decided last, after that branch.
 */
package com.obdevik.pdf

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import com.obdevik.ccvideo.BR
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.databinding.ActivityArkPdfBinding
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.enumbean.ShareEnum
import com.obdevik.common.helper.PermissionHelper
import com.obdevik.common.iservice.ShareServiceARouter
import com.obdevik.common.listener.ShareResultCallBack
import com.obdevik.common.utils.ext.clickWithTrigger
import java.io.File

class ArkPdfActivity : BaseMvvmDataBindingActivity<ActivityArkPdfBinding, ArkPdfModel>() {
    /**
     *  章节id字段
     */
    private var mChapterId: String? = null
    /**
     *  pdf url地址
     */
    private var mPdfUrl: String? = null
    /**
     *  pdf 资料的名称
     */
    private var mPdfTitle: String? = null
    /**
     * When true, mPdfUrl holds a local file path rather than a URL.
     */
    private var isLocal = false
    private var isHideShare = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mPdfTitle and mPdfUrl must be present in the Intent, because both branches below use
        // them with !! and would throw NullPointerException if they were null.
        mPdfTitle = intent.getStringExtra("extra_ark_pdf_title")
        mPdfUrl = intent.getStringExtra("extra_ark_pdf_url")
        mChapterId = intent.getStringExtra("catalog_chapter_id")
        isLocal = intent.getBooleanExtra("extra_ark_pdf_is_local", false)
        isHideShare = intent.getBooleanExtra("extra_ark_pdf_is_hide_share", false)


        //title
        mBinding.titleBarArkPdf.rightTextView.text = "分享"
        mBinding.titleBarArkPdf.titleView.text = mPdfTitle

        mBinding.btnArkPdfDownloading.clickWithTrigger {
        }

        // Either branch leaves the right text view visible and sets its click action to match the
        // source.
        if (isLocal) {
            shareLocalFile(mPdfUrl!!)
        } else {
            mBinding.titleBarArkPdf.rightTextView.visibility = View.VISIBLE
            mBinding.titleBarArkPdf.rightTextView.setOnClickListener {
                shareUrl(mPdfUrl!!, mPdfTitle)
            }
            mBinding.pdfView.setupData(mPdfTitle!!, mPdfUrl!!)
        }

        // Passing this means the activity, or its base class, implements the title bar's click
        // listener.
        mBinding.titleBarArkPdf.setOnTitleBarClickListener(this)
        // This runs after both branches have made the button visible, so the hide-share extra
        // overrides them.
        if (isHideShare) {
            mBinding.titleBarArkPdf.rightTextView.visibility = View.GONE
        } else {
            mBinding.titleBarArkPdf.rightTextView.visibility = View.VISIBLE
        }
    }

    override fun enableToolbar(): Boolean {
        return false
    }

    override fun initViewObservable() {

    }

    override fun initData() {

    }

    /**
     * These three overrides tell the base class which view model class, layout and binding
     * variable to use.
     */
    override fun onBindViewModel(): Class<ArkPdfModel> {
        return ArkPdfModel::class.java
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_ark_pdf
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    private fun shareUrl(downloadUrl: String, title: String?) {
        val storageAndReadPermissionArray = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // The share dialog is opened from the callback that is handed to PermissionHelper along
        // with the storage permission and its prompt texts.
        PermissionHelper.openPermission(this, "存储", "分享当前资料", *storageAndReadPermissionArray) {

            // Shares the title, or an empty string when it is null, together with the URL, as type
            // OTHER. Both result callbacks do nothing.
            ShareServiceARouter.service.showShareView(
                supportFragmentManager,
                "",
                title.orEmpty(), downloadUrl, "", ShareEnum.ShareContentTypeEnum.OTHER, null, "", object : ShareResultCallBack {
                    override fun onShareCancel() {

                    }

                    override fun onShareClick(type: ShareEnum.SharePlatType) {

                    }

                })

        }
    }

    /**
     * Loads the file into the PDF view and wires the share button. mPdfTitle must already be
     * non-null.
     */
    fun shareLocalFile(localFilePath: String) {
        mBinding.pdfView.setupDataFile(mPdfTitle!!, localFilePath)
        mBinding.titleBarArkPdf.rightTextView.visibility = View.VISIBLE
        mBinding.titleBarArkPdf.rightTextView.setOnClickListener {
            // Existence is checked on each click rather than at load, so a file deleted in the
            // meantime shows a toast instead.
            val file = File(localFilePath)
            if (file.exists()) {
                val shareIntent = Intent(Intent.ACTION_SEND)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val contentUri: Uri = FileProvider.getUriForFile(this, "com.talrivel.qh.fileprovider", file)
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } else {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                }
                shareIntent.type = "application/pdf"
                // Assigning flags replaces every flag set so far, including the read grant from
                // 238, so the next line adds it back.
                shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(shareIntent, "分享文件"))
            } else {
                Toast.makeText(this, "分享文件不存在", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
