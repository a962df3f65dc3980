/*
 * Binds each picked LocalMedia to one row of a list. Every row gets a delete control that reports
 * clicks through the adapter's child-click callback. The image loads through GlideUtils from the
 * item's best available local path.
 */
package com.obdevik.find.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdevik.iqh_find_module.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.qh.tool.glide.GlideUtils;

public class QAHuifuImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {


    public QAHuifuImageAdapter() {
        super(R.layout.layout_ark_answer_add_item_zhuiwen);
    }

    /**
     * Chained holder calls set up the delete control and return the cover ImageView in a single
     * expression.
     */
    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView icon = helper
                .setGone(R.id.cover_delete, true)
                .addOnClickListener(R.id.cover_delete)
                .getView(R.id.cover);
        String media;
        // Path preference is compressed, then cropped, then original. For example, an item with no
        // compressed path but with a crop path loads the crop. A null item, or one whose three
        // paths are all empty, falls back to an empty string.
        if (item != null) {
            if (!TextUtils.isEmpty(item.getCompressPath())) {
                media = item.getCompressPath();
            } else if (!TextUtils.isEmpty(item.getCutPath())) {
                media = item.getCutPath();
            } else if (!TextUtils.isEmpty(item.getPath())) {
                media = item.getPath();
            } else {
                media = "";
            }
        } else {
            media = "";
        }
        GlideUtils.INSTANCE.loadImage(mContext,media,icon);
    }
}
