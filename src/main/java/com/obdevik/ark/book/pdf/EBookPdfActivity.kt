/*
 * Displays a PDF whose title and URL arrive as intent extras. onCreate passes both to the pdf view
 * and wires the title bar's right-hand text to open the URL in a browser. shareLocalFile later
 * points the pdf view at a local file and rebinds that same text to share the file as
 * application/pdf. The layout, view model and binding variable are supplied to the base class
 * through the onBind overrides.
 */
package com.obdevik.ark.book.pdf

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import com.obdevik.ark.R
import com.obdevik.ark.databinding.ActivityBookPdfBinding
import com.obdevik.ccvideo.BR
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.enumbean.ShareEnum
import com.obdevik.common.helper.PermissionHelper
import com.obdevik.common.iservice.ShareServiceARouter
import com.obdevik.common.listener.ShareResultCallBack
import com.obdevik.pdf.ArkPdfModel
import java.io.File

class EBookPdfActivity : BaseMvvmDataBindingActivity<ActivityBookPdfBinding, ArkPdfModel>() {

    /**
     * Both fields are read from the intent in onCreate, and the later methods assume they are set.
     */
    private var mPdfTitle: String? = null
    private var mPdfUrl: String? = null
    override fun onBindLayout(): Int {
        return R.layout.activity_book_pdf
    }

    override fun onBindViewModel(): Class<ArkPdfModel> {
        return ArkPdfModel::class.java
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun enableToolbar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both extras must be present, because the !! uses below throw if either is missing.
        mPdfTitle = intent.getStringExtra("extra_ark_pdf_title")
        mPdfUrl = intent.getStringExtra("extra_ark_pdf_url")

        mBinding.titleBarArkPdf.rightTextView.text="下载"

        mBinding.titleBarArkPdf.titleView.text = mPdfTitle
        mBinding.titleBarArkPdf.rightTextView.visibility = View.VISIBLE
        // shareLocalFile replaces this listener, so the text opens the browser only until a local
        // file is set.
        mBinding.titleBarArkPdf.rightTextView.setOnClickListener {

            ArkPdfModel.openUrlInBrowser(this, mPdfUrl!!)
        }
        mBinding.pdfView.setupData(mPdfTitle!!,mPdfUrl!!)

        mBinding.titleBarArkPdf.setOnTitleBarClickListener(this)
    }

    override fun initData() {
    }

    override fun initViewObservable() {

    }

    /**
     * Asks for storage permission, then opens the share panel with the title and URL. The callback
     * ignores both the click and the cancel events.
     */
    private fun shareUrl(mPdfUrl: String, mPdfTitle: String) {

        PermissionHelper.openPermission(this, "存储", "分享当前资料", *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {

            ShareServiceARouter.service.showShareView(
                    this.supportFragmentManager,
                    "",
                    mPdfTitle,
                    mPdfUrl,
                    "",
                    ShareEnum.ShareContentTypeEnum.OTHER,
                    null,
                    "",
                    object : ShareResultCallBack {
                        override fun onShareClick(type: ShareEnum.SharePlatType) {
                        }
                        override fun onShareCancel() {
                        }
                    }
            )
        }

    }

    /**
     * Sends the URL as plain text through a chooser. The new-task flag lets the call start from a
     * context that is not an activity.
     */
    fun shareFileLink(context: Context, url: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, url)  // 将链接添加到 Intent 中
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(Intent.createChooser(shareIntent, "分享文件链接"))
    }


    /**
     * Switches the pdf view to the local file and rebinds the right-hand text. mPdfTitle must
     * already be set from onCreate.
     */
    fun shareLocalFile(localFilePath:String){
        mBinding.pdfView.setupDataFile(mPdfTitle!!,localFilePath)
        mBinding.titleBarArkPdf.rightTextView.visibility = View.VISIBLE
        mBinding.titleBarArkPdf.rightTextView.setOnClickListener {
            val file = File(localFilePath)
            // Existence is checked at click time, not when the listener is bound, so a file
            // removed in between shows a toast instead.
            if (file.exists()) {
                val shareIntent = Intent(Intent.ACTION_SEND)
                // From Android N, file URIs cannot be passed to other apps, so a FileProvider
                // content URI with a read grant is used; older versions use the plain file URI.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    val contentUri = FileProvider.getUriForFile(this, "com.talrivel.qh.fileprovider", file)
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)  // 赋予临时访问权限
                } else {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                }
                shareIntent.type = "application/pdf"  // 设置文件类型
                // Assigning flags overwrites every flag added above, so the read grant is added
                // again on the next line.
                shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK  // 添加此标志以在新的任务栈中打开
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)  // 赋予临时访问权限
                startActivity(Intent.createChooser(shareIntent, "分享文件"))
            }else{
                Toast.makeText(this,"分享文件不存在",Toast.LENGTH_SHORT).show()
            }

        }
    }
}
