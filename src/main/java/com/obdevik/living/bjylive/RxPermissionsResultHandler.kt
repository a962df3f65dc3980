/*
 * Acts on a granted or denied permission result for sharing. When it is granted, it builds a
 * course-detail link from the H5 base URL and the room's productId, then opens the share panel
 * titled with a string resource and the room's live name. When it is denied, it shows a toast
 * asking the user to enable the permission. A share click or a cancel each restores full screen if
 * the room layout is landscape.
 */
package com.obdevik.living.bjylive

import com.obdevik.common.bean.enumbean.ShareEnum
import com.obdevik.common.iservice.ShareServiceARouter
import com.obdevik.common.listener.ShareResultCallBack
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.network.cookie.GlobalConfig
import kotlin.jvm.internal.Lambda

internal class RxPermissionsResultHandler constructor(private val activity: LivePlayBJYActivity) : Lambda<Unit>(1), Function1<Boolean?, Unit> {
    override fun invoke(granted: Boolean?): Unit {
        // A null result throws here because of the !!.
        if (granted!!) {
            val link: String = "${GlobalConfig.getInstance().getARK_H5_BASE_URL()}courseDetail?courseId=${activity.liveRoomParameters?.productId}"
            val title: String = activity.resources.getString(com.obdevik.ccvideo.R.string.kyshare_null_text2)
            // liveRoomParameters must be non-null at this point, because liveName is read through
            // !!.
            ShareServiceARouter.getService().showShareView(activity.supportFragmentManager, title, activity.liveRoomParameters!!.liveName, link, "", ShareEnum.ShareContentTypeEnum.OTHER, null, "", object : ShareResultCallBack{
                // 横屏时分享结束后恢复全屏
                override fun onShareClick(type: ShareEnum.SharePlatType) {
                    if (activity.mBinding.liveRoomLayoutBjy != null && activity.mBinding.liveRoomLayoutBjy!!.isLandscape()) activity.setFullScreen()
                }

                override fun onShareCancel() {
                    if (activity.mBinding.liveRoomLayoutBjy != null && activity.mBinding.liveRoomLayoutBjy!!.isLandscape()) activity.setFullScreen()
                }

            })
        } else ArkToastUtils.showToast("开启权限后才可使用")
    }
}
