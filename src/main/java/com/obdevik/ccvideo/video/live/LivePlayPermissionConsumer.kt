/*
 * Handles the result of the storage permission request. When permission is granted, it opens the
 * share sheet for the current live course. When it is denied, it shows a short toast asking the
 * user to enable the permission. The share link is the H5 base URL followed by a course-detail
 * query that carries the activity's product id. Both share callbacks restore full screen when the
 * live room layout is in landscape.
 */
package com.obdevik.ccvideo.video.live

import com.bokecc.livemodule.live.room.LiveRoomLayout
import com.obdevik.ccvideo.R
import com.obdevik.common.bean.ShearEnum
import com.obdevik.common.listener.ShareResultCallBack
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.network.cookie.GlobalConfig

import io.reactivex.functions.Consumer

/**
 * Reaches the activity, its views and its room parameters through the click listener that created
 * it.
 */
internal class LivePlayPermissionConsumer(private val clickListener: LivePlayStorageClickListener) : Consumer<Boolean> {
    override fun accept(aBoolean: Boolean?) {
        // A null result throws here, and liveRoomParameters must also be non-null or the title
        // lookup throws.
        if (aBoolean!!) {
            // For example, a base URL ending in a slash and product id 42 give that base plus
            // courseDetail?courseId=42 as the link.
            ArouterTurn.getShareService().showShareView(
                    clickListener.activity.supportFragmentManager,
                    clickListener.activity.resources.getString(R.string.kyshare_null_text2),
                    clickListener.activity.liveRoomParameters!!.liveName,
                    StringBuilder()
                            .append(GlobalConfig.getInstance().getARK_H5_BASE_URL())
                            .append("courseDetail?courseId=")
                            .append(clickListener.activity.liveRoomParameters?.productId).toString(),
                    "",
                    ShearEnum.ShareContentTypeEnum.OTHER,
                    null,
                    "",
                    object : ShareResultCallBack {
                        // Whether a platform is picked or the sheet is cancelled, full screen is
                        // re-applied only when the live room layout exists and is landscape, so
                        // portrait playback is left as it is.
                        override fun onShareClick(type: ShearEnum.SharePlatType) {
                            if (clickListener.activity.findViewById<LiveRoomLayout>(R.id.live_room_layout) != null) {
                                if (clickListener.activity.findViewById<LiveRoomLayout>(R.id.live_room_layout)!!.isLandscape) {
                                    clickListener.activity.setFullScreen()
                                }
                            }
                        }

                        override fun onShareCancle() {
                            if (clickListener.activity.findViewById<LiveRoomLayout>(R.id.live_room_layout) != null) {
                                if (clickListener.activity.findViewById<LiveRoomLayout>(R.id.live_room_layout)!!.isLandscape) {
                                    clickListener.activity.setFullScreen()
                                }
                            }
                        }
                    })
        } else {
            ArkToastUtils.showShort("开启权限后才可使用")
        }
    }
}
