package com.obdevik.pdf

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel

/**
 * View model of the lecture PDF screens (ArkPdfActivity, PdfActivity, PdfManagerActivity,
 * EBookPdfActivity), bound to their layouts' viewModel variable.
 */
class ArkPdfModel : BaseViewModel() {

    companion object {
        /**
         * Opens [url] in the system browser, which downloads the file.
         */
        fun openUrlInBrowser(context: Context, url: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
