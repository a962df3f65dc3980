/*
 * Shows chosen LocalMedia pictures in a list, followed by one empty LocalMedia that is drawn as
 * the add-picture cell. init and setNewData append that placeholder, and getRealData drops it, so
 * callers see only real picks. Clicks on the delete icon go to the item-child click listener.
 */
package com.obdevik.ark.view.impl.feedback

import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.common.utils.glide.ImageLoadUtil
import com.luck.picture.lib.entity.LocalMedia

class ChoosePicturesAdapter : BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_ark_choose_pictures) {

    init {
        // Trailing empty item serves as the "add picture" button
        addData(LocalMedia())
    }

    override fun getItemCount(): Int {
        // Caps the count at MAX_NUM. With MAX_NUM real pictures the list holds MAX_NUM + 1 items,
        // so the last one, the placeholder, is not shown.
        return if (super.getItemCount() >= HelpFeedbackActivity.MAX_NUM) HelpFeedbackActivity.MAX_NUM else super.getItemCount()
    }

    override fun convert(helper: BaseViewHolder, item: LocalMedia?) {
        if (isAddPicture(helper.adapterPosition, item)) {
            convertAddPicture(helper, item)
        } else {
            val view = helper
                    .setGone(R.id.cover_delete, true)
                    .addOnClickListener(R.id.cover_delete)
                    .getView<ImageView>(R.id.cover)
            val path: String
            if (item != null) {
                // Prefers the compressed path, then the cropped one, then the original. Falls back
                // to an empty string if all three are empty.
                path = if (!TextUtils.isEmpty(item.compressPath)) item.compressPath
                else if (!TextUtils.isEmpty(item.cutPath)) item.cutPath
                else if (!TextUtils.isEmpty(item.path)) item.path
                else ""
            } else path = ""
            ImageLoadUtil.getInstance().load(view,path)
        }
    }

    override fun setNewData(data: MutableList<LocalMedia>?) {
        super.setNewData(data)
        // Re-adds the placeholder so the add cell is still there after the data is replaced.
        mData.add(LocalMedia())
    }

    private fun convertAddPicture(helper: BaseViewHolder, item: LocalMedia?) {
        helper
                .setGone(R.id.cover_delete, false)
                .setImageDrawable(R.id.cover, ContextCompat.getDrawable(mContext, R.mipmap.icon_add_choose_pic))
    }

    fun isAddPicture(position: Int, item: LocalMedia?): Boolean {
        // Only the last visible position whose item has an empty path counts as the add cell.
        return position == itemCount - 1 && TextUtils.isEmpty(item!!.path)
    }

    /** Returns the chosen pictures without the trailing placeholder item. */
    fun getRealData(): List<LocalMedia> {
        val mutableList = ArrayList<LocalMedia>()
        mutableList.addAll(mData)
        // Relies on the placeholder being the last entry, as init and setNewData arrange.
        mutableList.removeAt(mData.size - 1)
        return mutableList
    }
}
