/*
 * Holds the display state of one star, empty unless set otherwise, which StarRatingViewListAdapter
 * reads to choose the image.
 */
package com.obdevik.ccvideo.adapter

data class StarRatingView(
    var starRatingState: Int = STAR_RATING_EMPTY
) {
    companion object {
        /**
         * 空星
         */
        val STAR_RATING_EMPTY = 0

        /**
         * 灰星
         */
        val STAR_RATING_GREY = 1

        /**
         * 黄星
         */
        val STAR_RATING_SELECT = 2
    }
}
