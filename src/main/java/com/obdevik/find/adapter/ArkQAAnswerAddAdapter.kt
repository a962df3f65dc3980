/*
 * Shows picked images as a grid that ends in one placeholder item acting as the add-image tile.
 * The constructor and setNewData each append an empty LocalMedia, so the placeholder follows the
 * real images. convert draws that entry with convertAddPicture and draws real items with a delete
 * button and the best available path. getItemCount caps the display at six, and realData drops the
 * trailing entry so callers get only the selected images.
 */
package com.obdevik.find.adapter

import android.text.TextUtils
import android.util.Log
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.iqh_find_module.R
import com.luck.picture.lib.entity.LocalMedia
import com.qh.tool.glide.GlideUtils

import java.io.File

/**
 * Description : 添加提问图片适配器
 */

class ArkQAAnswerAddAdapter : BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    constructor() : super(R.layout.layout_ark_answer_add_item) {
        addData(LocalMedia())
    }

    override fun getItemCount(): Int {
        // Caps the display at six items. With six real images plus the placeholder (seven
        // entries), only the six images show and the add tile is hidden.
        return if (super.getItemCount() < 6) super.getItemCount() else 6
    }

    override fun convert(helper: BaseViewHolder, item: LocalMedia) {
        if (isAddPicture(helper.adapterPosition, item)) {
            convertAddPicture(helper, item)
        } else {
            helper.setGone(R.id.cover_delete, true).addOnClickListener(R.id.cover_delete)
            var measure = helper.getView<ImageView>(R.id.cover)
            // Prefers the compressed file, then the cropped one, then the original path, and falls
            // back to an empty string if none is set.
            var path = when {
                !TextUtils.isEmpty(item.compressPath) -> {
                    Log.e("ssss","===imgesize=======" + File(item.compressPath).length() / 1000)
                    item.compressPath
                }
                !TextUtils.isEmpty(item.cutPath) -> item.cutPath
                !TextUtils.isEmpty(item.path) -> item.path
                else -> ""
            }
            GlideUtils.loadImage(mContext, path, measure)
        }
    }

    override fun setNewData(data: MutableList<LocalMedia>?) {
        super.setNewData(data)
        // Re-appends the placeholder after the data is replaced, because the incoming list does
        // not contain it.
        mData.add(LocalMedia())
    }

    /**
     * 添加图片
     */
    private fun convertAddPicture(helper: BaseViewHolder, item: LocalMedia) {
        helper.setGone(R.id.cover_delete, false)
                .setImageDrawable(
                        R.id.cover,
                        ContextCompat.getDrawable(mContext, R.mipmap.ic_qa_upload_pic)
                )
    }

    /**
     * 是否为添加图片标识
     */
    fun isAddPicture(position: Int, item: LocalMedia): Boolean {
        // Only the last displayed position with an empty path counts as the add tile. A real image
        // at position 5 under the six-item cap is therefore still drawn as an image.
        return position == itemCount - 1 && TextUtils.isEmpty(item.path)
    }

    /**
     * 获取真实数据
     */
    val realData: List<LocalMedia> get() {
        // Works on a copy of mData and removes its last entry, the placeholder, so the adapter's
        // own list stays unchanged.
        val list = mData.toMutableList()
        list.removeAt(list.size - 1)
        return list;
    }
}
