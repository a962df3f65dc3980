/*
 * Shows a PDF whose title and location come from intent extras, reading it as a local file path or
 * a remote URL depending on the isDownLoad extra. For local files it also puts a share action in
 * the title bar, which sends the file to other apps through a chooser as an application/pdf
 * stream.
 */
package com.obdevik.ark.view.impl.pdf

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.content.FileProvider
import android.view.View
import android.widget.Toast
import com.obdevik.ark.R
import com.obdevik.common.base.view.BaseActivity
import kotlinx.android.synthetic.main.activity_pdf.*
import java.io.File

class PdfActivity : BaseActivity() {
    override fun getContentViewResId(): Int {
        return R.layout.activity_pdf
    }

    /**
     * True means the "url" extra holds a local file path rather than a web address; read once in
     * onCreate, defaulting to false.
     */
    var isDownLoad: Boolean = false

    private var mPdfUrl: String? = null
    private var mPdfTitle: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mPdfTitle = intent.getStringExtra("title")
        mPdfUrl = intent.getStringExtra("url")

        isDownLoad = intent.getBooleanExtra("isDownLoad", false)

        // The viewer's own operate buttons are hidden before either source is loaded.
        pdfView.hiddenOperateButton()
        if (isDownLoad) {
            // The path is wrapped without checking that it exists; only shareFile checks
            // existence.
            val file = File(mPdfUrl)

            title_bar.rightTextView.visibility = View.VISIBLE
            title_bar.rightTextView.text = "分享"
            title_bar.rightTextView.setOnClickListener { shareFile(this, mPdfUrl!!) }
            pdfView.setupDataFile(mPdfTitle!!, file)
        } else {
            pdfView.setupData(mPdfTitle!!, mPdfUrl!!)
        }
        title_bar.setOnTitleBarClickListener(this)
        title_bar.titleView.text = mPdfTitle
    }

    /**
     * Returns early with a toast when the path is missing, so no chooser opens for a file that
     * isn't there.
     */
    fun shareFile(context: Context, fileName: String) {
        val file = File(fileName)
        if (!file.exists()) {
            Toast.makeText(context, "分享文件不存在", Toast.LENGTH_SHORT).show()
            return
        }
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND

        //设置分享文件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val contentUri = FileProvider.getUriForFile(context, "com.talrivel.qh.fileprovider", file)
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        }

        shareIntent.type = "application/pdf"
        // Assigning flags replaces every flag set so far, including the read grant added in the N
        // branch, which is why the grant is added again on the next line.
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(shareIntent, "分享文件"))
    }
}
