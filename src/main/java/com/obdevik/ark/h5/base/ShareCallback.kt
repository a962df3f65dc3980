/*
 * Share result listener whose click and cancel handlers both do nothing.
 */
package com.obdevik.ark.h5.base

import com.obdevik.common.bean.enumbean.ShareEnum
import com.obdevik.common.listener.ShareResultCallBack

class ShareCallback : ShareResultCallBack {
    override fun onShareClick(type: ShareEnum.SharePlatType) {

    }

    override fun onShareCancel() {
    }
}
