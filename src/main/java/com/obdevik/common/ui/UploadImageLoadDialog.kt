/*
 * Shows a centered, full-width dialog listing images being uploaded, each row with its own
 * progress bar. The constructor fills the list once from the given items. Later, updateData finds
 * a row by its file path and sets that row's progress, so callers must pass the same path strings
 * they supplied at construction.
 */
package com.obdevik.common.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.common.ui.adapter.ArkTkUploadImageLoadListAdapter
import com.obdevik.iqh_common_module.R

class UploadImageLoadDialog(mContext: Context,
                            dataList: MutableList<ArkTkUploadImageLoadListAdapter.UploadImageLoad>) :
    Dialog(mContext, R.style.BottomEnterDialogStyle) {

    var mContext: Context = mContext
    var uploadImageLoad: RecyclerView? = null
    var mArkTkUploadImageLoadListAdapter: ArkTkUploadImageLoadListAdapter? = null

    init {
        setContentView(R.layout.dialog_upload_image_load)
        val window: Window? = window
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        this.window!!.decorView.setPadding(0,0,0,0)
        this.window!!.attributes = lp

        uploadImageLoad = findViewById(R.id.rcv_dialog_upload_image_load)
        uploadImageLoad?.layoutManager = LinearLayoutManager(mContext)
        mArkTkUploadImageLoadListAdapter = ArkTkUploadImageLoadListAdapter()
        uploadImageLoad?.adapter = mArkTkUploadImageLoadListAdapter
        mArkTkUploadImageLoadListAdapter?.setNewData(dataList)
    }

    /**
     * Scans every row and keeps the last index whose path matches, so when paths repeat only the
     * later row changes, and an unknown path does nothing. For example, paths [a, b, a] with path
     * a give position 2.
     */
    fun updateData(path:String, progress: Int) {
        var position = -1
        mArkTkUploadImageLoadListAdapter?.data?.forEachIndexed { index, uploadImageLoad ->
            if(uploadImageLoad.path == path) {
                position = index
            }
        }
        if(position != -1) {
            // Posting queues the item update and notifyItemChanged to run on the view's UI thread
            // after this call returns.
            uploadImageLoad?.post {
                val uploadImageLoad =
                    mArkTkUploadImageLoadListAdapter?.data?.get(position)
                uploadImageLoad?.progress = progress
                mArkTkUploadImageLoadListAdapter?.notifyItemChanged(position)
            }
        }
    }

}
