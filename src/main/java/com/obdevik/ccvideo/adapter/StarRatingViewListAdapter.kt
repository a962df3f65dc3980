/*
 * Draws a row of stars, one image per StarRatingView, choosing the grey, yellow or empty picture
 * from each item's starRatingState.
 */
package com.obdevik.ccvideo.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ccvideo.R

class StarRatingViewListAdapter :
    BaseQuickAdapter<StarRatingView, BaseViewHolder>(R.layout.item_star_rating_view) {
    override fun convert(helper: BaseViewHolder?, item: StarRatingView?) {
        helper?.apply {
            // Any other state, including STAR_RATING_EMPTY and a null item, falls through to the
            // empty-star image.
            when (item?.starRatingState) {
                StarRatingView.STAR_RATING_GREY -> {
                    setImageResource(R.id.img_star_rating_view, R.mipmap.ic_star_rating_grey)
                }

                StarRatingView.STAR_RATING_SELECT -> {
                    setImageResource(R.id.img_star_rating_view, R.mipmap.ic_star_rating_select)
                }

                else -> {
                    setImageResource(R.id.img_star_rating_view, R.mipmap.ic_star_rating_empty)
                }
            }
        }
    }
}
