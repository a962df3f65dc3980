/*
 * Holds relative H5 page paths that are appended to a base web address.
 */
package com.qh.main.api

object MainH5URLConstant {

    const val NEW_ZONE:String="newZone"

    //集卡活动
    const val COLLECT_CARD_INDEX:String="collectCardIndex"
}
