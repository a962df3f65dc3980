/*
 * Shows the picked feedback images in a list that keeps a trailing empty LocalMedia entry, drawn
 * as the add-picture cell. The constructor and setNewData append that entry. getItemCount hides it
 * once the list is full, and realData strips it so callers get only the chosen pictures.
 */
package com.obdevik.mine.feedback.adapter

import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.iqh_mine_module.R
import com.obdevik.mine.feedback.HelpFeedbackActivity
import com.luck.picture.lib.entity.LocalMedia
import com.qh.tool.glide.loadImage

class ChoosePicturesAdapter : BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_ark_choose_pictures) {

    init {
        // The trailing empty item is shown as the "add picture" cell
        addData(LocalMedia())
    }

    override fun getItemCount(): Int {
        // Caps the count at MAX_NUM. For example, MAX_NUM real pictures plus the placeholder give
        // super MAX_NUM + 1, so the trailing placeholder is never bound.
        return if (super.getItemCount() >= HelpFeedbackActivity.Companion.MAX_NUM) {
            HelpFeedbackActivity.Companion.MAX_NUM
        } else {
            super.getItemCount()
        }
    }

    override fun convert(helper: BaseViewHolder, item: LocalMedia?) {

        if (isAddPicture(helper.adapterPosition, item)) {
            convertAddPicture(helper, item)
            return
        }

        // Real pictures show the delete button and register it for child clicks, so the listener
        // can tell a delete tap from a tap on the item.
        var image = helper.setGone(R.id.cover_delete, true)
        .addOnClickListener(R.id.cover_delete)
        .getView<ImageView>(R.id.cover)

        var path = ""
        // Prefers the compressed file, then the cropped one, then the original path; if none is
        // set, an empty path is loaded.
        if (item != null) {
            if (!TextUtils.isEmpty(item.compressPath)) {
                path = item.compressPath
            }else if(!TextUtils.isEmpty(item.cutPath)) {
                path = item.cutPath
            }else if(!TextUtils.isEmpty(item.path)) {
                path = item.path
            }
        }
        image.loadImage(mContext, path)
    }

    override fun setNewData(data: MutableList<LocalMedia>?) {
        super.setNewData(data)
        // Appends the placeholder again, since replacing the data drops it.
        mData.add(LocalMedia())
    }

    private fun convertAddPicture(helper: BaseViewHolder, item: LocalMedia?) {
        helper.setGone(R.id.cover_delete, false)
            .setImageDrawable(R.id.cover, ContextCompat.getDrawable(mContext, R.mipmap.ic_add_choose_pic))
    }

    /**
     * Only the last visible position with an empty path counts as the add cell, so in a full list
     * the last real picture renders normally.
     */
    fun isAddPicture(position: Int, item: LocalMedia?): Boolean =
        position == itemCount - 1 && TextUtils.isEmpty(item!!.path)


    val realData: MutableList<LocalMedia>
        get() {
            val list = ArrayList<LocalMedia>()
            list.addAll(mData as MutableList<LocalMedia>)
            // Drops the last element on the assumption that it is the placeholder.
            list.removeAt(mData.size - 1)
            return list
        }
}
