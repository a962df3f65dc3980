/*
 * Binds each UploadImageLoad to a row showing the image decoded from its path and a progress view
 * set to its progress. The dialog updates progress on these items in place, then redraws the
 * affected row.
 */
package com.obdevik.common.ui.adapter

import android.graphics.BitmapFactory
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.iqh_common_module.R
import com.ixnotix.commonui.utils.SingleColorProgressView

class ArkTkUploadImageLoadListAdapter : BaseQuickAdapter<ArkTkUploadImageLoadListAdapter.UploadImageLoad, BaseViewHolder>(R.layout.item_upload_image_load) {

    override fun convert(helper: BaseViewHolder?, item: UploadImageLoad?) {
        item?.run {
            val uploadPath = helper?.getView<AppCompatImageView>(R.id.iv_upload_image_load_path)
            val progress = helper?.getView<SingleColorProgressView>(R.id.progress_upload_image_load)
            // The file is decoded again on every bind, so each progress refresh decodes it once
            // more; if decodeFile returns null, the image is cleared.
            uploadPath?.setImageBitmap(BitmapFactory.decodeFile(item.path))
            progress?.setProgress(item.progress)
        }
    }

    data class UploadImageLoad(var path: String = "", var progress: Int = 0)
}
