/*
 * Share result listener for study reports. Platform clicks and cancellations are accepted but
 * trigger no action.
 */
package com.obdevik.ark.h5.base

import com.obdevik.common.bean.enumbean.ShareEnum
import com.obdevik.common.listener.ShareResultCallBack

/**
 * 分享到平台的回调
 */
class StudyReportShareCallback : ShareResultCallBack {
    override fun onShareClick(type: ShareEnum.SharePlatType) {
    }

    override fun onShareCancel() {
    }
}
