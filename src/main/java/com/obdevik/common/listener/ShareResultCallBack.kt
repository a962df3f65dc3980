/*
 * Callback for a share action: either cancelled, or clicked with a chosen platform type.
 */
package com.obdevik.common.listener

import com.obdevik.common.bean.enumbean.ShareEnum

interface ShareResultCallBack {
    /**
     * 取消分享
     *
     */
    fun onShareCancel()

    /**
     * 分享点击
     *
     * @param type
     */
    fun onShareClick(type: ShareEnum.SharePlatType)
}
